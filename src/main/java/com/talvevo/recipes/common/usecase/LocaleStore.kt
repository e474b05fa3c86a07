/*
 * Holds a LocaleChecker and declares no members of its own.
 */
package com.talvevo.recipes.common.usecase

class LocaleStore(private val localeUseCase: LocaleChecker)
