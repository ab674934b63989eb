/*
 * Hooks injection for TimerWidgetConfigureActivity into the activity's context lifecycle. The
 * constructor registers a listener, and when a context becomes available the listener calls
 * inject(). inject() then fetches the component from this activity and has it fill the activity's
 * fields.
 */
package com.zalrovik.timestamp.ui.widget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalrovik.timestamp.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TimerWidgetConfigureActivity extends BaseActivity {
  Hilt_TimerWidgetConfigureActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in the constructor, so injection is in place before any later context-available
    // dispatch.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Guards inject(), which both the listener and subclass code can reach.
   */
  private boolean injected = false;

  @Override
  protected void inject() {
    // The flag is set before the injection call, so a second call does nothing, and a failed
    // injection is not retried. The casts throw ClassCastException unless this object implements
    // GeneratedComponentManagerHolder and is a TimerWidgetConfigureActivity.
    if (!injected) {
      injected = true;
      ((TimerWidgetConfigureActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTimerWidgetConfigureActivity((TimerWidgetConfigureActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
