/*
 * A ToggleListener whose show and hide callbacks do nothing, for callers that need a listener.
 */
package com.talvevo.recipes.old_ui;

import com.talvevo.recipes.callbacks.ToggleListener;

public class NoOpCallbacks implements ToggleListener
{

    @Override
    public void onShow() {}

    @Override
    public void onHide() {}
}
