package com.talvevo.request;

import com.talvevo.convert.TipParser;
import com.talvevo.recipes.sdk.model.Tip;
import com.talvevo.recipes.sdk.util.TipLanguage;
import com.parse.ParseObject;

import java.util.List;

/**
 * Holds the object id of one tip and the Tip converted from the row that QueryExecutor.fetchById
 * looks up.
 */
public class TipByIdRequest implements Request {

    public String tipId;
    private Tip tip;

    public TipByIdRequest(String tipId) {
        this.tipId = tipId;
    }


    @Override
    public String getTableName() {
        return TipLanguage.getTipTableName();
    }

    @Override
    public String getCategoryFilter() {
        return null;
    }

    /**
     * fetchById reads only the table name and tipId, so the limit, filter and order here do not
     * affect it.
     */
    @Override
    public int getLimit() {
        return 1;
    }

    @Override
    public boolean isAscending() {
        return true;
    }

    @Override
    public void setResults(List<ParseObject> results) {
        // do nothing for now
    }

    /**
     * Called by fetchById before the success message, so getTip is set when onSuccess runs.
     */
    public void setTip(ParseObject tipObject) {
        tip = TipParser.toTip(tipObject);
    }

    public Tip getTip() {
        return tip;
    }

}
