/*
 * Empty final class with no members and no behavior.
 */
package com.talvevo.recipes.colors;

public final class ProfileStub {}
