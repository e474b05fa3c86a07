/*
 * Generic base for injectors tied to a BaseDaggerDialogFragment subtype; it declares no members.
 */
package com.talvevo.recipes.common.component

import com.talvevo.recipes.common.ui.BaseDaggerDialogFragment

abstract class BaseDialogFragmentInjector<out T: BaseDaggerDialogFragment>
