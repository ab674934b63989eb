/*
 * Registers AppViewModel with Hilt through two Dagger modules: one binds it into a ViewModel map
 * keyed by its class name, the other adds that same name to a string set.
 */
package com.zalrovik.timestamp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppViewModel_HiltModules {
  private AppViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string equals the value KeyModule.provide returns, so both multibindings name the
     * same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalrovik.timestamp.viewmodels.AppViewModel")
    public abstract ViewModel binds(AppViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds one element to a Dagger set of strings, where an equal duplicate would collapse into a
     * single entry.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.zalrovik.timestamp.viewmodels.AppViewModel";
    }
  }
}
