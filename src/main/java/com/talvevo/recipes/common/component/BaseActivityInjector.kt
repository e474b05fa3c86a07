/*
 * Generic base for injectors tied to a BaseDaggerActivity subtype; it declares no members.
 */
package com.talvevo.recipes.common.component

import com.talvevo.recipes.common.ui.BaseDaggerActivity

abstract class BaseActivityInjector<out T: BaseDaggerActivity>
