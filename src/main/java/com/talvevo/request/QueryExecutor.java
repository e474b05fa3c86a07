package com.talvevo.request;

import android.os.Message;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Builds Parse queries from a Request's table, limit, category filter and sort direction, and runs
 * them in three ways. fetchAsync posts START, then runs the query in the background and lets
 * QueryCallback post success or error. fetchSync blocks and returns the filled request or null.
 * fetchById looks up one row by object id and posts the result. Only the first two restrict rows
 * to tipPublished equal to 1.
 */
public class QueryExecutor {

  public void fetchAsync(Request request, ResponseHandler handler, int skip) {

    handler.sendMessage(Message.obtain(handler, ResponseHandler.START));

    QueryCallback parseCallback = null;

    String tableName = request.getTableName();
    int limit = request.getLimit();
    String categoryFilter = request.getCategoryFilter();

    ParseQuery parseQuery = ParseQuery.getQuery(tableName);
    // A limit of -1 means no limit is set on the query.
    if (limit != -1) {
      parseQuery.setLimit(limit);
    }

    if (categoryFilter != null) {
      // whereContains is a substring match on the stored comma-separated ordinals.
      parseQuery.whereContains("tipCategories", categoryFilter);
    }

    parseQuery.whereEqualTo("tipPublished", 1);

    if (request.isAscending()) {
      parseQuery.addAscendingOrder("createdAt");
    } else {
      parseQuery.addDescendingOrder("createdAt");
    }

    // skip is the number of rows passed over for paging, so skip 50 with limit 50 returns the
    // second page.
    parseQuery.setSkip(skip);

    parseCallback = new QueryCallback(this, request, handler);
    parseQuery.findInBackground(parseCallback);
  }

  public Request fetchSync(Request request, int skip) {

    String tableName = request.getTableName();
    int limit = request.getLimit();
    String categoryFilter = request.getCategoryFilter();

    ParseQuery parseQuery = ParseQuery.getQuery(tableName);
    if (limit != -1) {
      parseQuery.setLimit(limit);
    }

    if (categoryFilter != null) {
      parseQuery.whereContains("tipCategories", categoryFilter);
    }

    parseQuery.setSkip(skip);

    parseQuery.whereEqualTo("tipPublished", 1);
    if (request.isAscending()) {
      parseQuery.addAscendingOrder("createdAt");
    } else {
      parseQuery.addDescendingOrder("createdAt");
    }

    try {
      // Unlike fetchAsync, an empty result is accepted and passed to setResults.
      List<ParseObject> results = parseQuery.find();
      request.setResults(results);
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception from the query or from setResults makes the method return null.
      request = null;
    }

    return request;
  }

  public void fetchById(TipByIdRequest request, ResponseHandler handler) {
    handler.sendMessage(Message.obtain(handler, ResponseHandler.START));

    String tableName = request.getTableName();
    ParseQuery parseQuery = ParseQuery.getQuery(tableName);

    try {
      // get blocks on the calling thread; no published filter or ordering applies here.
      ParseObject parseObject = parseQuery.get(request.tipId);
      request.setTip(parseObject);
      handler.sendMessage(Message.obtain(handler, ResponseHandler.FINISH_SUCCESS,
              request));
    } catch (Exception e) {
      e.printStackTrace();
      handler.sendMessage(Message.obtain(handler, ResponseHandler.FINISH_ERROR));
    }

  }

}
