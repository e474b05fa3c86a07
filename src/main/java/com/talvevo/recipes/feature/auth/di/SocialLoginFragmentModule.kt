/*
 * Ties the generic fragment injector base to SocialLoginFragment and adds nothing of its own.
 */
package com.talvevo.recipes.feature.auth.di

import com.talvevo.recipes.common.component.BaseFragmentInjector
import com.talvevo.recipes.old_fragments.SocialLoginFragment

class SocialLoginFragmentModule : BaseFragmentInjector<SocialLoginFragment>()
