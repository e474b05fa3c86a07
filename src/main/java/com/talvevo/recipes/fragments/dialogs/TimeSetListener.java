package com.talvevo.recipes.fragments.dialogs;

/*
 * Callback of the "Set Time" dialog.
 */
public interface TimeSetListener {
    /**
     * Implemented by the hosting Context; receives the time in "Hh MMm" form.
     */
    public void onTimeSet(TimeType timeType, String time);
}
