/*
 * Placeholder view model with no value, tagged with the LOADING kind.
 */
package com.talvevo.recipes.old_data.old_viewmodels;

public final class LoadingViewModel extends BaseViewModel<Object> {
    public LoadingViewModel() {
        super(null, BaseViewModel.ViewModelKind.LOADING);
    }
}
