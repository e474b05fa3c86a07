/*
 * A pair of callbacks: one for each parsed ResultParser and one for the final completion signal.
 */
package com.talvevo.recipes.old_network.dispatch;

import com.talvevo.recipes.old_network.parsers.ResultParser;

public interface ParseListener {

    void onComplete();

    void onResult(ResultParser resultParser);
}
