package com.talvevo.recipes.common.usecase

import java.util.Locale

class LocaleChecker {
  companion object {
    @JvmStatic
    fun isItalianLocale(): Boolean {
        // Reads the default locale on each access, so runtime locale changes apply.
        val currentLanguage = Locale.getDefault().language
        return currentLanguage != null && currentLanguage == "it"
    }
  }
}
