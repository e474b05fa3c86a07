/*
 * Holds a fixed delay of 1000 milliseconds and returns it through a read-only getter.
 */
package com.talvevo.recipes.feature.home.factory

object DelayConstants {
    private val DELAY_MILLIS: Long = 1000

    fun getDelayMillis(): Long {
        return DELAY_MILLIS
    }
}
