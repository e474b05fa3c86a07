/*
 * Generic base for injectors tied to a BaseDaggerFragment subtype; it declares no members.
 */
package com.talvevo.recipes.common.component

import com.talvevo.recipes.common.ui.BaseDaggerFragment

abstract class BaseFragmentInjector<out T: BaseDaggerFragment>
