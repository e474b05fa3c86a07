/*
 * General callback with no arguments and no result, run through execute.
 */
package com.talvevo.recipes.callbacks;

public interface SimpleCallback {
   void execute();
}
