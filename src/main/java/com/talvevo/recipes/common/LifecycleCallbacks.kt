/*
 * Nests LifecycleListener, whose single onEvent method takes no arguments.
 */
package com.talvevo.recipes.common

interface LifecycleCallbacks {

    interface LifecycleListener{

        fun onEvent()
    }



}
