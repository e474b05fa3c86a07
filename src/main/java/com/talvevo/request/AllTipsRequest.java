/*
 * Describes a query for up to 250 published tips from the language-specific tip table, oldest
 * first, and turns the returned rows into Tip objects.
 */
package com.talvevo.request;

import com.talvevo.convert.TipParser;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.TipLanguage;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public class AllTipsRequest implements Request {

    /**
     * Null until setResults runs; each call replaces the list.
     */
    private List<Tip> tips;


    @Override
    public String getTableName() {
        return TipLanguage.getTipTableName();
    }

    @Override
    public String getCategoryFilter() {
        return null;
    }

    @Override
    public int getLimit() {
        return 250;
    }

    @Override
    public boolean isAscending() {
        return true;
    }

    @Override
    public void setResults(List<ParseObject> results) {

        // Rows are converted in order, so the list keeps the ascending createdAt order of the
        // query.
        tips = new ArrayList<>();

        for (ParseObject tipObject : results) {
            Tip tip = TipParser.toTip(tipObject);
            tips.add(tip);
        }
    }

    public List<Tip> getTips() {
        return tips;
    }

}
