/*
 * Turns a Firebase DataSnapshot whose children are individual recipes into a list of Recipe
 * objects. Each child's key and value map go to the data-layer RecipeParser, built with four
 * converters and a LocaleChecker. parse fills the public recipes field, which callers read
 * afterwards. The parser reports the recipes table, a limit of 0 and no user id.
 */
package com.talvevo.recipes.old_network.parsers;

import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.data.factory.RecipeParser;
import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.model.Recipe;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RecipeListParser implements ResultParser {

    /**
     * Stays null until parse receives a DataSnapshot, and is replaced by a new list on each such
     * call.
     */
    public List<Recipe> recipes;

    @Override
    public void parse(Object result) throws Exception {
        // Null or any other non-snapshot input returns here, leaving recipes unchanged.
        if (!(result instanceof DataSnapshot)) {
            return;
        }
        DataSnapshot dataSnapshot = (DataSnapshot) result;

        recipes = new ArrayList<>();

        long count = dataSnapshot.getChildrenCount();
        Iterator<DataSnapshot> iterator = dataSnapshot.getChildren().iterator();
        RecipeParser factory = new RecipeParser(
                new DifficultyConverter()
                , new CookSexConverter()
                , new RecipeCategoryConverter()
                , new SeasonConverter()
                , new LocaleChecker()
        );
        // The loop runs getChildrenCount times and pulls one child per pass, so a snapshot with 3
        // children calls next three times.
        for (int i = 0; i < count; i++) {
            DataSnapshot snapshot = iterator.next();
            // The cast assumes each child's value is a Map, and a child holding a plain value
            // throws ClassCastException.
            Recipe recipe = factory.parseRecipe(snapshot.getKey(), (Map) snapshot.getValue());
            // Children for which parseRecipe returns null are dropped, so the list can be shorter
            // than the child count.
            if (recipe != null) {
                recipes.add(recipe);
            }
        }
    }

    @Override
    public String getTableName() {
        return TableName.RECIPES.getTableName();
    }

    @Override
    public int getLimit() {
        return 0;
    }

    @Override
    public String getUserId() {
        return null;
    }
}
