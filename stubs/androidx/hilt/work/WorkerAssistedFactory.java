// Stands in for androidx.hilt.work.WorkerAssistedFactory (androidx.hilt:hilt-work), which is not served here.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

/**
 * Creates a worker from the two arguments WorkManager supplies at run time; the worker's other
 * dependencies come from the component.
 */
public interface WorkerAssistedFactory<T extends ListenableWorker> {
  T create(Context context, WorkerParameters params);
}
