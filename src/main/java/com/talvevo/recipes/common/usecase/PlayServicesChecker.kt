/*
 * Reports whether Google Play services are usable on the device: only ConnectionResult.SUCCESS
 * gives true, and every other result code gives false.
 */
package com.talvevo.recipes.common.usecase

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesChecker(private val context: Context, private val googleApiAvailability: GoogleApiAvailability) {
  fun isAvailable(): Boolean {
      val playResult = googleApiAvailability.isGooglePlayServicesAvailable(context)
      return playResult == ConnectionResult.SUCCESS
  }
}
