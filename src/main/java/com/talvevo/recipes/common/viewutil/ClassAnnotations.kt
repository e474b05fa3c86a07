/*
 * Returns the name of the TrackedScreen annotation on an object's class, or on the Class itself,
 * or null when absent.
 */
package com.talvevo.recipes.common.viewutil

import com.talvevo.recipes.common.annotations.TrackedScreen

fun Any.getAnnotationValue() : String? {
    val type = if (this is Class<*>) this else this::class.java
    return type.getAnnotation(TrackedScreen::class.java)?.name
}
