/*
 * Supplies the BaseFragmentInjector setup for TopBannerFragment and adds nothing of its own.
 */
package com.talvevo.recipes.feature.home.topbanner.di

import com.talvevo.recipes.common.component.BaseFragmentInjector
import com.talvevo.recipes.feature.home.topbanner.ui.TopBannerFragment

class TopBannerModule : BaseFragmentInjector<TopBannerFragment>()
