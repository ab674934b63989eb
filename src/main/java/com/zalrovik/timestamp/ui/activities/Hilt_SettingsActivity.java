/*
 * Gives SettingsActivity a base that postpones injection until a Context is available. The
 * constructor adds a context-available listener that calls inject. inject takes the activity's
 * component, casts it to SettingsActivity_GeneratedInjector and injects this activity once.
 */
package com.zalrovik.timestamp.ui.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalrovik.timestamp.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SettingsActivity extends BaseActivity {
    /**
     * Guards inject so the component is asked at most once per activity instance.
     */
    private boolean injected = false;

    Hilt_SettingsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_SettingsActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Set before the component call, so repeat calls return early. Both casts require this
            // activity to be a GeneratedComponentManagerHolder whose component implements
            // SettingsActivity_GeneratedInjector.
            this.injected = true;
            ((SettingsActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSettingsActivity((SettingsActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
