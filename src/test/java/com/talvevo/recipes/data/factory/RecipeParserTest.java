/*
 * Feeds hand-built rows to RecipeParser.parse and checks the Recipe it returns. row() fills every
 * column with fixed values, lets only the sender and the published value vary, and nests one map
 * per language code. Names are chosen by the default locale, and categories and seasons come from
 * comma-separated numbers. The sender string splits into gender and nickname, and a published
 * value of 0 or none makes the row parse to null. TimeMapper is checked on its own for the
 * preparation and cooking markers.
 */
package com.talvevo.recipes.data.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talvevo.recipes.common.usecase.LocaleChecker;
import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Season;
import com.talvevo.recipes.data.model.Time;
import com.talvevo.recipes.data.model.mapper.TimeMapper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecipeParserTest {

    /**
     * The parser is built from the same converters and LocaleChecker as in the repository test.
     */
    private final RecipeParser parser = new RecipeParser(new DifficultyConverter(), new CookSexConverter(),
            new RecipeCategoryConverter(), new SeasonConverter(), new LocaleChecker());

    @After
    public void restoreLocale() {
        // Locale.setDefault changes the JVM-wide default, so it is put back to English after each
        // test to keep later tests unaffected.
        Locale.setDefault(Locale.ENGLISH);
    }

    private static Map<String, Object> row(String sender, Object published) {
        Map<String, Object> row = new HashMap<>();
        row.put("published", published);
        // "7,6" must yield PIZZA then CHEAP_DISHES, in the listed order.
        row.put("categories", "7,6");
        row.put("createdAt", 1525600000000L);
        row.put("difficulty", 3L);
        row.put("persons", 4L);
        row.put("time", "#tp 20 min #tc 10 min");
        row.put("imageUrl", "u");
        row.put("imageRatio", 1.5);
        // "1,4" must yield WINTER then FALL, counting from one.
        row.put("seasons", "1,4");
        row.put("sender", sender);
        row.put("oven", true);
        row.put("hot", false);
        row.put("dairy", true);
        // Language maps are keyed by language code, and the parser takes the one matching the
        // default locale.
        row.put("en", language("Pizza"));
        row.put("it", language("Pizza italiana"));
        return row;
    }

    private static Map<String, Object> language(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("description", "d");
        map.put("ingredients", "i");
        map.put("portion", "p");
        map.put("zzz", "z");
        return map;
    }

    @Test
    public void languageMapFollowsTheLocale() {
        // ENGLISH has language "en" and ITALIAN has "it", the two keys row() provides.
        Locale.setDefault(Locale.ENGLISH);
        assertEquals("Pizza", parser.parse("a", row("", 1L)).name);
        Locale.setDefault(Locale.ITALIAN);
        assertEquals("Pizza italiana", parser.parse("a", row("", 1L)).name);
    }

    @Test
    public void categoriesAreOrdinalCsvAndSeasonsOneBasedCsv() {
        Recipe recipe = parser.parse("a", row("", 1L));
        // The list follows the order in the string, not the enum order.
        assertEquals(Arrays.asList(RecipeCategory.PIZZA, RecipeCategory.CHEAP_DISHES), recipe.categories);
        assertEquals(Arrays.asList(Season.WINTER, Season.FALL), recipe.seasons);
        // An empty string gives an empty list rather than an error.
        assertEquals(Collections.emptyList(), RecipeParser.parseCategories(""));
        assertEquals(Arrays.asList(true, false, true), Arrays.asList(recipe.isOvenNeeded, recipe.isHot, recipe.hasDairy));
    }

    @Test
    public void senderGivesGenderAndNickname() {
        // "f,Giulia" splits at the comma into a gender code and a nickname.
        Recipe both = parser.parse("a", row("f,Giulia", 1L));
        assertEquals(Gender.FEMALE, both.senderGender);
        assertEquals("Giulia", both.senderNickname);
        // A gender code alone gives that gender with an empty nickname.
        Recipe genderOnly = parser.parse("a", row("m", 1L));
        assertEquals(Gender.MALE, genderOnly.senderGender);
        assertEquals("", genderOnly.senderNickname);
        // Text that is not a gender code gives no gender and keeps the whole text as the nickname.
        Recipe nameOnly = parser.parse("a", row("Chef Anna", 1L));
        assertEquals(Gender.NOT_SPECIFIED, nameOnly.senderGender);
        assertEquals("Chef Anna", nameOnly.senderNickname);
    }

    @Test
    public void timeMarkersSplitPreparationAndCooking() {
        // The text after each marker, up to the next marker and trimmed, becomes that field.
        Time both = TimeMapper.Companion.parseTime("#tp 20 min #tc 10 min");
        assertEquals(Arrays.asList("20 min", "10 min"), Arrays.asList(both.getPreparationTime(), both.getCookingTime()));
        // Marker order and a newline as separator make no difference.
        Time reversed = TimeMapper.Companion.parseTime("#tc 10 min\n#tp 20 min");
        assertEquals(Arrays.asList("20 min", "10 min"), Arrays.asList(reversed.getPreparationTime(), reversed.getCookingTime()));
        // Without markers, the whole text is the cooking time and the preparation time is empty.
        Time plain = TimeMapper.Companion.parseTime("45");
        assertEquals(Arrays.asList("", "45"), Arrays.asList(plain.getPreparationTime(), plain.getCookingTime()));
    }

    @Test
    public void unpublishedRecipesAreSkipped() {
        // A published value of 0 makes parse return null.
        assertNull(parser.parse("a", row("", 0L)));
    }

    @Test
    public void senderOfGenderAndCommaHasAnEmptyNickname() {
        // A trailing comma gives an empty nickname, not null.
        Recipe recipe = parser.parse("a", row("f,", 1L));
        assertEquals(Gender.FEMALE, recipe.senderGender);
        assertEquals("", recipe.senderNickname);
    }

    @Test
    public void rowWithoutPublishedIsSkipped() {
        Map<String, Object> row = row("", 1L);
        // Removing the key entirely, rather than setting it to 0, also gives null.
        row.remove("published");
        assertNull(parser.parse("a", row));
    }
}
