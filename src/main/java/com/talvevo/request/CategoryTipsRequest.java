/*
 * Describes a query for published tips in one RecipeCategory, newest first and 50 per page, and
 * converts the returned rows into Tip objects.
 */
package com.talvevo.request;

import com.talvevo.recipes.sdk.model.RecipeCategory;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.TipLanguage;
import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.List;

public class CategoryTipsRequest implements Request {

    private RecipeCategory category;
    private List<Tip> tips;

    public CategoryTipsRequest(RecipeCategory category) {
        this.category = category;
    }


    @Override
    public String getTableName() {
        return TipLanguage.getTipTableName();
    }

    @Override
    public int getLimit() {
        return 50;
    }

    @Override
    public boolean isAscending() {
        return false;
    }

    /**
     * The filter is the category's ordinal as text, so ordinal 3 gives "3", matching how TipParser
     * reads tipCategories as ordinals.
     */
    @Override
    public String getCategoryFilter() {
        return String.valueOf(category.ordinal());
    }

    @Override
    public void setResults(List<ParseObject> results) {

        // A new list is built on each call, so getTips returns only the latest page.
        tips = new ArrayList<>();

        for (ParseObject tipObject : results) {
            Tip tip = com.talvevo.convert.TipParser.toTip(tipObject);
            tips.add(tip);
        }
    }

    public List<Tip> getTips() {
        return tips;
    }

}
