/*
 * Wraps a SettingsStore and exposes it as the public dataSource property.
 */
package com.talvevo.recipes.data.local.mapping

class PreferencesHolder(val dataSource : SettingsStore)
