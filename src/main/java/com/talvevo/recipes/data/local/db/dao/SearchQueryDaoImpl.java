package com.talvevo.recipes.data.local.db.dao;

import android.arch.persistence.room.c_2;
import android.arch.persistence.room.f;
import android.arch.persistence.room.i;
import android.database.Cursor;

import com.talvevo.recipes.feature.search.model.SearchRecipeQuery;

import io.reactivex.j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchQueryDaoImpl implements SearchHistoryDao {
  final f database;

  private final c_2<SearchRecipeQuery> insertAdapter;

  private final android.arch.persistence.room.b_2<SearchRecipeQuery> deleteAdapter;

  public SearchQueryDaoImpl(f database) {
    this.database = database;
    this.insertAdapter = new c_2<SearchRecipeQuery>(database) {
      @Override
      public String a() {
        // INSERT OR REPLACE makes a row that clashes on a unique key replace the old one instead
        // of failing.
        return "INSERT OR REPLACE INTO `search_recipe_queries`(`recipeName`) VALUES (?)";
      }

      @Override
      public void a(android.arch.persistence.a.f stmt, SearchRecipeQuery value) {
        // A null recipeName takes the one-argument call rather than being passed to the string
        // overload.
        if (value.recipeName == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.recipeName);
        }
      }
    };
    this.deleteAdapter = new android.arch.persistence.room.b_2<SearchRecipeQuery>(database) {
      @Override
      public String a() {
        // The row is matched on recipeName alone, so every row with that exact name is removed.
        return "DELETE FROM `search_recipe_queries` WHERE `recipeName` = ?";
      }

      @Override
      public void a(android.arch.persistence.a.f stmt, SearchRecipeQuery value) {
        if (value.recipeName == null) {
          stmt.a(1);
        } else {
          stmt.a(1, value.recipeName);
        }
      }
    };
  }

  @Override
  public void insertSearch(SearchRecipeQuery search) {
    // e() sits in finally so it runs even when the insert throws, and f() is reached only if
    // nothing threw.
    database.d();
    try {
      // Acquire the shared statement, bind and execute the insert, then hand the statement back.
      c_2<SearchRecipeQuery> adapter = insertAdapter;
      android.arch.persistence.a.f stmt = adapter.b();
      try {
        adapter.a(stmt, search);
        stmt.b();
      } finally {
        adapter.a(stmt);
      }
      database.f();
    } finally {
      database.e();
    }
  }

  @Override
  public void deleteSearch(SearchRecipeQuery search) {
    // Same ordering as insertSearch: f() only on success, e() always.
    database.d();
    try {
      deleteAdapter.a(search);
      database.f();
    } finally {
      database.e();
    }
  }

  @Override
  public j<List<SearchRecipeQuery>> getSearches() {
    // Returns at most 100 rows. The statement is built once and reused by every run of the
    // callable.
    final i _statement = i.a("SELECT * FROM search_recipe_queries LIMIT 100", 0);
    return  j.a(new Callable<List<SearchRecipeQuery>>() {
      @Override
      public List<SearchRecipeQuery> call() throws Exception {
        final Cursor _cursor = database.a(_statement);
        try {
          // Throws IllegalArgumentException if the column is absent, rather than reading index -1.
          final int _cursorIndexOfRecipeName = _cursor.getColumnIndexOrThrow("recipeName");
          // Sized to the row count so the list never regrows; zero rows yields an empty list, not
          // null.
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
          // Closed in finally so a failing row read does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the callable is garbage-collected, not after each query, because the
        // statement is shared across runs.
        _statement.b();
      }
    });
  }
}
