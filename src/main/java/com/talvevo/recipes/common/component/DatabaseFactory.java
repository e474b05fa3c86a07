/*
 * Supplies the app's local data source to the injection graph. Each get call takes a Context from
 * the provider and builds a Room database named "recipes-database.db". The constructor is public,
 * so a caller passes the module and the context provider to it directly.
 */
package com.talvevo.recipes.common.component;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.talvevo.recipes.data.local.db.AppLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseFactory implements Factory<AppLocalDataSource> {
  private final DataModule module;

  private final Provider<Context> context;

  public DatabaseFactory(DataModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  @Override
  public AppLocalDataSource get() {
    Context context = this.context.get();
    if ("recipes-database.db".trim().length() == 0) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
    }
    // Each call builds a new database instance, because nothing in this class keeps the one it
    // built.
    RoomDatabase database = Room.databaseBuilder(context,
        AppLocalDataSource.class,
        "recipes-database.db").build();
    // The built database is held as a RoomDatabase, so it is cast back to AppLocalDataSource
    // before the null check.
    return (AppLocalDataSource) Preconditions.checkNotNull((AppLocalDataSource) database, "Cannot return null from a non-@Nullable @Provides method");
  }

}
