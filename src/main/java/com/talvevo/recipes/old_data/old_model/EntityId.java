package com.talvevo.recipes.old_data.old_model;

/**
 * The URL shortener's answer: {@code id} holds the short URL.
 */
public class EntityId {

    public String id;

    public EntityId() {
    }
}
