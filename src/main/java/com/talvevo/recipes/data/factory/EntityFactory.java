package com.talvevo.recipes.data.factory;

/**
 * Just a way to create instances for entity class.
 */
public final class EntityFactory implements dagger.a.b_2 {

  /**
   * Eager singleton, though a() builds a new RecipeStatsParser on every call.
   */
  private static final EntityFactory instance = new EntityFactory();

  public static EntityFactory getInstance() {
    return instance;
  }

  @Override
  public final Object a() {
    return new RecipeStatsParser();
  }
}
