package com.talvevo.recipes.data.local.db;

import android.arch.persistence.room.d;
import android.arch.persistence.room.h;
import android.content.Context;

import com.talvevo.recipes.data.local.db.dao.RecipeDao;
import com.talvevo.recipes.data.local.db.dao.RecipeDaoImpl;
import com.talvevo.recipes.data.local.db.dao.RecipeStatsDao;
import com.talvevo.recipes.data.local.db.dao.RecipeStatsDaoImpl;
import com.talvevo.recipes.data.local.db.dao.SearchHistoryDao;
import com.talvevo.recipes.data.local.db.dao.SearchQueryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database with three tables (recipes, stats, search_recipe_queries) and one lazily built DAO
 * per table.
 */
public class AppLocalDataSource_Impl extends AppLocalDataSource {

  /**
   * Volatile so the unlocked first check in each getter sees a DAO fully built by another thread.
   */
  private volatile RecipeDao recipeDao;

  private volatile RecipeStatsDao statsDao;

  private volatile SearchHistoryDao searchDao;

  @Override
  protected final android.arch.persistence.a.c_2 b(android.arch.persistence.room.a_2 config) {
    h callback = new h(config, new h.a_2() {

      @Override
      public final void b(android.arch.persistence.a.b_2 _db) {
        // Columns, types and NOT NULL flags must match the expected map in the validation step, or
        // opening throws; sender_gender is the only nullable column.
        _db.c("CREATE TABLE IF NOT EXISTS `recipes` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `ingredients` TEXT NOT NULL, `time` TEXT NOT NULL, `zzz` TEXT NOT NULL, `people` INTEGER NOT NULL, `portion` TEXT NOT NULL, `image_url` TEXT NOT NULL, `image_ratio` REAL NOT NULL, `difficulty` INTEGER NOT NULL, `categories` TEXT NOT NULL, `seasons` TEXT NOT NULL, `sender_gender` INTEGER, `sender_nickname` TEXT NOT NULL, `is_oven_needed` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_dairy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.c("CREATE TABLE IF NOT EXISTS `stats` (`recipeId` TEXT NOT NULL, `fav_count` INTEGER NOT NULL, PRIMARY KEY(`recipeId`))");
        _db.c("CREATE TABLE IF NOT EXISTS `search_recipe_queries` (`recipeName` TEXT NOT NULL, PRIMARY KEY(`recipeName`))");
        // The hash stored at row id 42 is the same string as the first hash passed to the callback
        // below.
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 each time the tables are created, so no duplicate
        // row builds up.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d7e3bb20311287ad15b08d1dc46c4310\")");
      }

      @Override
      public final void a(android.arch.persistence.a.b_2 _db) {
        // Only the three app tables are dropped; room_master_table is left in place.
        _db.c("DROP TABLE IF EXISTS `recipes`");
        _db.c("DROP TABLE IF EXISTS `stats`");
        _db.c("DROP TABLE IF EXISTS `search_recipe_queries`");
      }

      @Override
      protected final void a() {
        if (AppLocalDataSource_Impl.this.e_3 != null) {
          int size = AppLocalDataSource_Impl.this.e_3.size();
          for (int i = 0; i < size; i++) {
            AppLocalDataSource_Impl.this.e_3.get(i);
          }
        }
      }

      @Override
      public final void c(android.arch.persistence.a.b_2 _db) {
        // Stores the opened database, then sets up invalidation tracking for it.
        AppLocalDataSource_Impl.this.a = _db;
        AppLocalDataSource_Impl.initInvalidationTracker(AppLocalDataSource_Impl.this, _db);
        if (AppLocalDataSource_Impl.this.e_3 != null) {
          int size = AppLocalDataSource_Impl.this.e_3.size();
          for (int i = 0; i < size; i++) {
            AppLocalDataSource_Impl.this.e_3.get(i);
          }
        }
      }

      @Override
      protected final void d(android.arch.persistence.a.b_2 _db) {
        // Expected recipes schema: 19 columns with no foreign keys or indices; the boolean mirrors
        // NOT NULL in the CREATE statement and the number is 1 only for the key column id.
        HashMap<String, android.arch.persistence.room.a.b_2.a_2> _columnsRecipes = new HashMap<>(19);
        _columnsRecipes.put("id", new android.arch.persistence.room.a.b_2.a_2("id", "TEXT", true, 1));
        _columnsRecipes.put("created_at", new android.arch.persistence.room.a.b_2.a_2("created_at", "INTEGER", true, 0));
        _columnsRecipes.put("name", new android.arch.persistence.room.a.b_2.a_2("name", "TEXT", true, 0));
        _columnsRecipes.put("description", new android.arch.persistence.room.a.b_2.a_2("description", "TEXT", true, 0));
        _columnsRecipes.put("ingredients", new android.arch.persistence.room.a.b_2.a_2("ingredients", "TEXT", true, 0));
        _columnsRecipes.put("time", new android.arch.persistence.room.a.b_2.a_2("time", "TEXT", true, 0));
        _columnsRecipes.put("zzz", new android.arch.persistence.room.a.b_2.a_2("zzz", "TEXT", true, 0));
        _columnsRecipes.put("people", new android.arch.persistence.room.a.b_2.a_2("people", "INTEGER", true, 0));
        _columnsRecipes.put("portion", new android.arch.persistence.room.a.b_2.a_2("portion", "TEXT", true, 0));
        _columnsRecipes.put("image_url", new android.arch.persistence.room.a.b_2.a_2("image_url", "TEXT", true, 0));
        _columnsRecipes.put("image_ratio", new android.arch.persistence.room.a.b_2.a_2("image_ratio", "REAL", true, 0));
        _columnsRecipes.put("difficulty", new android.arch.persistence.room.a.b_2.a_2("difficulty", "INTEGER", true, 0));
        _columnsRecipes.put("categories", new android.arch.persistence.room.a.b_2.a_2("categories", "TEXT", true, 0));
        _columnsRecipes.put("seasons", new android.arch.persistence.room.a.b_2.a_2("seasons", "TEXT", true, 0));
        _columnsRecipes.put("sender_gender", new android.arch.persistence.room.a.b_2.a_2("sender_gender", "INTEGER", false, 0));
        _columnsRecipes.put("sender_nickname", new android.arch.persistence.room.a.b_2.a_2("sender_nickname", "TEXT", true, 0));
        _columnsRecipes.put("is_oven_needed", new android.arch.persistence.room.a.b_2.a_2("is_oven_needed", "INTEGER", true, 0));
        _columnsRecipes.put("is_hot", new android.arch.persistence.room.a.b_2.a_2("is_hot", "INTEGER", true, 0));
        _columnsRecipes.put("is_dairy", new android.arch.persistence.room.a.b_2.a_2("is_dairy", "INTEGER", true, 0));
        HashSet<android.arch.persistence.room.a.b_2.b_3> _foreignKeysRecipes = new HashSet<>(0);
        HashSet<android.arch.persistence.room.a.b_2.d> _indicesRecipes = new HashSet<>(0);
        android.arch.persistence.room.a.b_2 _infoRecipes = new android.arch.persistence.room.a.b_2("recipes", _columnsRecipes, _foreignKeysRecipes, _indicesRecipes);
        // The found schema must equal the expected one exactly; any extra, missing or retyped
        // column throws, with both versions in the message.
        android.arch.persistence.room.a.b_2 _existingRecipes = android.arch.persistence.room.a.b_2.a(_db, "recipes");
        if (!_infoRecipes.equals(_existingRecipes)) {
          throw new IllegalStateException("Migration didn't properly handle recipes(com.talvevo.recipes.data.model.Recipe).\n"
              + " Expected:\n" + _infoRecipes + "\n"
              + " Found:\n" + _existingRecipes);
        }
        // Same check for stats: recipeId is the key and fav_count is a required integer.
        HashMap<String, android.arch.persistence.room.a.b_2.a_2> _columnsStats = new HashMap<>(2);
        _columnsStats.put("recipeId", new android.arch.persistence.room.a.b_2.a_2("recipeId", "TEXT", true, 1));
        _columnsStats.put("fav_count", new android.arch.persistence.room.a.b_2.a_2("fav_count", "INTEGER", true, 0));
        HashSet<android.arch.persistence.room.a.b_2.b_3> _foreignKeysStats = new HashSet<>(0);
        HashSet<android.arch.persistence.room.a.b_2.d> _indicesStats = new HashSet<>(0);
        android.arch.persistence.room.a.b_2 _infoStats = new android.arch.persistence.room.a.b_2("stats", _columnsStats, _foreignKeysStats, _indicesStats);
        android.arch.persistence.room.a.b_2 _existingStats = android.arch.persistence.room.a.b_2.a(_db, "stats");
        if (!_infoStats.equals(_existingStats)) {
          throw new IllegalStateException("Migration didn't properly handle stats(com.talvevo.recipes.data.model.RecipeStats).\n"
              + " Expected:\n" + _infoStats + "\n"
              + " Found:\n" + _existingStats);
        }
        // search_recipe_queries has a single column, which is also its key, so each name is stored
        // once.
        HashMap<String, android.arch.persistence.room.a.b_2.a_2> _columnsSearchRecipeQueries = new HashMap<>(1);
        _columnsSearchRecipeQueries.put("recipeName", new android.arch.persistence.room.a.b_2.a_2("recipeName", "TEXT", true, 1));
        HashSet<android.arch.persistence.room.a.b_2.b_3> _foreignKeysSearchRecipeQueries = new HashSet<>(0);
        HashSet<android.arch.persistence.room.a.b_2.d> _indicesSearchRecipeQueries = new HashSet<>(0);
        android.arch.persistence.room.a.b_2 _infoSearchRecipeQueries = new android.arch.persistence.room.a.b_2("search_recipe_queries", _columnsSearchRecipeQueries, _foreignKeysSearchRecipeQueries, _indicesSearchRecipeQueries);
        android.arch.persistence.room.a.b_2 _existingSearchRecipeQueries = android.arch.persistence.room.a.b_2.a(_db, "search_recipe_queries");
        if (!_infoSearchRecipeQueries.equals(_existingSearchRecipeQueries)) {
          throw new IllegalStateException("Migration didn't properly handle search_recipe_queries(com.talvevo.recipes.feature.search.data.model.SearchRecipeQuery).\n"
              + " Expected:\n" + _infoSearchRecipeQueries + "\n"
              + " Found:\n" + _existingSearchRecipeQueries);
        }
      }
    }, "d7e3bb20311287ad15b08d1dc46c4310", "d81662abf36a4d6b65eff058f86f0745");
    Context context = config.b;
    android.arch.persistence.a.c_2.b_2.a_2 _builder = new android.arch.persistence.a.c_2.b_2.a_2(context);
    _builder.b = config.c;
    _builder.c = callback;
    if (_builder.c == null) {
      throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }
    if (_builder.a == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final android.arch.persistence.a.c_2.b_2 _sqliteConfig = new android.arch.persistence.a.c_2.b_2(_builder.a, _builder.b, _builder.c);
    final android.arch.persistence.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final d a() {
    // Lists the same three tables the callback creates, so changes to all of them are tracked.
    return new d(this, "recipes", "stats", "search_recipe_queries");
  }

  @Override
  public final RecipeDao getRecipeDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check under the lock stops two threads from building two DAOs.
    if (recipeDao != null) {
      return recipeDao;
    } else {
      synchronized(this) {
        if(recipeDao == null) {
          recipeDao = new RecipeDaoImpl(this);
        }
        return recipeDao;
      }
    }
  }

  @Override
  public final RecipeStatsDao getRecipeStatsDao() {
    // Same double-checked pattern as getRecipeDao.
    if (statsDao != null) {
      return statsDao;
    } else {
      synchronized(this) {
        if(statsDao == null) {
          statsDao = new RecipeStatsDaoImpl(this);
        }
        return statsDao;
      }
    }
  }

  @Override
  public final SearchHistoryDao getSearchHistoryDao() {
    // Same double-checked pattern as getRecipeDao.
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new SearchQueryDaoImpl(this);
        }
        return searchDao;
      }
    }
  }

  /**
   * Sets up the invalidation tracker's temporary log table and cleanup statement once.
   */
  static void initInvalidationTracker(AppLocalDataSource_Impl impl, android.arch.persistence.a.b_2 _db) {
    // Locking the tracker lets only one caller run the setup; the flag checked first is set only
    // at the end.
    d tracker = impl.c;
    synchronized (tracker) {
      if (tracker.e) {
        return;
      }
      _db.a();
      try {
        // The temporary log table is kept in memory, and triggers may fire recursively.
        _db.c("PRAGMA temp_store = MEMORY;");
        _db.c("PRAGMA recursive_triggers='ON';");
        // AUTOINCREMENT makes version strictly increase, so the highest version for a table_id is
        // its latest change.
        _db.c("CREATE TEMP TABLE room_table_modification_log(version INTEGER PRIMARY KEY AUTOINCREMENT, table_id INTEGER)");
        _db.c();
      } finally {
        // Runs even when a statement throws; the exception then skips setting the flag, so setup
        // is tried again on the next open.
        _db.b();
      }
      tracker.a(_db);
      // Cleanup keeps only the newest row per table_id; rows (1, t0), (2, t1), (3, t0) leave
      // versions 2 and 3.
      tracker.f = _db.a("DELETE FROM room_table_modification_log WHERE version NOT IN( SELECT MAX(version) FROM room_table_modification_log GROUP BY table_id)");
      tracker.e = true;
    }
  }
}
