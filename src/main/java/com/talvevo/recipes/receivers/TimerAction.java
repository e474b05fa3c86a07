/*
 * Timer broadcast kinds; each travels as its ordinal in the KEY_TYPE extra.
 */
package com.talvevo.recipes.receivers;

public enum TimerAction {
    ACTION_UPDATE,
    ACTION_CANCEL,
    ACTION_CANCEL_HEADS_UP,
    ACTION_HEADS_UP_TIMERS,
    ACTION_HEADS_UP_RECIPE
}
