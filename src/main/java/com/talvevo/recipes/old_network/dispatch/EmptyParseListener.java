/*
 * A ParseListener whose two callbacks do nothing, for callers that must supply a listener but
 * ignore results.
 */
package com.talvevo.recipes.old_network.dispatch;

import com.talvevo.recipes.old_network.parsers.ResultParser;

public class EmptyParseListener implements ParseListener {

    @Override
    public void onComplete() {

    }

    @Override
    public void onResult(ResultParser resultParser) {

    }
}
