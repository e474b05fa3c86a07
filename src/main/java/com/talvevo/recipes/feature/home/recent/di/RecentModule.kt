/*
 * Provides injection for RecentFragment through BaseFragmentInjector, with no members of its own.
 */
package com.talvevo.recipes.feature.home.recent.di

import com.talvevo.recipes.common.component.BaseFragmentInjector
import com.talvevo.recipes.feature.home.recent.ui.RecentFragment

class RecentModule : BaseFragmentInjector<RecentFragment>()
