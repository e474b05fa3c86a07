package com.talvevo.recipes.data.local.db.dao;

import android.arch.persistence.room.c_2;
import android.arch.persistence.room.f;
import android.arch.persistence.room.i;
import android.arch.persistence.room.j;
import android.database.Cursor;

import com.talvevo.recipes.data.model.RecipeStats;

import io.reactivex.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecipeStatsDaoImpl implements RecipeStatsDao {
  final f database;

  private final c_2<RecipeStats> insertionAdapter;

  public RecipeStatsDaoImpl(f database) {
    this.database = database;
    this.insertionAdapter = new c_2<RecipeStats>(database) {
      @Override
      public String a() {
        // A recipeId that clashes on a unique key replaces the existing row and its fav_count.
        return "INSERT OR REPLACE INTO `stats`(`recipeId`,`fav_count`) VALUES (?,?)";
      }

      @Override
      public void a(android.arch.persistence.a.f stmt, RecipeStats value) {
        // Only recipeId has a null branch; favCount is always passed as a number.
        if (value.recipeId == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.recipeId);
        }
        stmt.a(2, value.favCount);
      }
    };
  }

  @Override
  public void insertStats(List<RecipeStats> recipeStats) {
    // f() is reached only if the whole list was handed over without an exception; e() always runs.
    database.d();
    try {
      insertionAdapter.a(recipeStats);
      database.f();
    } finally {
      database.e();
    }
  }

  @Override
  public f_2<List<RecipeStats>> getAllStats() {
    // Gives the 50 highest fav_count rows, highest first; ties have no defined order.
    final i _statement = i.a("SELECT * FROM stats ORDER BY fav_count DESC LIMIT 50", 0);
    return j.a(database, new String[]{"stats"}, new Callable<List<RecipeStats>>() {
      @Override
      public List<RecipeStats> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          final int _cursorIndexOfRecipeId = _cursor.getColumnIndexOrThrow("recipeId");
          final int _cursorIndexOfFavCount = _cursor.getColumnIndexOrThrow("fav_count");
          // Sized to the row count; an empty table yields an empty list.
          final List<RecipeStats> _result = new ArrayList<RecipeStats>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RecipeStats _item;
            final String _tmpRecipeId;
            _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
            final long _tmpFavCount;
            // Read with getLong to match the long that the RecipeStats constructor takes.
            _tmpFavCount = _cursor.getLong(_cursorIndexOfFavCount);
            _item = new RecipeStats(_tmpRecipeId,_tmpFavCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }
}
