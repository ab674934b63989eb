/*
 * Contributes RefreshWidgetWorker's assisted factory to a string-keyed map of worker factories.
 * The key must equal the worker's fully qualified class name, or a lookup by that name will not
 * find it.
 */
package com.zalrovik.timestamp.background;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface RefreshWidgetWorker_HiltModule {

    @Binds
    @IntoMap
    @StringKey("com.zalrovik.timestamp.background.RefreshWidgetWorker")
    WorkerAssistedFactory<? extends ListenableWorker> bind(
            RefreshWidgetWorker_AssistedFactory factory);
}
