/*
 * Formats a count compactly with a k, M or G suffix, keeping one decimal only when it is nonzero
 * and the result is below 10; e.g. 1500 gives 1.5k, 1000 gives 1k and 15000 gives 15k.
 */
package com.talvevo.recipes.common.usecase

import java.util.TreeMap

class NumberFormatter {
  private val suffixes = TreeMap<Long, String>()

  init {
    suffixes.put(1000L, "k")
    suffixes.put(1000 * 1000L, "M")
    suffixes.put(1000 * 1000 * 1000L, "G")
  }

  fun format(value: Long): String {
    // MIN_VALUE cannot be negated, so it is first nudged up by one.
    if (value == java.lang.Long.MIN_VALUE) return format(java.lang.Long.MIN_VALUE + 1)
    if (value < 0) return "-" + format(-value)
    if (value < 1000L)
      return java.lang.Long.toString(value)

    val e = suffixes.floorEntry(value)
    val divideBy = e!!.key
    val suffix = e.value

    val truncated = value / (divideBy / 10)
    val hasDecimal = truncated < 100 && truncated / 10.toDouble() != (truncated / 10).toDouble()
    return (if (hasDecimal) truncated/10.toDouble() else truncated / 10).toString() + suffix
  }
}
