/*
 * Gives GoogleDriveBackup a base that injects its dependencies only after a Context is attached.
 * The constructor registers a listener, and the listener calls inject. inject fetches the
 * activity's component, casts it to GoogleDriveBackup_GeneratedInjector and hands this activity
 * over once.
 */
package com.zalrovik.timestamp.ui.activities.backup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalrovik.timestamp.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GoogleDriveBackup extends BaseActivity {
    /**
     * Keeps inject from reaching the component more than once for the same activity.
     */
    private boolean injected = false;

    Hilt_GoogleDriveBackup() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_GoogleDriveBackup.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Set before injecting, so any re-entry stops at the check. If this activity is not a
            // GeneratedComponentManagerHolder, or its component lacks the injector interface, a
            // ClassCastException follows.
            this.injected = true;
            ((GoogleDriveBackup_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGoogleDriveBackup((GoogleDriveBackup) UnsafeCasts.unsafeCast(this));
        }
    }
}
