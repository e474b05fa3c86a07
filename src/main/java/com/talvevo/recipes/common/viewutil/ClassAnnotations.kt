package com.talvevo.recipes.common.viewutil

import com.talvevo.recipes.common.annotations.TrackedScreen

fun Any.getAnnotationValue() : String? {
    return this::class.java.getAnnotation(TrackedScreen::class.java)?.name
}
