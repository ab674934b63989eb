/*
 * Registers TimerViewModel with Hilt: BindsModule places it in a ViewModel map under its fully
 * qualified class name, and KeyModule adds the same name to a string set.
 */
package com.zalrovik.timestamp.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimerViewModel_HiltModules {
  private TimerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body; Dagger uses its parameter type as the implementation stored in the
     * map.
     */
    @Binds
    @IntoMap
    @StringKey("com.zalrovik.timestamp.viewmodels.TimerViewModel")
    public abstract ViewModel binds(TimerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the StringKey above for both entries to refer to the same view model.
      return "com.zalrovik.timestamp.viewmodels.TimerViewModel";
    }
  }
}
