/*
 * Reports whether the GDPR_ACCEPTED preference is set, reading it on each access and defaulting to
 * false.
 */
package com.talvevo.recipes.common.usecase

import com.talvevo.recipes.common.ContextHolder
import com.talvevo.recipes.data.local.mapping.PreferencesHolder

class GdprUseCase(
  val dataSource: PreferencesHolder,
  private val userProvider: ContextHolder) {

  val isGdprAccepted: Boolean
    get() = dataSource.dataSource.getBoolean("GDPR_ACCEPTED", false)
}
