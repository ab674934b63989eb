/*
 * Implements the RefreshWidgetWorker factory contract by forwarding each create call to a
 * RefreshWidgetWorker_Factory held for the object's lifetime.
 */
package com.zalrovik.timestamp.background;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RefreshWidgetWorker_AssistedFactory_Impl implements RefreshWidgetWorker_AssistedFactory {
    private final RefreshWidgetWorker_Factory delegateFactory;

    /**
     * The constructor is package-private, so outside code gets an instance only through the static
     * create method.
     */
    RefreshWidgetWorker_AssistedFactory_Impl(RefreshWidgetWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public RefreshWidgetWorker create(Context context, WorkerParameters params) {
        return delegateFactory.get(context, params);
    }

    public static Provider<RefreshWidgetWorker_AssistedFactory> create(
            RefreshWidgetWorker_Factory delegateFactory) {
        // InstanceFactory returns this same wrapper on every get, so one delegate serves every
        // worker built.
        return InstanceFactory.create(new RefreshWidgetWorker_AssistedFactory_Impl(delegateFactory));
    }
}
