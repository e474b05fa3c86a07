/*
 * Receives the start, error and success events of one tip request.
 */
package com.talvevo.callback;

import com.talvevo.request.Request;

public interface TipCallback {

    void onStart();

    void onError(String error);

    void onSuccess(Request request);

}
