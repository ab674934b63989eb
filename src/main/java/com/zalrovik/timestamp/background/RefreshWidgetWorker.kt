/*
 * Runs as a background job that redraws every home-screen widget recorded in AppSettings. For each
 * stored entry it parses the widget id out of the key and passes it, with the settings and the
 * timer repository, to updateAppWidget. All of this runs on the IO dispatcher.
 */
package com.zalrovik.timestamp.background

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.ui.widget.updateAppWidget
import com.zalrovik.timestamp.utils.AppSettings
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@HiltWorker
class RefreshWidgetWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val appSettings: AppSettings,
    private val userTimerRepository: UserTimerRepository
) : CoroutineWorker(context, params) {

    /**
     * The whole loop sits in one try, so the first widget that throws stops the remaining widgets
     * and turns the run into a failure.
     */
    override suspend fun doWork(): ListenableWorker.Result = withContext(Dispatchers.IO) {
        try {
            // With no widgets registered the map is empty, and the work still reports success.
            appSettings.getAllWidgetIds().forEach {
                // The key names the widget, so "widget_for_user_timer_12" becomes 12. A key whose
                // remainder is not a number throws NumberFormatException, which the catch below
                // turns into failure.
                val widgetId = it.key.replace("widget_for_user_timer_", "").toInt()

                val appWidgetManager = AppWidgetManager.getInstance(context)

                updateAppWidget(
                    context,
                    appWidgetManager,
                    widgetId,
                    appSettings,
                    userTimerRepository,
                )
            }

            ListenableWorker.Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            ListenableWorker.Result.failure()
        }
    }
}
