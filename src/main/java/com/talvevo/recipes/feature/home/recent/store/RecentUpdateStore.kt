/*
 * Stores the current time in milliseconds under the key that RecentRecipesPresenter.start reads
 * for its one-day staleness check.
 */
package com.talvevo.recipes.feature.home.recent.store

import com.talvevo.recipes.data.local.mapping.SettingsStore
import org.joda.time.DateTime

class RecentUpdateStore(val dataSource: SettingsStore) {
    fun saveLastUpdate() {
        val now = DateTime.now()
        dataSource.putLong("LAST_RECENT_RECIPES_USER_UPDATE", now.millis)
    }

}
