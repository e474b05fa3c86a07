/*
 * Tags a class with a screen name, kept at runtime so reflection can read it.
 */
package com.talvevo.recipes.common.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class TrackedScreen(
  val name: String)
