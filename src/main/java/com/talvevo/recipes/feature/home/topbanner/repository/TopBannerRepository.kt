package com.talvevo.recipes.feature.home.topbanner.repository

import com.talvevo.recipes.data.local.db.AppLocalDataSource

/**
 * Holds the local data source and declares no members of its own.
 */
internal class TopBannerRepository(private val localDataSource: AppLocalDataSource)
