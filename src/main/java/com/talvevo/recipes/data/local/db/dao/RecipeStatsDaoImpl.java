/*
 * Writes RecipeStats rows into the stats table and reads the top 50 back. insertStats pushes the
 * whole list through one insertion adapter inside a single transaction. getAllStats returns a
 * Flowable built by RxRoom that re-runs its query each time the stats table is marked changed. The
 * acquired query statement lives as long as the Callable and is released only when that object is
 * finalized.
 */
package com.talvevo.recipes.data.local.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.RxRoom;
import android.database.Cursor;

import com.talvevo.recipes.data.model.RecipeStats;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeStatsDaoImpl implements RecipeStatsDao {
  final RoomDatabase database;

  private final EntityInsertionAdapter<RecipeStats> insertionAdapter;

  public RecipeStatsDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecipeStats>(database) {
      @Override
      public String createQuery() {
        // On a constraint conflict the existing row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `stats`(`recipeId`,`fav_count`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecipeStats value) {
        // Placeholder 1 is recipeId and 2 is fav_count, in the column order of createQuery; a null
        // id is stored as SQL NULL.
        if (value.recipeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recipeId);
        }
        stmt.bindLong(2, value.favCount);
      }
    };
  }

  @Override
  public void insertStats(List<RecipeStats> recipeStats) {
    // setTransactionSuccessful() is reached only if the whole list was handed over without an
    // exception; endTransaction() always runs.
    database.beginTransaction();
    try {
      // Every element is bound and executed in turn; an exception part way leaves the transaction
      // unmarked, so none of the list is kept.
      insertionAdapter.insert(recipeStats);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Flowable<List<RecipeStats>> getAllStats() {
    // The query has no placeholders, hence an argument count of 0; the same statement is reused on
    // every re-run of call().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stats ORDER BY fav_count DESC LIMIT 50", 0);
    // Registering the "stats" table makes the Flowable run call() again and emit a fresh list
    // whenever that table changes.
    return RxRoom.createFlowable(database, new String[]{"stats"}, new Callable<List<RecipeStats>>() {
      @Override
      public List<RecipeStats> call() throws Exception {
        final Cursor _cursor = database.query(_statement);
        try {
          // Throws IllegalArgumentException if the result lacks either column, before any row is
          // read.
          final int _cursorIndexOfRecipeId = _cursor.getColumnIndexOrThrow("recipeId");
          final int _cursorIndexOfFavCount = _cursor.getColumnIndexOrThrow("fav_count");
          // Presized to the row count, which the LIMIT caps at 50; an empty table yields an empty
          // list, not null.
          final List<RecipeStats> _result = new ArrayList<RecipeStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeStats _item;
            final String _tmpRecipeId;
            _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
            final long _tmpFavCount;
            _tmpFavCount = _cursor.getLong(_cursorIndexOfFavCount);
            _item = new RecipeStats(_tmpRecipeId,_tmpFavCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Runs even if a read throws, so a failed query never leaks the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here and not after the query, because call() may run again for later table
        // changes.
        _statement.release();
      }
    });
  }
}
