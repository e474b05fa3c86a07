/*
 * An empty class with no members or behavior.
 */
package com.talvevo.recipes.common.usecase

class ReservedUtil
