/*
 * Ties the generic activity injector base to AuthActivity and adds nothing of its own.
 */
package com.talvevo.recipes.feature.auth.di

import com.talvevo.recipes.common.component.BaseActivityInjector
import com.talvevo.recipes.old_activities.AuthActivity

class AuthActivityModule : BaseActivityInjector<AuthActivity>()
