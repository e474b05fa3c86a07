/*
 * True when the timestamp plus 20 seconds is after DateTimeUtils' current time; now supplies only
 * zone and chronology.
 */
package com.talvevo.recipes.common.viewutil

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils

fun isWithinInterval(now: DateTime, date: Long) : Boolean {
    val dateTime = now.withMillis(date)
    val interval = dateTime.plusMillis(20000)
    return interval.isAfter(DateTimeUtils.currentTimeMillis())
}
