/*
 * Gives HomeActivity a base that defers injection until the activity's Context becomes available.
 * A listener added in the constructor calls inject. inject runs at most once and passes this
 * activity to the HomeActivity injector taken from the activity's own component.
 */
package com.zalrovik.timestamp.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalrovik.timestamp.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HomeActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * Runs in every subclass constructor, before any Context exists.
   */
  Hilt_HomeActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Marked first, so repeat calls are no-ops. The cast fails with ClassCastException if this
      // is not a GeneratedComponentManagerHolder.
      injected = true;
      ((HomeActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_HomeActivity>unsafeCast(this)).generatedComponent()).injectHomeActivity(UnsafeCasts.<HomeActivity>unsafeCast(this));
    }
  }
}
