package com.talvevo.recipes.common.viewutil

import org.joda.time.DateTime
import org.joda.time.e_2

fun DateTime.isWithinInterval(date: Long) : Boolean {
    val dateTime = withMillis(date)
    val interval = dateTime.plusMillis(20000)
    return interval.b(e_2.a())
}
