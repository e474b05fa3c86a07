/*
 * Declares an empty class that has no members and no annotations.
 */
package com.talvevo.recipes.common.component

class HelperModule
