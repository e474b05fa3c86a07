/*
 * Implements the app's Room database over three tables: recipes, stats and search_recipe_queries.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops and checks those tables and
 * hands the opened database to this instance, then builds the SQLite helper from the
 * DatabaseConfiguration. The three DAO getters each create their DAO lazily, once per instance,
 * under a lock on this instance. clearAllTables empties all three tables in one transaction and
 * then compacts the database file. The InvalidationTracker covers the same three table names, so
 * observers can learn when those tables change.
 */
package com.talvevo.recipes.data.local.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;
import android.content.Context;

import com.talvevo.recipes.data.local.db.dao.RecipeDao;
import com.talvevo.recipes.data.local.db.dao.RecipeDaoImpl;
import com.talvevo.recipes.data.local.db.dao.RecipeStatsDao;
import com.talvevo.recipes.data.local.db.dao.RecipeStatsDaoImpl;
import com.talvevo.recipes.data.local.db.dao.SearchHistoryDao;
import com.talvevo.recipes.data.local.db.dao.SearchQueryDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public class AppLocalDataSource_Impl extends AppLocalDataSource {

  /**
   * All three DAO fields are volatile, so the unlocked first read in a getter sees a DAO that
   * another thread fully built inside the lock.
   */
  private volatile RecipeDao recipeDao;

  private volatile RecipeStatsDao statsDao;

  private volatile SearchHistoryDao searchDao;

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 1 is the schema version. RoomOpenHelper calls createAllTables for a
    // new database, dropAllTables for a destructive migration, and validateMigration after a
    // migration.
    RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {

      @Override
      public final void createAllTables(SupportSQLiteDatabase _db) {
        // The column types and NOT NULL flags here must match the TableInfo entries in
        // validateMigration, or a migrated database fails that check; sender_gender is the only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recipes` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `ingredients` TEXT NOT NULL, `time` TEXT NOT NULL, `zzz` TEXT NOT NULL, `people` INTEGER NOT NULL, `portion` TEXT NOT NULL, `image_url` TEXT NOT NULL, `image_ratio` REAL NOT NULL, `difficulty` INTEGER NOT NULL, `categories` TEXT NOT NULL, `seasons` TEXT NOT NULL, `sender_gender` INTEGER, `sender_nickname` TEXT NOT NULL, `is_oven_needed` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_dairy` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stats` (`recipeId` TEXT NOT NULL, `fav_count` INTEGER NOT NULL, PRIMARY KEY(`recipeId`))");
        // recipeName is the whole primary key, so the table holds at most one row per distinct
        // name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_recipe_queries` (`recipeName` TEXT NOT NULL, PRIMARY KEY(`recipeName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash stored here must equal the first hash string passed to RoomOpenHelper below,
        // because the stored row is checked against it when the database opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d7e3bb20311287ad15b08d1dc46c4310\")");
      }

      @Override
      public final void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three app tables are dropped; room_master_table stays and is rewritten by
        // INSERT OR REPLACE when the tables are created again.
        _db.execSQL("DROP TABLE IF EXISTS `recipes`");
        _db.execSQL("DROP TABLE IF EXISTS `stats`");
        _db.execSQL("DROP TABLE IF EXISTS `search_recipe_queries`");
      }

      @Override
      protected final void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks can be null, so it is checked before iterating; registered callbacks run in
        // list order on the newly created database.
        if (AppLocalDataSource_Impl.this.mCallbacks != null) {
          int size = AppLocalDataSource_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppLocalDataSource_Impl.this.mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker set up before user callbacks run, so a callback
        // that queries through this instance finds it ready.
        AppLocalDataSource_Impl.this.mDatabase = _db;
        AppLocalDataSource_Impl.initInvalidationTracker(AppLocalDataSource_Impl.this, _db);
        if (AppLocalDataSource_Impl.this.mCallbacks != null) {
          int size = AppLocalDataSource_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            AppLocalDataSource_Impl.this.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      protected final void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected shape of recipes, then compares it with what TableInfo.read finds in
        // the database. The expected shape has 19 columns, id as the only primary-key column at
        // position 1, and no foreign keys or indices.
        HashMap<String, TableInfo.Column> _columnsRecipes = new HashMap<>(19);
        _columnsRecipes.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsRecipes.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0));
        _columnsRecipes.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsRecipes.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsRecipes.put("ingredients", new TableInfo.Column("ingredients", "TEXT", true, 0));
        _columnsRecipes.put("time", new TableInfo.Column("time", "TEXT", true, 0));
        _columnsRecipes.put("zzz", new TableInfo.Column("zzz", "TEXT", true, 0));
        _columnsRecipes.put("people", new TableInfo.Column("people", "INTEGER", true, 0));
        _columnsRecipes.put("portion", new TableInfo.Column("portion", "TEXT", true, 0));
        _columnsRecipes.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0));
        _columnsRecipes.put("image_ratio", new TableInfo.Column("image_ratio", "REAL", true, 0));
        _columnsRecipes.put("difficulty", new TableInfo.Column("difficulty", "INTEGER", true, 0));
        _columnsRecipes.put("categories", new TableInfo.Column("categories", "TEXT", true, 0));
        _columnsRecipes.put("seasons", new TableInfo.Column("seasons", "TEXT", true, 0));
        // false marks sender_gender as nullable, matching its CREATE definition without NOT NULL.
        _columnsRecipes.put("sender_gender", new TableInfo.Column("sender_gender", "INTEGER", false, 0));
        _columnsRecipes.put("sender_nickname", new TableInfo.Column("sender_nickname", "TEXT", true, 0));
        _columnsRecipes.put("is_oven_needed", new TableInfo.Column("is_oven_needed", "INTEGER", true, 0));
        _columnsRecipes.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0));
        _columnsRecipes.put("is_dairy", new TableInfo.Column("is_dairy", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysRecipes = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesRecipes = new HashSet<>(0);
        TableInfo _infoRecipes = new TableInfo("recipes", _columnsRecipes, _foreignKeysRecipes, _indicesRecipes);
        TableInfo _existingRecipes = TableInfo.read(_db, "recipes");
        // Any difference throws with both table descriptions in the message, for example a column
        // dropped or retyped by a migration.
        if (!_infoRecipes.equals(_existingRecipes)) {
          throw new IllegalStateException("Migration didn't properly handle recipes(com.talvevo.recipes.data.model.Recipe).\n"
              + " Expected:\n" + _infoRecipes + "\n"
              + " Found:\n" + _existingRecipes);
        }
        // stats and search_recipe_queries are checked the same way, in that order, and the first
        // mismatch stops the check.
        HashMap<String, TableInfo.Column> _columnsStats = new HashMap<>(2);
        _columnsStats.put("recipeId", new TableInfo.Column("recipeId", "TEXT", true, 1));
        _columnsStats.put("fav_count", new TableInfo.Column("fav_count", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysStats = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesStats = new HashSet<>(0);
        TableInfo _infoStats = new TableInfo("stats", _columnsStats, _foreignKeysStats, _indicesStats);
        TableInfo _existingStats = TableInfo.read(_db, "stats");
        if (!_infoStats.equals(_existingStats)) {
          throw new IllegalStateException("Migration didn't properly handle stats(com.talvevo.recipes.data.model.RecipeStats).\n"
              + " Expected:\n" + _infoStats + "\n"
              + " Found:\n" + _existingStats);
        }
        HashMap<String, TableInfo.Column> _columnsSearchRecipeQueries = new HashMap<>(1);
        _columnsSearchRecipeQueries.put("recipeName", new TableInfo.Column("recipeName", "TEXT", true, 1));
        HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecipeQueries = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesSearchRecipeQueries = new HashSet<>(0);
        TableInfo _infoSearchRecipeQueries = new TableInfo("search_recipe_queries", _columnsSearchRecipeQueries, _foreignKeysSearchRecipeQueries, _indicesSearchRecipeQueries);
        TableInfo _existingSearchRecipeQueries = TableInfo.read(_db, "search_recipe_queries");
        if (!_infoSearchRecipeQueries.equals(_existingSearchRecipeQueries)) {
          throw new IllegalStateException("Migration didn't properly handle search_recipe_queries(com.talvevo.recipes.feature.search.data.model.SearchRecipeQuery).\n"
              + " Expected:\n" + _infoSearchRecipeQueries + "\n"
              + " Found:\n" + _existingSearchRecipeQueries);
        }
      }
    }, "d7e3bb20311287ad15b08d1dc46c4310", "d81662abf36a4d6b65eff058f86f0745");
    Context context = config.context;
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name)
        .callback(callback)
        .build();
    // The factory from the configuration builds the SQLite helper. The RoomOpenHelper is its
    // callback, so the delegate above runs on create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    // These names must match the tables created above, or change tracking cannot find them.
    return new InvalidationTracker(this, "recipes", "stats", "search_recipe_queries");
  }

  @Override
  public final RecipeDao getRecipeDao() {
    // Once the DAO exists, this fast path skips the lock. The second null check inside the lock
    // stops two threads that both saw null from each building a DAO.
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
    if (statsDao != null) {
      return statsDao;
    } else {
      // All three getters lock on this same instance, so creating one DAO briefly holds up the
      // first creation of another.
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

  @Override
  public final void clearAllTables() {
    // Room rejects this call on the main thread unless main-thread queries were allowed, since the
    // deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. If any delete throws, setTransactionSuccessful is
      // skipped and none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recipes`");
      _db.execSQL("DELETE FROM `stats`");
      _db.execSQL("DELETE FROM `search_recipe_queries`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction always ends here, and the cleanup below runs whether the deletes succeeded
      // or not.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages into the main file before VACUUM; the cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an enclosing transaction is
      // still open on this database.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Sets up the invalidation tracker's temporary log table and cleanup statement once, through
   * Room's own setup.
   */
  static void initInvalidationTracker(AppLocalDataSource_Impl impl, SupportSQLiteDatabase _db) {
    // Called from onOpen with the database that was just opened, before any user callback runs.
    impl.internalInitInvalidationTracker(_db);
  }
}
