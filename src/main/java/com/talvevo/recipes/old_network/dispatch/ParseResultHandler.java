/*
 * An Android Handler that turns queued messages into parse callbacks. A message with what 2
 * carries a ResultParser in obj and triggers onResult. A message with what 3 triggers onComplete.
 * Other codes produce no callback, and subclasses supply both callbacks.
 */
package com.talvevo.recipes.old_network.dispatch;

import android.os.Handler;
import android.os.Message;

import com.talvevo.recipes.old_network.parsers.ResultParser;

public abstract class ParseResultHandler extends Handler {

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so callbacks
     * run on that thread, which must already have a Looper.
     */
    public ParseResultHandler() {

    }

    public abstract void onComplete();

    public abstract void onResult(ResultParser resultParser);

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
                break;

            case 2:
                Object result = msg.obj;
                // The cast assumes obj is a ResultParser, and any other object throws
                // ClassCastException.
                ParseResultHandler.this.onResult((ResultParser) result);

                break;

            case 3:
                Object dataEnd = msg.obj;

                ParseResultHandler.this.onComplete();

                break;

            case 4:
                break;

            default:
                Object data = msg.obj;
                new StringBuilder("handleExtra, data = ").append(data);
        }
    }

}
