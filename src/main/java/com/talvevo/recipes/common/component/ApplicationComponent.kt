/*
 * Dagger component that injects into RecipesApplication; its Builder must be given the Application
 * instance, which it binds, before build is called.
 */
package com.talvevo.recipes.common.component

import android.app.Application
import com.talvevo.recipes.RecipesApplication
import dagger.BindsInstance
import dagger.Component

@Component()
interface ApplicationComponent {

    fun inject(app: RecipesApplication)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun application(application: Application): Builder

        fun build(): ApplicationComponent
    }

}
