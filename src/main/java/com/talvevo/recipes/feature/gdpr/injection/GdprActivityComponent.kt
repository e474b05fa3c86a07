package com.talvevo.recipes.feature.gdpr.injection

import com.talvevo.recipes.common.component.BaseActivityInjector
import com.talvevo.recipes.feature.gdpr.ui.GdprActivity

/**
 * Injector typed to GdprActivity, which has presenter and androidVersionsUseCase injected.
 */
class GdprActivityComponent : BaseActivityInjector<GdprActivity>()
