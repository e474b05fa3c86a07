package com.talvevo.recipes.old_data.old_model;

/**
 * The URL shortener's request body.
 */
public class LongUrlBody {

    public String longUrl;

    public LongUrlBody(String longUrl) {
        this.longUrl = longUrl;
    }
}
