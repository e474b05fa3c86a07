/*
 * View model wrapping one string, tagged with the STRING kind.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

public final class StringViewModel extends BaseViewModel<String> {
    public StringViewModel(String value) {
        super(value, BaseViewModel.ViewModelKind.STRING);
    }
}
