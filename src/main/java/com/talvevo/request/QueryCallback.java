package com.talvevo.request;

import android.os.Message;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

/**
 * Receives the result of a background Parse find, fills the request with the rows and posts the
 * outcome to the ResponseHandler as a message.
 */
class QueryCallback implements FindCallback<ParseObject> {

    final QueryExecutor executor;
    final Request request;
    final ResponseHandler handler;

    QueryCallback(QueryExecutor executor, Request request, ResponseHandler handler) {
        this.executor = executor;
        this.request = request;
        this.handler = handler;
    }

    @Override
    public void done(List<ParseObject> results, ParseException parseException) {
        // An empty or null result counts as failure, so a page past the last row reaches onError
        // rather than onSuccess.
        boolean success = parseException == null && results != null && results.size() > 0;
        if (success) {
            // get recipes
            try {
                request.setResults(results);
                handler.sendMessage(Message.obtain(
                        handler, ResponseHandler.FINISH_SUCCESS, request));
            } catch (Exception e) {
                // A failure while converting rows is reported as an error; FINISH_ERROR carries no
                // object, so onError receives null.
                e.printStackTrace();
                handler.sendMessage(Message.obtain(handler, ResponseHandler.FINISH_ERROR));
            }
        } else {
            if (parseException != null) parseException.printStackTrace();
            handler.sendMessage(Message.obtain(handler, ResponseHandler.FINISH_ERROR));
        }

    }
}
