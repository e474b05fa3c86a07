/*
 * Hooks GdprActivity into injection by giving it as the type argument of BaseActivityInjector.
 */
package com.talvevo.recipes.feature.gdpr.di

import com.talvevo.recipes.common.component.BaseActivityInjector
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity

class GdprModule : BaseActivityInjector<GdprActivity>()
