// Stands in for androidx.hilt.work.HiltWrapper_WorkerFactoryModule (androidx.hilt:hilt-work), which is not served here.
package androidx.hilt.work;

import androidx.work.ListenableWorker;

import dagger.Module;
import dagger.multibindings.Multibinds;

import java.util.Map;

/**
 * Declares the worker-factory map, so it exists (empty) even when no worker binds into it.
 */
@Module
public abstract class HiltWrapper_WorkerFactoryModule {
  @Multibinds
  abstract Map<String, WorkerAssistedFactory<? extends ListenableWorker>> workerFactoriesMap();
}
