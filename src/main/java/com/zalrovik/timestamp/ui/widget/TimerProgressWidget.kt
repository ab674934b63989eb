/*
 * Home-screen widget provider that shows one user timer's title, icon and elapsed time.
 * AppSettings maps each widget id to a timer id. updateAppWidget loads that timer off the main
 * thread, fills a RemoteViews and pushes it to the AppWidgetManager, or shows a "not found" view
 * when no timer exists. Tapping the widget opens TimerDetailActivity for that timer. onEnabled
 * starts the periodic refresh, and onDeleted drops the stored mapping for removed widgets.
 */
package com.zalrovik.timestamp.ui.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.ui.activities.TimerDetailActivity
import com.zalrovik.timestamp.utils.AppSettings
import com.zalrovik.timestamp.utils.extensions.ensureBackgroundThread
import com.zalrovik.timestamp.utils.extensions.formatMillisToElapsedTime
import com.zalrovik.timestamp.utils.extensions.schedulePeriodicWidgetRefresh
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
class TimerProgressWidget : Hilt_TimerProgressWidget() {

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var userTimerRepository: UserTimerRepository

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Each widget is refreshed independently, and each call starts its own background
            // work.
            updateAppWidget(context, appWidgetManager, appWidgetId, appSettings, userTimerRepository)
        }
    }

    /**
     * The first widget starts the periodic refresh that keeps the elapsed time current.
     */
    override fun onEnabled(context: Context) {
        context.schedulePeriodicWidgetRefresh()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            // Clears the widget-to-timer mapping so deleted ids leave nothing behind in settings.
            appSettings.removeWidget(appWidgetId)
        }
    }
}

internal fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    appSettings: AppSettings,
    userTimerRepository: UserTimerRepository
) {
    // The repository lookup returns its result directly rather than through LiveData, so the read
    // and view building run on a background thread.
    ensureBackgroundThread {
        var timerName : String? = null
        var timeElapsed : String? = null
        val widgetTimerId = appSettings.getUserTimerIdForWidget(appWidgetId)
        val widgetUserTimer = userTimerRepository.getByIdInstantly(widgetTimerId)
        val views = RemoteViews(
            context.packageName,
            R.layout.addiction_progress_widget
        )
        // When the timer is missing, the click still opens TimerDetailActivity, with TIMER_ID set
        // to -1.
        setupAppOpenIntent(
            context,
            views,
            R.id.widget_holder,
            widgetUserTimer?.dbId ?: -1
        )
        // setImageViewResource returns Unit, never null, so the fallback branch runs only when
        // widgetUserTimer itself is null.
        widgetUserTimer?.run {
            timeElapsed = lastTime.formatMillisToElapsedTime(true)
            timerName = timerDetail.title
            views.setImageViewResource(R.id.logo,timerDetail.icon)
        } ?: kotlin.run {
            timeElapsed = "~"
            timerName = context.getString(R.string.not_found)
            views.setImageViewResource(R.id.logo,R.drawable.avg_pace)
        }
        views.setTextViewText(R.id.time_progress, timeElapsed)
        views.setTextViewText(R.id.addiction_name, timerName)


        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}

/**
 * dbId is also the PendingIntent request code, so different timers get separate intents, and
 * FLAG_UPDATE_CURRENT refreshes the extras of an existing one. For example, two widgets showing
 * timer 5 share one PendingIntent, and a missing timer uses request code -1.
 */
internal fun setupAppOpenIntent(context: Context, views: RemoteViews,viewId:Int, dbId:Int) {
    val intent = Intent(context, TimerDetailActivity::class.java)
    intent.putExtra("TIMER_ID", dbId)  //passing pk of the user timer to load related information
    views.setOnClickPendingIntent(viewId,
        PendingIntent.getActivity(context,dbId,intent,PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
}
