/*
 * Exposes KeyModule's class-name string as a Dagger Factory, with get and the static provide both
 * delegating to TimerViewModel_HiltModules.KeyModule.provide.
 */
package com.zalrovik.timestamp.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module throws here, so it never reaches the set.
    return Preconditions.checkNotNullFromProvides(TimerViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The single shared factory is built only when create first touches this holder, through JVM
   * class initialization.
   */
  private static final class InstanceHolder {
    private static final TimerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
