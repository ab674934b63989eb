/*
 * Provides the application-wide Hilt component and injects the application object. A
 * ComponentSupplier builds the Dagger singleton component around an ApplicationContextModule
 * wrapping this instance. The ApplicationComponentManager hands that component out through
 * generatedComponent, and onCreate performs the injection.
 */
package com.zalrovik.timestamp;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for AppClass. It creates the application component on first use and injects AppClass in
 * onCreate, before any activity, receiver or worker asks for the component.
 */
public abstract class Hilt_AppClass extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so repeated calls to hiltInternalInject on the same instance inject at
   * most once.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppClass_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_AppClass.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Runs before super.onCreate, so injected fields are already set once this call returns.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppClass_GeneratedInjector) generatedComponent()).injectAppClass(UnsafeCasts.<AppClass>unsafeCast(this));
    }
  }
}
