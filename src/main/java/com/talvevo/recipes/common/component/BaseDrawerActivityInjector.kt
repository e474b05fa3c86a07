/*
 * Narrows BaseActivityInjector to drawer activities through the covariant type parameter, adding
 * no members.
 */
package com.talvevo.recipes.common.component

import com.talvevo.recipes.old_activities.BaseDrawerDaggerActivity

abstract class BaseDrawerActivityInjector<out T: BaseDrawerDaggerActivity>: BaseActivityInjector<T>()
