package com.talvevo.recipes.auth;

/**
 * Subclasses may override onSelect only; onDone is final and always does nothing.
 */
public abstract class DefaultActionListener implements ActionListener {

    @Override
    public void onSelect(MenuItem2 item) { }

    @Override
    public final void onDone() { }

}
