package com.talvevo.request;

import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.TipLanguage;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a query for the 16 newest published tips and converts them into Tip objects, keeping
 * at most the last 16 rows received.
 */
public class RecentTipsRequest implements Request {

    private List<Tip> tips;


    @Override
    public String getTableName() {
        return TipLanguage.getTipTableName();
    }

    @Override
    public int getLimit() {
        return 16;
    }

    public int getRecentCount() {
        return 16;
    }

    @Override
    public boolean isAscending() {
        return false;
    }

    @Override
    public String getCategoryFilter() {
        return null;
    }

    @Override
    public void setResults(List<ParseObject> results) {

        tips = new ArrayList<>();

        final int length = results.size();
        // When more than 16 rows arrive, only the tail is kept, so 20 rows give subList(4, 20); a
        // list of 16 or fewer is used whole.
        List<ParseObject> tipObjects = length > getRecentCount() ? results.subList(length - getRecentCount(), length) : results;

        for (ParseObject tipObject : tipObjects) {
            Tip recipe = com.talvevo.convert.TipParser.toTip(tipObject);
            tips.add(recipe);
        }
    }

    public List<Tip> getTips() {
        return tips;
    }

}
