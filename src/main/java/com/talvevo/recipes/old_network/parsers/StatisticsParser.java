/*
 * A ResultParser for the statistics table with a limit of 1 and no user id, whose parse ignores
 * its input and stores nothing.
 */
package com.talvevo.recipes.old_network.parsers;

import com.talvevo.recipes.data.db.columns.TableName;

public final class StatisticsParser implements ResultParser {

    @Override
    public void parse(Object result) {

    }

    @Override
    public String getTableName() {
        return TableName.STATISTICS.getTableName();
    }

    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public String getUserId() {
        return null;
    }
}
