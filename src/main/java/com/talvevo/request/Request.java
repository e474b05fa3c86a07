package com.talvevo.request;

import com.parse.ParseObject;

import java.util.List;

/**
 * Describes a tip query for QueryExecutor and receives the matching Parse rows through setResults.
 */
public interface Request {

    public String getTableName();

    public String getCategoryFilter();

    public int getLimit();

    public boolean isAscending();

    public void setResults(List<ParseObject> results);

}
