/*
 * Reports whether the default locale's language code is "it", checked again on each read.
 */
package com.talvevo.recipes.common.usecase

import java.util.Locale

class LocaleChecker {
  companion object {
    val isItalianLocale: Boolean
      get() {
        val currentLanguage = Locale.getDefault().language
        return currentLanguage != null && currentLanguage == "it"
      }
  }
}
