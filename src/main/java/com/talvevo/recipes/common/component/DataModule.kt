/*
 * Declares an empty class with no members, parameters or annotations of its own.
 */
package com.talvevo.recipes.common.component

class DataModule
