// Part of the stand-in for Twitter Kit (com.twitter.sdk.android.core, not served by Maven Central):
// a plain sign-in stand-in whose authorization always fails.
package com.twitter.sdk.android.core;

import retrofit2.Response;

public class Result<T> {

    public final T data;
    public final Response response;

    public Result(T data, Response response) {
        this.data = data;
        this.response = response;
    }
}
