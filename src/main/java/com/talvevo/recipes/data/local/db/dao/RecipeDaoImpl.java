/*
 * Maps Recipe objects to and from rows of the SQLite table recipes through Room. Writes go through
 * one EntityInsertionAdapter, whose bind method flattens each Recipe into nineteen positional
 * parameters, with enums stored as integers and category lists stored as comma-joined ordinal
 * text. insertRecipes wraps a whole batch in one transaction. Reads build a RoomSQLiteQuery, bind
 * its arguments when the method is called and hand a Callable to RxJava: the three Flowable
 * methods re-run their query whenever the recipes table changes, while the Single methods run it
 * once per subscription. Each Callable walks a Cursor, rebuilds one Recipe per row through the
 * same nineteen-argument constructor and closes the cursor in a finally block.
 */
package com.talvevo.recipes.data.local.db.dao;

import android.arch.persistence.db.SupportSQLiteQuery;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.talvevo.recipes.data.local.db.converters.CookSexConverter;
import com.talvevo.recipes.data.local.db.converters.DifficultyConverter;
import com.talvevo.recipes.data.local.db.converters.RecipeCategoryConverter;
import com.talvevo.recipes.data.local.db.converters.SeasonConverter;
import com.talvevo.recipes.data.model.Difficulty;
import com.talvevo.recipes.data.model.Gender;
import com.talvevo.recipes.data.model.RecipeCategory;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.Season;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Suppresses the unchecked warnings raised by the raw EntityInsertionAdapter, ArrayList and
 * Collection types used in the adapter's bind method.
 */
@SuppressWarnings("unchecked")
public final class RecipeDaoImpl implements RecipeDao {
    /**
     * Shared by the insertion adapter, insertRecipes and every read Callable below; the anonymous
     * Callables reach it through the enclosing instance when they run.
     */
    final RoomDatabase database;
    /**
     * Created once in the constructor and reused for every insert. insertRecipes hands it whole
     * lists, and it binds and executes its statement once per Recipe.
     */
    private final EntityInsertionAdapter insertionAdapter;
    private final DifficultyConverter difficultyConverter = new DifficultyConverter();
    final RecipeCategoryConverter categoryConverter = new RecipeCategoryConverter();
    final SeasonConverter seasonConverter = new SeasonConverter();
    private final CookSexConverter stringListConverter = new CookSexConverter();

    /**
     * Only stores the database and builds the insertion adapter; no SQL runs until one of the
     * methods is called.
     */
    public RecipeDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // The column list and placeholder order must match the bind indexes below one for
                // one: position 1 is id, 7 is zzz and 19 is is_dairy. With OR REPLACE, a row that
                // clashes on a unique or primary key is removed and the new row written in its
                // place, so inserting a Recipe again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `recipes`(`id`,`created_at`,`name`,`description`,`ingredients`,`time`,`zzz`,`people`,`portion`,`image_url`,`image_ratio`,`difficulty`,`categories`,`seasons`,`sender_gender`,`sender_nickname`,`is_oven_needed`,`is_hot`,`is_dairy`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // The adapter is raw, so each entity arrives as Object and must be a Recipe; any
                // other type fails this cast with ClassCastException.
                Recipe value = (Recipe) entity;
                // Each nullable String follows the same pattern: bindNull when absent, bindString
                // otherwise, because the Android statement behind bindString does not accept null.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.id);
                }
                // Primitive fields need no null check. createdAt is also the sort key for most of
                // the reads below.
                statement.bindLong(2, value.createdAt);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                if (value.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.description);
                }
                if (value.ingredients == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.ingredients);
                }
                if (value.time == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.time);
                }
                if (value.extraTime == null) {
                    // extraTime is written to the column named zzz, and every reader pairs them
                    // the same way.
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.extraTime);
                }
                // people is an int widened to long, since SQLite stores integers as 64-bit values.
                statement.bindLong(8, value.people);
                if (value.portion == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.portion);
                }
                if (value.imageUrl == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.imageUrl);
                }
                // imageRatio is stored as a REAL, and the readers get it back with getDouble.
                statement.bindDouble(11, value.imageRatio);
                Difficulty difficulty = value.difficulty;
                // difficulty must be non-null, because ordinal() is called on it. The stored value
                // is the ordinal plus one, so the first constant is written as 1 and the second as
                // 2. Readers hand this shifted integer to DifficultyConverter.toDifficulty rather
                // than indexing values() directly, as they do for sender_gender.
                statement.bindLong(12, (long) (difficulty.ordinal() + 1));
                // categories must be non-null. The loop below joins the ordinals of its elements
                // into text such as "3,0".
                ArrayList categories = value.categories;
                StringBuilder stringBuilder = new StringBuilder();
                // Index of the last element; a comma follows every element before it. For an empty
                // list this is -1, the loop body never runs and an empty string is bound to column
                // 13.
                int size = categories.size() - 1;
                // Collected results are never read
                Collection collection = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) categories, 10));
                int i = 0;
                // Worked example: constants with ordinals 3 and 0. With i = 0, "3" is appended
                // and, since 0 < 1, a comma follows. With i = 1, "0" is appended and no comma,
                // since 1 < 1 is false. The result is "3,0".
                for (Object category : (Iterable) categories) {
                    int nextIndex = i + 1;
                    // Each ordinal is written as decimal text. This is why the category queries
                    // below can match a number against the column as a substring.
                    stringBuilder.append(String.valueOf(((RecipeCategory) category).ordinal()));
                    if (i < size) {
                        stringBuilder.append(",");
                    }
                    collection.add(Unit.INSTANCE);
                    i = nextIndex;
                }
                String stringBuilder2 = stringBuilder.toString();
                if (stringBuilder2 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, stringBuilder2);
                }
                // Seasons are serialized by SeasonConverter rather than inline, and a null result
                // from it is bound as NULL.
                String seasonString = SeasonConverter.toSeasonString(value.seasons);
                if (seasonString == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, seasonString);
                }
                Gender gender = value.senderGender;
                // senderGender must be non-null. Unlike difficulty, the gender is stored as its
                // plain ordinal, which matches the Gender.values()[...] lookup in the readers.
                statement.bindLong(15, (long) gender.ordinal());
                if (value.senderNickname == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.senderNickname);
                }
                // Booleans become 1 or 0, and the readers treat any non-zero value as true.
                statement.bindLong(17, (long) (value.isOvenNeeded ? 1 : 0));
                statement.bindLong(18, (long) (value.isHot ? 1 : 0));
                statement.bindLong(19, (long) (value.hasDairy ? 1 : 0));
            }
        };
    }

    @Override
    public final void insertRecipes(List<Recipe> recipes) {
        // The whole list is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row already
        // inserted in this call.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(recipes);
            // Marks the transaction for commit; it is reached only after every Recipe in the list
            // was inserted.
            this.database.setTransactionSuccessful();
        } finally {
            // Runs on success and failure alike, so the transaction is always closed.
            this.database.endTransaction();
        }
    }

    @Override
    public final Flowable<List<Recipe>> getRecipes() {
        // No arguments are bound, hence the 0. Returns at most the 50 rows with the largest
        // created_at, newest first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recipes ORDER BY created_at DESC LIMIT 50", 0);
        // RxRoom.createFlowable emits once on subscription and again whenever Room reports a
        // change to the listed recipes table. It calls the Callable on each emission, so the one
        // statement acquired above is reused by every run.
        return RxRoom.createFlowable(this.database, new String[]{"recipes"}, new Callable<List<Recipe>>() {
            @Override
            protected final void finalize() {
                statement.release();
            }

            // Does one full read; call delegates to it, so each emission maps a fresh cursor into
            // a new list.
            private List<Recipe> readRecipes() throws Exception {
                List<Recipe> recipes;
                // Opens a cursor over the bound statement. Everything after this sits inside the
                // try, so the cursor is closed even if a column lookup or a conversion throws.
                Cursor query = database.query(statement);
                try {
                    // Column positions are resolved by name once per run, so SELECT * does not
                    // depend on the table's column order. getColumnIndexOrThrow throws
                    // IllegalArgumentException if a named column is missing.
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_at");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("ingredients");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("time");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("zzz");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("people");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("portion");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("image_url");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("image_ratio");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("difficulty");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("categories");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("seasons");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("sender_gender");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("sender_nickname");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("is_oven_needed");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("is_hot");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("is_dairy");
                    // The row count pre-sizes the list. With no rows the loop is skipped and an
                    // empty list is returned, not null.
                    recipes = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        boolean isOvenNeeded;
                        boolean isHot;
                        String id = query.getString(columnIndexOrThrow);
                        long createdAt = query.getLong(columnIndexOrThrow2);
                        String name = query.getString(columnIndexOrThrow3);
                        String description = query.getString(columnIndexOrThrow4);
                        String ingredients = query.getString(columnIndexOrThrow5);
                        String time = query.getString(columnIndexOrThrow6);
                        String extraTime = query.getString(columnIndexOrThrow7);
                        int people = query.getInt(columnIndexOrThrow8);
                        String portion = query.getString(columnIndexOrThrow9);
                        String imageUrl = query.getString(columnIndexOrThrow10);
                        double imageRatio = query.getDouble(columnIndexOrThrow11);
                        // The column holds the plus-one value written by bind, and
                        // DifficultyConverter decodes it.
                        Difficulty difficulty = DifficultyConverter.toDifficulty(query.getInt(columnIndexOrThrow12));
                        // The categories and seasons text are parsed back into lists by their
                        // converters.
                        ArrayList<RecipeCategory> categories = RecipeCategoryConverter.toCategories(query.getString(columnIndexOrThrow13));
                        ArrayList<Season> seasons = SeasonConverter.toSeasons(query.getString(columnIndexOrThrow14));
                        // sender_gender indexes Gender.values() directly, so a stored number
                        // outside the enum's range throws ArrayIndexOutOfBoundsException.
                        Gender gender = Gender.values()[query.getInt(columnIndexOrThrow15)];
                        String senderNickname = query.getString(columnIndexOrThrow16);
                        // is_oven_needed, is_hot and is_dairy are decoded as true for any non-zero
                        // value; is_dairy is decoded inline in the constructor call.
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            isOvenNeeded = true;
                        } else {
                            isOvenNeeded = false;
                        }
                        if (query.getInt(columnIndexOrThrow18) != 0) {
                            isHot = true;
                        } else {
                            isHot = false;
                        }
                        // Constructor arguments follow the order of the nineteen columns, matching
                        // the positions used by bind.
                        recipes.add(new Recipe(id, createdAt, name, description, ingredients, time, extraTime, people, portion, imageUrl, imageRatio, difficulty, categories, seasons, gender, senderNickname, isOvenNeeded, isHot, query.getInt(columnIndexOrThrow19) != 0));
                    }
                } finally {
                    query.close();
                }
                // A new list is built on every run, so lists already emitted are not changed by
                // later runs.
                return recipes;
            }

            @Override
            public final List<Recipe> call() throws Exception {
                return readRecipes();
            }
        });
    }

    @Override
    public final Flowable<List<Recipe>> getFavoriteRecipes() {
        // Same shape as getRecipes, but it keeps only rows whose sender_nickname is neither NULL
        // nor the empty string, and returns at most 50 of them, newest first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recipes WHERE sender_nickname IS NOT NULL AND sender_nickname <> '' ORDER BY created_at DESC LIMIT 50", 0);
        // Also observes the recipes table, so an insert that sets or clears a nickname makes this
        // list emit again.
        return RxRoom.createFlowable(this.database, new String[]{"recipes"}, new Callable<List<Recipe>>() {
            @Override
            protected final void finalize() {
                // As in getRecipes, the pooled statement is released only when this Callable is
                // collected.
                statement.release();
            }

            private List<Recipe> readRecipes() throws Exception {
                List<Recipe> recipes;
                // The row mapping below repeats the one in getRecipes. A change to the recipes
                // columns has to be applied here, in getRecipes, getRecipesByCategory,
                // getRecipesByCookbook and getRecipesByIds alike.
                Cursor query = database.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_at");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("ingredients");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("time");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("zzz");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("people");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("portion");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("image_url");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("image_ratio");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("difficulty");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("categories");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("seasons");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("sender_gender");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("sender_nickname");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("is_oven_needed");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("is_hot");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("is_dairy");
                    recipes = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        boolean isOvenNeeded;
                        boolean isHot;
                        String id = query.getString(columnIndexOrThrow);
                        long createdAt = query.getLong(columnIndexOrThrow2);
                        String name = query.getString(columnIndexOrThrow3);
                        String description = query.getString(columnIndexOrThrow4);
                        String ingredients = query.getString(columnIndexOrThrow5);
                        String time = query.getString(columnIndexOrThrow6);
                        String extraTime = query.getString(columnIndexOrThrow7);
                        int people = query.getInt(columnIndexOrThrow8);
                        String portion = query.getString(columnIndexOrThrow9);
                        String imageUrl = query.getString(columnIndexOrThrow10);
                        double imageRatio = query.getDouble(columnIndexOrThrow11);
                        Difficulty difficulty = DifficultyConverter.toDifficulty(query.getInt(columnIndexOrThrow12));
                        ArrayList<RecipeCategory> categories = RecipeCategoryConverter.toCategories(query.getString(columnIndexOrThrow13));
                        ArrayList<Season> seasons = SeasonConverter.toSeasons(query.getString(columnIndexOrThrow14));
                        Gender gender = Gender.values()[query.getInt(columnIndexOrThrow15)];
                        String senderNickname = query.getString(columnIndexOrThrow16);
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            isOvenNeeded = true;
                        } else {
                            isOvenNeeded = false;
                        }
                        if (query.getInt(columnIndexOrThrow18) != 0) {
                            isHot = true;
                        } else {
                            isHot = false;
                        }
                        recipes.add(new Recipe(id, createdAt, name, description, ingredients, time, extraTime, people, portion, imageUrl, imageRatio, difficulty, categories, seasons, gender, senderNickname, isOvenNeeded, isHot, query.getInt(columnIndexOrThrow19) != 0));
                    }
                } finally {
                    query.close();
                }
                return recipes;
            }

            @Override
            public final List<Recipe> call() throws Exception {
                return readRecipes();
            }
        });
    }

    @Override
    public final Flowable<List<Recipe>> getRecipesByCategory(int category) {
        // The bound number is turned into text and matched as a substring of the categories
        // column, which holds the comma-joined ordinals written by bind. For example, binding 3
        // matches a row whose categories is "3,0". There is no LIMIT, so every matching row is
        // returned, newest first.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recipes WHERE categories LIKE '%' || ? || '%' ORDER BY created_at DESC", 1);
        // Bound once here, before any subscription, so every re-run of the Flowable uses the same
        // argument.
        statement.bindLong(1, (long) category);
        // Re-queries whenever the recipes table changes, as getRecipes does.
        return RxRoom.createFlowable(this.database, new String[]{"recipes"}, new Callable<List<Recipe>>() {
            @Override
            protected final void finalize() {
                // The pooled statement stays bound to this category until the Callable is
                // collected.
                statement.release();
            }

            private List<Recipe> readRecipes() throws Exception {
                List<Recipe> recipes;
                Cursor query = database.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_at");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("ingredients");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("time");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("zzz");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("people");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("portion");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("image_url");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("image_ratio");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("difficulty");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("categories");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("seasons");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("sender_gender");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("sender_nickname");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("is_oven_needed");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("is_hot");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("is_dairy");
                    recipes = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        boolean isOvenNeeded;
                        boolean isHot;
                        String id = query.getString(columnIndexOrThrow);
                        long createdAt = query.getLong(columnIndexOrThrow2);
                        String name = query.getString(columnIndexOrThrow3);
                        String description = query.getString(columnIndexOrThrow4);
                        String ingredients = query.getString(columnIndexOrThrow5);
                        String time = query.getString(columnIndexOrThrow6);
                        String extraTime = query.getString(columnIndexOrThrow7);
                        int people = query.getInt(columnIndexOrThrow8);
                        String portion = query.getString(columnIndexOrThrow9);
                        String imageUrl = query.getString(columnIndexOrThrow10);
                        double imageRatio = query.getDouble(columnIndexOrThrow11);
                        Difficulty difficulty = DifficultyConverter.toDifficulty(query.getInt(columnIndexOrThrow12));
                        // Each returned Recipe carries its full category list, not only the value
                        // that matched.
                        ArrayList<RecipeCategory> categories = RecipeCategoryConverter.toCategories(query.getString(columnIndexOrThrow13));
                        ArrayList<Season> seasons = SeasonConverter.toSeasons(query.getString(columnIndexOrThrow14));
                        Gender gender = Gender.values()[query.getInt(columnIndexOrThrow15)];
                        String senderNickname = query.getString(columnIndexOrThrow16);
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            isOvenNeeded = true;
                        } else {
                            isOvenNeeded = false;
                        }
                        if (query.getInt(columnIndexOrThrow18) != 0) {
                            isHot = true;
                        } else {
                            isHot = false;
                        }
                        recipes.add(new Recipe(id, createdAt, name, description, ingredients, time, extraTime, people, portion, imageUrl, imageRatio, difficulty, categories, seasons, gender, senderNickname, isOvenNeeded, isHot, query.getInt(columnIndexOrThrow19) != 0));
                    }
                } finally {
                    query.close();
                }
                return recipes;
            }

            @Override
            public final List<Recipe> call() throws Exception {
                return readRecipes();
            }
        });
    }

    @Override
    public final Single<List<Recipe>> getRecipesByCookbook(int cookbookId) {
        // Uses the same substring match on categories as getRecipesByCategory but orders the rows
        // by RANDOM(), so each run returns the matches in a new order.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM recipes WHERE categories LIKE '%' || ? || '%' ORDER BY RANDOM()", 1);
        statement.bindLong(1, (long) cookbookId);
        // Single.fromCallable runs the query once per subscription and does not observe the table,
        // so later inserts show up only for a new subscription.
        return Single.fromCallable(new Callable<List<Recipe>>() {
            @Override
            protected final void finalize() {
                // Each subscription calls the Callable again with the same bound statement, which
                // is returned to the pool only when this object is collected.
                statement.release();
            }

            private List<Recipe> readRecipes() throws Exception {
                List<Recipe> recipes;
                // The query runs on whichever thread subscribes, since fromCallable does not pick
                // a scheduler itself.
                Cursor query = database.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_at");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("ingredients");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("time");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("zzz");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("people");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("portion");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("image_url");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("image_ratio");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("difficulty");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("categories");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("seasons");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("sender_gender");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("sender_nickname");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("is_oven_needed");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("is_hot");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("is_dairy");
                    recipes = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        boolean isOvenNeeded;
                        boolean isHot;
                        String id = query.getString(columnIndexOrThrow);
                        long createdAt = query.getLong(columnIndexOrThrow2);
                        String name = query.getString(columnIndexOrThrow3);
                        String description = query.getString(columnIndexOrThrow4);
                        String ingredients = query.getString(columnIndexOrThrow5);
                        String time = query.getString(columnIndexOrThrow6);
                        String extraTime = query.getString(columnIndexOrThrow7);
                        int people = query.getInt(columnIndexOrThrow8);
                        String portion = query.getString(columnIndexOrThrow9);
                        String imageUrl = query.getString(columnIndexOrThrow10);
                        double imageRatio = query.getDouble(columnIndexOrThrow11);
                        Difficulty difficulty = DifficultyConverter.toDifficulty(query.getInt(columnIndexOrThrow12));
                        ArrayList<RecipeCategory> categories = RecipeCategoryConverter.toCategories(query.getString(columnIndexOrThrow13));
                        ArrayList<Season> seasons = SeasonConverter.toSeasons(query.getString(columnIndexOrThrow14));
                        Gender gender = Gender.values()[query.getInt(columnIndexOrThrow15)];
                        String senderNickname = query.getString(columnIndexOrThrow16);
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            isOvenNeeded = true;
                        } else {
                            isOvenNeeded = false;
                        }
                        if (query.getInt(columnIndexOrThrow18) != 0) {
                            isHot = true;
                        } else {
                            isHot = false;
                        }
                        recipes.add(new Recipe(id, createdAt, name, description, ingredients, time, extraTime, people, portion, imageUrl, imageRatio, difficulty, categories, seasons, gender, senderNickname, isOvenNeeded, isHot, query.getInt(columnIndexOrThrow19) != 0));
                    }
                } finally {
                    query.close();
                }
                return recipes;
            }

            @Override
            public final List<Recipe> call() throws Exception {
                return readRecipes();
            }
        });
    }

    @Override
    public final Single<String> getRecipeName(int categoryId) {
        // Selects only image_url, from one row chosen at random among those whose categories text
        // contains the bound number.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT image_url FROM recipes WHERE categories LIKE '%' || ? || '%' ORDER BY RANDOM() LIMIT 1", 1);
        statement.bindLong(1, (long) categoryId);
        return Single.fromCallable(new Callable<String>() {
            @Override
            protected final void finalize() {
                statement.release();
            }

            private String readName() throws Exception {
                // No column lookup is needed: image_url is the only column in the projection, at
                // index 0.
                Cursor query = database.query(statement);
                try {
                    // moveToFirst returns false on an empty result, and readName then returns
                    // null.
                    if (query.moveToFirst()) {
                        // A NULL stored in image_url also comes back as null from getString.
                        String imageUrl = query.getString(0);
                        return imageUrl;
                    }
                    // A null return reaches Single.fromCallable, which in RxJava 2 sends the
                    // subscriber an error instead of a value.
                    return null;
                } finally {
                    query.close();
                }
            }

            @Override
            public final String call() throws Exception {
                // Each subscription calls this again, so each one can get a different random row.
                return readName();
            }
        });
    }

    @Override
    public final Single<List<Recipe>> getRecipesByQuery(final SupportSQLiteQuery query) {
        return Single.fromCallable(new Callable<List<Recipe>>() {
            private List<Recipe> readRecipes() throws Exception {
                List<Recipe> recipes;
                // Any projection is accepted, so the columns are looked up leniently below.
                Cursor cursor = database.query(query);
                try {
                    // Sized from the row count before the loop; an empty result gives an empty
                    // list.
                    recipes = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // getColumnIndex returns -1 for an absent column instead of throwing, and
                        // the indexes are looked up again on every row.
                        int columnIndex = cursor.getColumnIndex("id");
                        int columnIndex2 = cursor.getColumnIndex("created_at");
                        int columnIndex3 = cursor.getColumnIndex("name");
                        int columnIndex4 = cursor.getColumnIndex("description");
                        int columnIndex5 = cursor.getColumnIndex("ingredients");
                        int columnIndex6 = cursor.getColumnIndex("time");
                        int columnIndex7 = cursor.getColumnIndex("zzz");
                        int columnIndex8 = cursor.getColumnIndex("people");
                        int columnIndex9 = cursor.getColumnIndex("portion");
                        int columnIndex10 = cursor.getColumnIndex("image_url");
                        int columnIndex11 = cursor.getColumnIndex("image_ratio");
                        int columnIndex12 = cursor.getColumnIndex("difficulty");
                        int columnIndex13 = cursor.getColumnIndex("categories");
                        int columnIndex14 = cursor.getColumnIndex("seasons");
                        int columnIndex15 = cursor.getColumnIndex("sender_gender");
                        int columnIndex16 = cursor.getColumnIndex("sender_nickname");
                        int columnIndex17 = cursor.getColumnIndex("is_oven_needed");
                        int columnIndex18 = cursor.getColumnIndex("is_hot");
                        int columnIndex19 = cursor.getColumnIndex("is_dairy");
                        // Missing columns fall back to defaults: null for strings and objects, 0
                        // for numbers and false for flags. For example, a query that selects only
                        // id and name yields Recipes with createdAt 0, difficulty null and isHot
                        // false.
                        String id = columnIndex == -1 ? null : cursor.getString(columnIndex);
                        long createdAt = columnIndex2 == -1 ? 0 : cursor.getLong(columnIndex2);
                        String name = columnIndex3 == -1 ? null : cursor.getString(columnIndex3);
                        String description = columnIndex4 == -1 ? null : cursor.getString(columnIndex4);
                        String ingredients = columnIndex5 == -1 ? null : cursor.getString(columnIndex5);
                        String time = columnIndex6 == -1 ? null : cursor.getString(columnIndex6);
                        String extraTime = columnIndex7 == -1 ? null : cursor.getString(columnIndex7);
                        int people = columnIndex8 == -1 ? 0 : cursor.getInt(columnIndex8);
                        String portion = columnIndex9 == -1 ? null : cursor.getString(columnIndex9);
                        String imageUrl = columnIndex10 == -1 ? null : cursor.getString(columnIndex10);
                        double imageRatio = columnIndex11 == -1 ? 0.0d : cursor.getDouble(columnIndex11);
                        // Unlike the other readers, this one can pass null difficulty, categories,
                        // seasons and gender to the Recipe constructor.
                        Difficulty difficulty = columnIndex12 == -1 ? null : DifficultyConverter.toDifficulty(cursor.getInt(columnIndex12));
                        ArrayList<RecipeCategory> categories = columnIndex13 == -1 ? null : RecipeCategoryConverter.toCategories(cursor.getString(columnIndex13));
                        ArrayList<Season> seasons = columnIndex14 == -1 ? null : SeasonConverter.toSeasons(cursor.getString(columnIndex14));
                        Gender gender = columnIndex15 == -1 ? null : Gender.values()[cursor.getInt(columnIndex15)];
                        String senderNickname = columnIndex16 == -1 ? null : cursor.getString(columnIndex16);
                        boolean isOvenNeeded = columnIndex17 != -1 ? cursor.getInt(columnIndex17) != 0 : false;
                        boolean isHot = columnIndex18 != -1 ? cursor.getInt(columnIndex18) != 0 : false;
                        recipes.add(new Recipe(id, createdAt, name, description, ingredients, time, extraTime, people, portion, imageUrl, imageRatio, difficulty, categories, seasons, gender, senderNickname, isOvenNeeded, isHot, columnIndex19 != -1 ? cursor.getInt(columnIndex19) != 0 : false));
                    }
                } finally {
                    cursor.close();
                }
                return recipes;
            }

            @Override
            public final List<Recipe> call() throws Exception {
                return readRecipes();
            }
        });
    }

    @Override
    public final Single<List<Recipe>> getRecipesByIds(List<String> ids) {
        // The SQL is built when the method is called, because the IN list needs one placeholder
        // per id.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM recipes WHERE id IN (");
        int size = ids.size();
        // Example: three ids give SELECT * FROM recipes WHERE id IN (?,?,?), and the statement is
        // acquired with 3 arguments.
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(")");
        // size + 0: the ids are the only arguments in this query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 0);
        int i = 1;
        // Placeholders are 1-based and filled in list order. A null id binds NULL, which IN never
        // matches, and a duplicated id still returns its row only once.
        for (String id : ids) {
            if (id == null) {
                statement.bindNull(i);
            } else {
                statement.bindString(i, id);
            }
            i++;
        }
        // Runs once per subscription. No ORDER BY is given, so rows come back in SQLite's own
        // order, not in the order of ids.
        return Single.fromCallable(new Callable<List<Recipe>>() {
            @Override
            protected final void finalize() {
                // Keeps the bound ids for repeat subscriptions until the Callable is collected.
                statement.release();
            }

            private List<Recipe> readRecipes() throws Exception {
                List<Recipe> recipes;
                Cursor query = database.query(statement);
                try {
                    int columnIndexOrThrow = query.getColumnIndexOrThrow("id");
                    int columnIndexOrThrow2 = query.getColumnIndexOrThrow("created_at");
                    int columnIndexOrThrow3 = query.getColumnIndexOrThrow("name");
                    int columnIndexOrThrow4 = query.getColumnIndexOrThrow("description");
                    int columnIndexOrThrow5 = query.getColumnIndexOrThrow("ingredients");
                    int columnIndexOrThrow6 = query.getColumnIndexOrThrow("time");
                    int columnIndexOrThrow7 = query.getColumnIndexOrThrow("zzz");
                    int columnIndexOrThrow8 = query.getColumnIndexOrThrow("people");
                    int columnIndexOrThrow9 = query.getColumnIndexOrThrow("portion");
                    int columnIndexOrThrow10 = query.getColumnIndexOrThrow("image_url");
                    int columnIndexOrThrow11 = query.getColumnIndexOrThrow("image_ratio");
                    int columnIndexOrThrow12 = query.getColumnIndexOrThrow("difficulty");
                    int columnIndexOrThrow13 = query.getColumnIndexOrThrow("categories");
                    int columnIndexOrThrow14 = query.getColumnIndexOrThrow("seasons");
                    int columnIndexOrThrow15 = query.getColumnIndexOrThrow("sender_gender");
                    int columnIndexOrThrow16 = query.getColumnIndexOrThrow("sender_nickname");
                    int columnIndexOrThrow17 = query.getColumnIndexOrThrow("is_oven_needed");
                    int columnIndexOrThrow18 = query.getColumnIndexOrThrow("is_hot");
                    int columnIndexOrThrow19 = query.getColumnIndexOrThrow("is_dairy");
                    recipes = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        boolean isOvenNeeded;
                        boolean isHot;
                        String id = query.getString(columnIndexOrThrow);
                        long createdAt = query.getLong(columnIndexOrThrow2);
                        String name = query.getString(columnIndexOrThrow3);
                        String description = query.getString(columnIndexOrThrow4);
                        String ingredients = query.getString(columnIndexOrThrow5);
                        String time = query.getString(columnIndexOrThrow6);
                        String extraTime = query.getString(columnIndexOrThrow7);
                        int people = query.getInt(columnIndexOrThrow8);
                        String portion = query.getString(columnIndexOrThrow9);
                        String imageUrl = query.getString(columnIndexOrThrow10);
                        double imageRatio = query.getDouble(columnIndexOrThrow11);
                        Difficulty difficulty = DifficultyConverter.toDifficulty(query.getInt(columnIndexOrThrow12));
                        ArrayList<RecipeCategory> categories = RecipeCategoryConverter.toCategories(query.getString(columnIndexOrThrow13));
                        ArrayList<Season> seasons = SeasonConverter.toSeasons(query.getString(columnIndexOrThrow14));
                        Gender gender = Gender.values()[query.getInt(columnIndexOrThrow15)];
                        String senderNickname = query.getString(columnIndexOrThrow16);
                        if (query.getInt(columnIndexOrThrow17) != 0) {
                            isOvenNeeded = true;
                        } else {
                            isOvenNeeded = false;
                        }
                        if (query.getInt(columnIndexOrThrow18) != 0) {
                            isHot = true;
                        } else {
                            isHot = false;
                        }
                        // Each Recipe is rebuilt from all nineteen columns, as in getRecipes, and
                        // any id with no matching row is simply absent from the list.
                        recipes.add(new Recipe(id, createdAt, name, description, ingredients, time, extraTime, people, portion, imageUrl, imageRatio, difficulty, categories, seasons, gender, senderNickname, isOvenNeeded, isHot, query.getInt(columnIndexOrThrow19) != 0));
                    }
                } finally {
                    query.close();
                }
                return recipes;
            }

            @Override
            public final List<Recipe> call() throws Exception {
                return readRecipes();
            }
        });
    }
}
