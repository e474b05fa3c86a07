/*
 * Wraps a SettingsStore as dataSource, which PopularPresenter uses to read and write its last
 * update timestamp.
 */
package com.talvevo.recipes.feature.home.popular.data.local

import com.talvevo.recipes.data.local.mapping.SettingsStore

class PopularUpdateStore(val dataSource: SettingsStore)
