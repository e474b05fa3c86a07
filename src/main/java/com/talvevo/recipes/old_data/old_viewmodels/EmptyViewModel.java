/*
 * Placeholder view model with no value, tagged with the EMPTY kind.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

public final class EmptyViewModel extends BaseViewModel<Object> {
    public EmptyViewModel() {
        super(null, BaseViewModel.ViewModelKind.EMPTY);
    }
}
