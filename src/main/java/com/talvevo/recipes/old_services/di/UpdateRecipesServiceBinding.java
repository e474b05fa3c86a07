/*
 * A Dagger module that puts the service's subcomponent builder into the injector-factory map,
 * keyed by the service class.
 */
package com.talvevo.recipes.old_services.di;

import com.talvevo.recipes.old_services.UpdateRecipesService;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the Dagger subcomponent through which AndroidInjector injects UpdateRecipesService,
 * including its RecipeUpdater.
 */
@Module(subcomponents = UpdateRecipesServiceBinding.UpdateRecipesServiceSubcomponent.class)
public abstract class UpdateRecipesServiceBinding {

    @Subcomponent
    public interface UpdateRecipesServiceSubcomponent extends AndroidInjector<UpdateRecipesService> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UpdateRecipesService> {}
    }

    @Binds
    @IntoMap
    @ClassKey(UpdateRecipesService.class)
    abstract AndroidInjector.Factory<?> bindUpdateRecipesServiceInjectorFactory(
            UpdateRecipesServiceSubcomponent.Builder builder);
}
