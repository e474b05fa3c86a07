/*
 * Stores, deletes and lists SearchRecipeQuery rows in search_recipe_queries, which hold only a
 * recipeName. Inserts and deletes each go through an adapter that binds recipeName to one
 * placeholder and run in their own transaction. getSearches returns a Single that reads up to 100
 * rows once per subscription. The single acquired statement is shared by all those subscriptions
 * and is released only when the Callable is finalized.
 */
package com.talvevo.recipes.data.local.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.talvevo.recipes.feature.search.model.SearchRecipeQuery;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchQueryDaoImpl implements SearchHistoryDao {
  final RoomDatabase database;

  private final EntityInsertionAdapter<SearchRecipeQuery> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<SearchRecipeQuery> deleteAdapter;

  public SearchQueryDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SearchRecipeQuery>(database) {
      @Override
      public String createQuery() {
        // Inserting a row that conflicts with an existing one replaces it instead of failing.
        return "INSERT OR REPLACE INTO `search_recipe_queries`(`recipeName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecipeQuery value) {
        if (value.getRecipeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecipeName());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SearchRecipeQuery>(database) {
      @Override
      public String createQuery() {
        // Rows match on recipeName alone; if the name is null the comparison is `= NULL`, which in
        // SQL matches no row, so nothing is deleted.
        return "DELETE FROM `search_recipe_queries` WHERE `recipeName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchRecipeQuery value) {
        if (value.getRecipeName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getRecipeName());
        }
      }
    };
  }

  @Override
  public void insertSearch(SearchRecipeQuery search) {
    // endTransaction() sits in finally so it runs even when the insert throws, and
    // setTransactionSuccessful() is reached only if nothing threw.
    database.beginTransaction();
    try {
      // Acquires the shared statement, binds and executes the insert, then hands the statement
      // back.
      insertAdapter.insert(search);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSearch(SearchRecipeQuery search) {
    // Same ordering as insertSearch: setTransactionSuccessful() only on success, endTransaction()
    // always.
    database.beginTransaction();
    try {
      // handle() returns the number of rows removed; that count is discarded, so deleting a name
      // that is not stored passes silently.
      deleteAdapter.handle(search);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Single<List<SearchRecipeQuery>> getSearches() {
    // No placeholders, so 0 arguments; without ORDER BY the row order is whatever SQLite yields.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM search_recipe_queries LIMIT 100", 0);
    // Unlike a table-observing Flowable, this Single runs the query once per subscription and
    // emits no further results when the table changes.
    return  Single.fromCallable(new Callable<List<SearchRecipeQuery>>() {
      @Override
      public List<SearchRecipeQuery> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          final int _cursorIndexOfRecipeName = _cursor.getColumnIndexOrThrow("recipeName");
          // Sized from the cursor's row count, at most 100; no rows gives an empty list.
          final List<SearchRecipeQuery> _result = new ArrayList<SearchRecipeQuery>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchRecipeQuery _item;
            final String _tmpRecipeName;
            _tmpRecipeName = _cursor.getString(_cursorIndexOfRecipeName);
            _item = new SearchRecipeQuery(_tmpRecipeName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed read does not leave the cursor open.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to its pool only when the Callable is collected, since every
        // subscription reuses it.
        _statement.release();
      }
    });
  }
}
