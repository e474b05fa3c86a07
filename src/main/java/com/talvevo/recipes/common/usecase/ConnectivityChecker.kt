/*
 * Reports whether the device's active network is connected, and answers false when the system has
 * no active network at all.
 */
package com.talvevo.recipes.common.usecase

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityChecker(private val context: Context) {
  fun isConnected(): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfo = manager.activeNetworkInfo
    return networkInfo != null && networkInfo.isConnected
  }
}
