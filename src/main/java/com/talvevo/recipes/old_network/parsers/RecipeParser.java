/*
 * Parses a single recipe from a DataSnapshot by taking its first child only. That child's key and
 * value map go to the same-named data-layer RecipeParser, and the result is stored in the public
 * recipe field. The parser reports the recipes table, a limit of 1 and no user id.
 */
package com.talvevo.recipes.old_network.parsers;

import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.db.columns.TableName;
import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.model.Recipe;
import com.google.firebase.database.DataSnapshot;

import java.util.Map;

public final class RecipeParser implements ResultParser {

    public Recipe recipe;

    public RecipeParser() {
    }

    @Override
    public void parse(Object result) throws Exception {
        // There is no type check here, unlike RecipeListParser. A non-snapshot input throws
        // ClassCastException, and a snapshot with no children makes next() throw
        // NoSuchElementException.
        DataSnapshot dataSnapshot = (DataSnapshot) result;
        DataSnapshot snapshot = dataSnapshot.getChildren().iterator().next();
        recipe = new com.talvevo.recipes.data.factory.RecipeParser(
                new DifficultyConverter()
                , new CookSexConverter()
                , new RecipeCategoryConverter()
                , new SeasonConverter()
                , new LocaleChecker()
        ).parseRecipe(snapshot.getKey(), (Map) snapshot.getValue());
    }

    @Override
    public String getTableName() {
        return TableName.RECIPES.getTableName();
    }

    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public String getUserId() {
        return null;
    }

}
