/*
 * Placeholder view model with no value, tagged with the ERROR kind.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

public final class ErrorViewModel extends BaseViewModel<Object> {
    public ErrorViewModel() {
        super(null, BaseViewModel.ViewModelKind.ERROR);
    }
}
