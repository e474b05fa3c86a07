package com.talvevo.recipes.auth;

/**
 * Receives each AuthOutcome through onOutcome and a completion signal through onDone.
 */
public interface AuthListener {

    void onOutcome(AuthOutcome item);

    void onDone();
}
