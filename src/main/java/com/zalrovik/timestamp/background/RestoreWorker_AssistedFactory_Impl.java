/*
 * Implements the RestoreWorker factory contract by handing every create call to a single
 * RestoreWorker_Factory fixed at construction.
 */
package com.zalrovik.timestamp.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RestoreWorker_AssistedFactory_Impl implements RestoreWorker_AssistedFactory {
    private final RestoreWorker_Factory delegateFactory;

    RestoreWorker_AssistedFactory_Impl(RestoreWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public RestoreWorker create(Context context, WorkerParameters params) {
        return delegateFactory.get(context, params);
    }

    public static Provider<RestoreWorker_AssistedFactory> create(
            RestoreWorker_Factory delegateFactory) {
        // The wrapper goes into InstanceFactory, so callers that need a Provider always receive
        // this one object.
        return InstanceFactory.create(new RestoreWorker_AssistedFactory_Impl(delegateFactory));
    }
}
