/*
 * Declares HomeStrings as an empty class with no fields or methods.
 */
package com.talvevo.recipes.feature.home.factory

class HomeStrings
