/*
 * Declares a BaseFragmentInjector for PopularFragment that adds no members of its own.
 */
package com.talvevo.recipes.feature.home.popular.di

import com.talvevo.recipes.common.component.BaseFragmentInjector
import com.talvevo.recipes.feature.home.popular.ui.PopularFragment

class PopularModule : BaseFragmentInjector<PopularFragment>()
