/*
 * Forwards the start, error and success messages that a ResponseHandler dispatches to a
 * TipCallback, so callers can react without subclassing Handler.
 */
package com.talvevo.callback;

import com.talvevo.request.Request;
import com.talvevo.request.ResponseHandler;

public class CallbackResponseHandler extends ResponseHandler {

    /**
     * May be null; each forwarding method then drops the event.
     */
    private TipCallback callback;

    public CallbackResponseHandler(TipCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onError(String message) {
        if (callback != null) {
            callback.onError(message);
        }
    }

    @Override
    public void onSuccess(Request request) {
        if (callback != null) {
            callback.onSuccess(request);
        }
    }

}
