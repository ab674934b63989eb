/*
 * Builds BackupWorker instances for WorkManager. The runtime Context and WorkerParameters come in
 * through create, and BackupWorker_Factory pairs them with the injected dependencies.
 */
package com.zalrovik.timestamp.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Forwards the runtime arguments to BackupWorker_Factory, which adds the injected dependencies.
 */
public final class BackupWorker_AssistedFactory_Impl implements BackupWorker_AssistedFactory {
    private final BackupWorker_Factory delegateFactory;

    BackupWorker_AssistedFactory_Impl(BackupWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public BackupWorker create(Context context, WorkerParameters params) {
        return delegateFactory.get(context, params);
    }

    /**
     * Wraps one instance in an InstanceFactory, so every get() on the returned Provider yields
     * that same assisted factory.
     */
    public static Provider<BackupWorker_AssistedFactory> create(
            BackupWorker_Factory delegateFactory) {
        return InstanceFactory.create(new BackupWorker_AssistedFactory_Impl(delegateFactory));
    }
}
