package com.zalrovik.timestamp.ui.widget;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for TimerProgressWidget. A receiver has no component of its own, so its fields come from the
 * application component, set on the first broadcast before AppWidgetProvider dispatches it.
 */
public abstract class Hilt_TimerProgressWidget extends AppWidgetProvider {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((TimerProgressWidget_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimerProgressWidget(UnsafeCasts.<TimerProgressWidget>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
