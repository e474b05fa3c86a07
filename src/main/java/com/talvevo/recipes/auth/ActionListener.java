package com.talvevo.recipes.auth;

/**
 * Receives each chosen MenuItem2 through onSelect and a completion signal through onDone.
 */
public interface ActionListener {

    void onSelect(MenuItem2 item);

    void onDone();
}
