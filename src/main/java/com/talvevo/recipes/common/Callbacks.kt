/*
 * Nests the empty TrackedView interface, which declares no methods, inside Callbacks.
 */
package com.talvevo.recipes.common

interface Callbacks {

    interface TrackedView {

    }
}
