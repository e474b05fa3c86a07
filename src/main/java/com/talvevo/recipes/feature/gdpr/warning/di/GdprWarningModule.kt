/*
 * Dependency-injection entry that binds GdprWarningDialogFragment to BaseDialogFragmentInjector
 * and adds no bindings of its own.
 */
package com.talvevo.recipes.feature.gdpr.warning.di

import com.talvevo.recipes.common.component.BaseDialogFragmentInjector
import com.talvevo.recipes.feature.gdpr.warning.ui.GdprWarningDialogFragment

class GdprWarningModule : BaseDialogFragmentInjector<GdprWarningDialogFragment>()
