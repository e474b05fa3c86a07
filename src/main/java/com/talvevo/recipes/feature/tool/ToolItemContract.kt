/*
 * Declares what a single tool card can be told to show; every argument is a resource id except the
 * visibility flag.
 */
package com.talvevo.recipes.feature.tool

interface ToolItemContract {
    interface ToolItemView {

        fun setTitle(title: Int)

        fun setTitleColor(color: Int)

        fun setSubtitle(subtitle: Int)

        fun setIcon(icon: Int)

        fun setComingSoonVisibility(visibility: Int)

        fun setSideMargins(leftDimen: Int, rightDimen: Int)
    }
}
