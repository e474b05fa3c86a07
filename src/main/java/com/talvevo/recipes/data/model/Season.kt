/*
 * Four seasons; Recipe parcels each listed season by its constant name.
 */
package com.talvevo.recipes.data.model

enum class Season { WINTER, SPRING, SUMMER, FALL }
