package com.talvevo.recipes.data.local;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.talvevo.recipes.data.local.db.AppLocalDataSource;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.RecipeStats;
import com.talvevo.recipes.data.model.Season;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomQueriesTest {

    private static Recipe recipe(String id, long createdAt, RecipeCategory category, String nickname) {
        return new Recipe(id, createdAt, "n" + id, "d", "i", "#tc 10", "", 2, "p", "u" + id, 1.0,
                Difficulty.EASY, new ArrayList<>(Arrays.asList(category)), new ArrayList<>(Arrays.asList(Season.SUMMER)),
                Gender.NOT_SPECIFIED, nickname, false, false, false);
    }

    @Test
    public void queriesReturnTheirRows() {
        AppLocalDataSource db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppLocalDataSource.class, "t.db")
                .allowMainThreadQueries().build();
        db.getRecipeDao().insertRecipes(Arrays.asList(
                recipe("a", 1, RecipeCategory.PIZZA, ""),
                recipe("b", 3, RecipeCategory.DESSERTS, "Anna"),
                recipe("c", 2, RecipeCategory.PIZZA, "")));
        db.getRecipeStatsDao().insertStats(Arrays.asList(new RecipeStats("a", 2), new RecipeStats("c", 9)));

        List<Recipe> recent = db.getRecipeDao().getRecipes().blockingFirst();
        assertEquals(Arrays.asList("b", "c", "a"), ids(recent));
        assertEquals(Arrays.asList("c", "a"), ids(db.getRecipeDao().getRecipesByCategory(RecipeCategory.PIZZA.ordinal()).blockingFirst()));
        assertEquals(Arrays.asList("b"), ids(db.getRecipeDao().getFavoriteRecipes().blockingFirst()));
        assertEquals("c", db.getRecipeStatsDao().getAllStats().blockingFirst().get(0).recipeId);
        assertEquals(recent.get(0), db.getRecipeDao().getRecipesByIds(Arrays.asList("b")).blockingGet().get(0));
    }

    private static List<String> ids(List<Recipe> recipes) {
        List<String> ids = new ArrayList<>();
        for (Recipe r : recipes) ids.add(r.id);
        return ids;
    }
}
