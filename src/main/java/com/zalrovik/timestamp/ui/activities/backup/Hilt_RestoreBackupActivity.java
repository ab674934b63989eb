/*
 * Gives RestoreBackupActivity a base that waits for its Context before injecting. A listener
 * registered in the constructor calls inject. inject asks the activity's own component, cast to
 * RestoreBackupActivity_GeneratedInjector, to inject this instance, and it does so once.
 */
package com.zalrovik.timestamp.ui.activities.backup;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.zalrovik.timestamp.ui.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RestoreBackupActivity extends BaseActivity {
    /**
     * Records that injection has begun, so later inject calls do nothing.
     */
    private boolean injected = false;

    Hilt_RestoreBackupActivity() {
        // Only registers the listener, because the component cannot be reached before a Context
        // exists.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_RestoreBackupActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            // Flipped before the component call so a second call returns early. The casts require
            // this activity to be a GeneratedComponentManagerHolder whose component implements
            // RestoreBackupActivity_GeneratedInjector.
            this.injected = true;
            ((RestoreBackupActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectRestoreBackupActivity((RestoreBackupActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
