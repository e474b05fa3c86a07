package com.talvevo.recipes.old_network.parsers;

/**
 * Each parser supplies its table name, a query limit and an optional user id, then receives the
 * fetched data.
 */
public interface ResultParser {

    /**
     * parses the received data and stores the result in this parser
     *
     */
    void parse(Object result) throws Exception;

    /**
     * returns the table name that this parser works with
     *
     */
    String getTableName();

    int getLimit();

    String getUserId();

}
