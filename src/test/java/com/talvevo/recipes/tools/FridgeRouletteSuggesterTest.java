/*
 * Fills the recipe store from the remote repository's recipe list before each test, then runs
 * FridgeRouletteSuggester over sets of ingredients and compares the sorted recipe ids it returns.
 * The helper suggest turns suggestion items into ids and maps every item not of type SECOND to the
 * marker "no results". It also cross-checks suggestedRecipesCount against those ids.
 * FridgeRouletteTest calls storeSampleRecipes directly to seed the same data.
 */
package com.talvevo.recipes.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.talvevo.recipes.colors.FridgeRouletteSuggester;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.old_data.old_viewmodels.FridgeRouletteSuggestionItem;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.RecipeListParser;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_provider.recipedb.RecipeStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Fridge roulette's rule: the suggestions are the stored recipes whose name or ingredients hold
 * every chosen ingredient; none gives the single "no results" row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FridgeRouletteSuggesterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Stores the sample recipes of the database stand-in, as the first-run import does. */
    @Before
    public void storeSampleRecipes() {
        // Filled by the parse callback; it is final so the anonymous listener can add to it.
        final List<Recipe> recipes = new ArrayList<>();
        RemoteRepository.getInstance().getRecipes(new DelegatingParseHandler(new EmptyParseListener() {
            @Override
            public void onResult(ResultParser result) {
                recipes.addAll(((RecipeListParser) result).recipes);
            }
        }));
        // Runs the main looper so the result callback has been delivered; without this the list
        // can still be empty when the size check runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Guards against an empty or short fetch before anything is written to the store.
        assertTrue(recipes.size() > 3);
        RecipeStore.saveRecipes(context, recipes);
    }

    private TreeSet<String> suggest(String... ingredients) {
        FridgeRouletteSuggester suggester = new FridgeRouletteSuggester(null);
        for (String ingredient : ingredients) {
            suggester.addIngredient(ingredient);
        }
        // A TreeSet sorts the ids and drops repeats, so the expected strings do not depend on the
        // order in which the suggester returns its items.
        TreeSet<String> ids = new TreeSet<>();
        for (FridgeRouletteSuggestionItem item : suggester.buildSuggestions(context)) {
            ids.add(item.type == FridgeRouletteSuggestionItem.SuggestionType.SECOND ? item.recipe.id : "no results");
        }
        // suggestedRecipesCount must be 0 when the "no results" row appears and must otherwise
        // equal the number of distinct ids; for mozzarella and basil that is 2.
        assertEquals(ids.contains("no results") ? 0 : ids.size(), suggester.suggestedRecipesCount);
        return ids;
    }

    @Test
    public void suggestsTheRecipesHoldingEveryIngredient() {
        // Each call builds a fresh suggester, so ingredients from one line never carry into the
        // next; mozzarella with coffee is expected to match nothing and give only the marker.
        assertEquals("[Rc4Caprese, Rc5Margher]", suggest("mozzarella", "basil").toString());
        assertEquals("[Rc1Spaghet]", suggest("garlic", "olive oil").toString());
        assertEquals("[no results]", suggest("mozzarella", "coffee").toString());
    }
}
