/*
 * Wraps an Android Resources instance so it can be passed as one object.
 */
package com.talvevo.recipes.feature.search.mapping

import android.content.res.Resources

class ResourcesHolder(val resources: Resources)
