/*
 * Declares the factory contract that builds a RestoreWorker from a Context and WorkerParameters.
 */
package com.zalrovik.timestamp.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface RestoreWorker_AssistedFactory extends WorkerAssistedFactory<RestoreWorker> {

}
