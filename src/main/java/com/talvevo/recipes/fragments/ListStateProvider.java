/*
 * Supplies the position callbacks that a list's scroll listener reports to.
 */
package com.talvevo.recipes.fragments;

import com.talvevo.recipes.callbacks.PositionCallbacks;

public interface ListStateProvider {
    PositionCallbacks getScrollCallbacks();
}
