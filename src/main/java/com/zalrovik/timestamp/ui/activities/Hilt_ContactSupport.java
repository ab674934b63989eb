/*
 * Gives ContactSupport a base that injects it once a Context exists. The constructor registers a
 * listener, and when the context arrives the listener calls inject. inject then gets the
 * activity's component and passes this instance to the component's ContactSupport injector.
 */
package com.zalrovik.timestamp.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalrovik.timestamp.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ContactSupport extends BaseActivity {
    /**
     * Set to true on the first inject, so later calls do nothing.
     */
    private boolean injected = false;

    Hilt_ContactSupport() {
        // Only registers the listener here, because injection needs a Context that is not yet
        // available during construction.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_ContactSupport.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Flipped before the component call, so a repeated call returns early even while
            // injection is running. The activity must be a GeneratedComponentManagerHolder whose
            // component implements ContactSupport_GeneratedInjector, or the casts throw
            // ClassCastException.
            this.injected = true;
            ((ContactSupport_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectContactSupport((ContactSupport) UnsafeCasts.unsafeCast(this));
        }
    }
}
