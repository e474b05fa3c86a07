/*
 * Forwards each parsed result and the completion signal, as delivered on the handler's thread by
 * ParseResultHandler, to the ParseListener given at construction.
 */
package com.talvevo.recipes.old_network.dispatch;

import com.talvevo.recipes.old_network.parsers.ResultParser;

public final class DelegatingParseHandler extends ParseResultHandler {

    private ParseListener listener;
    
    public DelegatingParseHandler(ParseListener listener) {
        this.listener = listener;
    }


    @Override
    public void onComplete() {
        listener.onComplete();
    }

    @Override
    public void onResult(ResultParser resultParser) {
        listener.onResult(resultParser);
    }
}
