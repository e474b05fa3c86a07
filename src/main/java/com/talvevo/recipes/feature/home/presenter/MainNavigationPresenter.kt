/*
 * Presenter for the main navigation view that adds nothing beyond BasePresenter.
 */
package com.talvevo.recipes.feature.home.presenter

import com.talvevo.recipes.base.BasePresenter
import com.talvevo.recipes.feature.home.MainNavigationContract

class MainNavigationPresenter constructor(view: MainNavigationContract.View) : BasePresenter<MainNavigationContract.View>(view)
