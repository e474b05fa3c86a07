package com.talvevo.recipes.auth;

/**
 * Subclasses may override onOutcome only; onDone is final and always does nothing.
 */
public abstract class DefaultAuthListener implements AuthListener {

    @Override
    public void onOutcome(AuthOutcome item) { }

    @Override
    public final void onDone() { }

}
