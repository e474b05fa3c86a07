/*
 * Wraps an AppLocalDataSource in a public read-only property and adds no behaviour of its own.
 */
package com.talvevo.recipes.feature.home.topbanner.interactor

import com.talvevo.recipes.data.local.db.AppLocalDataSource

class FeaturedLocalStore(val localDataSource: AppLocalDataSource)
