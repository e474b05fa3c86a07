package com.talvevo.recipes.data.factory;

/**
 * Just a way to create instances for entity class.
 */
public final class EntityFactory implements dagger.internal.Factory<RecipeStatsParser> {

  /**
   * Eager singleton, though get() builds a new RecipeStatsParser on every call.
   */
  private static final EntityFactory instance = new EntityFactory();

  public static EntityFactory create() {
    return instance;
  }

  @Override
  public final RecipeStatsParser get() {
    return new RecipeStatsParser();
  }
}
