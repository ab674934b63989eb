/*
 * Builds the app's fixed catalogues from string resources and provides small helpers for milestone
 * progress, minute conversion, threading, app restart, widget-refresh scheduling and analytics.
 * String keys link the catalogues. Prefill timers name costing ids that getCostingById resolves.
 * Milestone keys must match across the label lookup, MILESTONE_DURATIONS and the ordered list that
 * getNextMilestone walks. The periodic widget job is cancelled by tag before it is enqueued again,
 * so each scheduling call starts a fresh job.
 */
package com.zalrovik.timestamp.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.text.format.Formatter

import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.background.RefreshWidgetWorker
import com.zalrovik.timestamp.data.model.Costing
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.ui.activities.HomeActivity

import java.util.Locale
import java.util.concurrent.TimeUnit

fun Context.moneyCosting() =
    Costing(R.drawable.payments, getString(R.string.money), getString(R.string.cost_money_desc), "costing_money")

fun Context.timeCosting() =
    Costing(R.drawable.schedule, getString(R.string.time), getString(R.string.cost_time_desc), "costing_time")

fun Context.mindSpaceCosting() =
    Costing(R.drawable.sentiment_calm, getString(R.string.mind_space), getString(R.string.mind_space_desc), "costing_mind_space")

/**
 * Builds a new mutable list on every call, in the order money, time, mind space, with labels
 * resolved through the receiver Context's resources.
 */
fun Context.getAllCosting() = mutableListOf<Costing>().apply {
    add(moneyCosting())
    add(timeCosting())
    add(mindSpaceCosting())
}

/**
 * Any id not listed falls back to the mind-space costing, so the result is never null.
 */
fun Context.getCostingById(costingId: String) = when(costingId) {
    "costing_money" -> moneyCosting()
    "costing_time" -> timeCosting()
    "costing_mind_space" -> mindSpaceCosting()
    else -> mindSpaceCosting()
}

/**
 * The third argument of each entry is a costing id that getCostingById maps back; an id it does
 * not recognise would resolve to mind space.
 */
fun Context.getAllPrefillTimers() = mutableListOf<PrefillTimer>().apply {
    add(PrefillTimer(getString(R.string.custom_timer), "CUSTOM_TIMER", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.smoking), "SMOKING", "costing_money"))
    add(PrefillTimer(getString(R.string.alcohol), "ALCOHOL", "costing_money"))
    add(PrefillTimer(getString(R.string.drugs), "DRUGS", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.weed), "WEED", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.porn), "PORN", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.video_games), "VIDEO_GAMES", "costing_time"))
    add(PrefillTimer(getString(R.string.watching_tv), "WATCHING_TV", "costing_time"))
    add(PrefillTimer(getString(R.string.impulsive_shopping), "IMPULSIVE_SHOPPING", "costing_money"))
    add(PrefillTimer(getString(R.string.social_media), "SOCIAL_MEDIA", "costing_time"))
    add(PrefillTimer(getString(R.string.over_eating), "OVER_EATING", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.junk), "JUNK", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.coffee), "COFFEE", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.procrastination), "PROCRASTINATION", "costing_time"))
    add(PrefillTimer(getString(R.string.lie), "LIE", "costing_mind_space"))
    add(PrefillTimer(getString(R.string.gambling), "GAMBLING", "costing_money"))
    add(PrefillTimer(getString(R.string.sugar), "SUGAR", "costing_mind_space"))
}

/**
 * Any key other than the two from getAllTimeUnit yields the blank string resource.
 */
fun Context.getTimeText(time: String) =
    if (time == "time_minutes")
        getString(R.string.minutes)
    else if (time == "time_hours")
        getString(R.string.hours)
    else
        getString(R.string.blank)

fun Context.getAllTimeUnit() = listOf("time_minutes", "time_hours")

fun Context.getMileStoneText(mileStone: String) =
    when(mileStone) {
        "MS_HOUR" -> getString(R.string._1_hour)
        "MS_24_HOUR" -> getString(R.string._24_hour)
        "MS_3_DAYS" -> getString(R.string._3_days)
        "MS_1_WEEK" -> getString(R.string._1_week)
        "MS_10_DAYS" -> getString(R.string._10_days)
        "MS_2_WEEK" -> getString(R.string._2_weeks)
        "MS_MONTH" -> getString(R.string._1_month)
        "MS_3_MONTH" -> getString(R.string._3_months)
        "MS_6_MONTH" -> getString(R.string._6_months)
        "MS_YEAR" -> getString(R.string._1_year)
        "MS_2_YEAR" -> getString(R.string._2_years)
        "MS_5_YEAR" -> getString(R.string._5_years)
        else -> getString(R.string.not_supported)
    }

/**
 * Months and years are fixed day counts rather than calendar lengths; for example MS_3_MONTH is 90
 * days, which is 7,776,000,000 ms.
 */
val MILESTONE_DURATIONS = mapOf(
    "MS_HOUR" to TimeUnit.HOURS.toMillis(1),
    "MS_24_HOUR" to TimeUnit.DAYS.toMillis(1),
    "MS_3_DAYS" to TimeUnit.DAYS.toMillis(3),
    "MS_1_WEEK" to TimeUnit.DAYS.toMillis(7),
    "MS_10_DAYS" to TimeUnit.DAYS.toMillis(10),
    "MS_2_WEEK" to TimeUnit.DAYS.toMillis(14),
    "MS_MONTH" to TimeUnit.DAYS.toMillis(30),
    "MS_3_MONTH" to TimeUnit.DAYS.toMillis(90),
    "MS_6_MONTH" to TimeUnit.DAYS.toMillis(180),
    "MS_YEAR" to TimeUnit.DAYS.toMillis(365),
    "MS_2_YEAR" to TimeUnit.DAYS.toMillis(730),
    "MS_5_YEAR" to TimeUnit.DAYS.toMillis(1825)
)

/**
 * This order defines the progression used by getNextMilestone, and each key needs a matching entry
 * in MILESTONE_DURATIONS and getMileStoneText.
 */
fun getAllMileStone() =
    listOf(
        "MS_HOUR", "MS_24_HOUR", "MS_3_DAYS", "MS_1_WEEK", "MS_10_DAYS", "MS_2_WEEK",
        "MS_MONTH", "MS_3_MONTH", "MS_6_MONTH", "MS_YEAR", "MS_2_YEAR", "MS_5_YEAR"
    )

/**
 * Returns null for the last milestone or an unknown key; for example MS_YEAR gives MS_2_YEAR and
 * MS_5_YEAR gives null.
 */
fun getNextMilestone(currentMilestone: String): String? {
    val milestones = getAllMileStone()
    val currentIndex = milestones.indexOf(currentMilestone)
    return if (currentIndex != -1 && currentIndex < milestones.size - 1) {
        milestones[currentIndex + 1]
    } else null
}

fun calculatePercentage(lastTime: Long, milestone: String): Double {
    val currentTime = System.currentTimeMillis()
    // A milestone missing from the map is measured against one hour.
    val totalDuration = MILESTONE_DURATIONS[milestone] ?: TimeUnit.HOURS.toMillis(1)
    // For example, lastTime 12 hours ago with MS_24_HOUR gives 43,200,000 / 86,400,000 × 100 =
    // 50.0. Only the upper bound is capped, so a lastTime later than now gives a negative value.
    val percentage = (currentTime - lastTime).toDouble() / totalDuration * 100
    val cappedPercentage = if (percentage > 100) 100.0 else percentage

    // Rounded to one decimal; a fixed locale keeps the text parseable as a Double
    return String.format(Locale.ROOT, "%.1f", cappedPercentage).toDouble()
}

/**
 * Integer division and remainder truncate toward zero: 135 gives (2, 15), and -75 gives (-1, -15).
 */
fun convertToHoursAndMinutes(totalMinutes: Int): Pair<Int, Int> {
    val hours = totalMinutes / 60
    val minutes = totalMinutes % 60

    return Pair(hours, minutes)
}

fun isOnMainThread(): Boolean {
    return Looper.myLooper() == Looper.getMainLooper()
}

/**
 * When called on the main thread, the callback runs on a new thread and this returns before it
 * finishes; on any other thread it runs synchronously.
 */
fun ensureBackgroundThread(callback: () -> Unit) {
    if (isOnMainThread()) {
        Thread { callback() }.start()
    } else {
        callback()
    }
}

fun Long.getFileSize(context: Context): String{
    return Formatter.formatShortFileSize(context, this)
}

fun Activity.restartApp(runtimeExit: Boolean = true) {
    val intent = Intent(this, HomeActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    startActivity(intent)
    // Finishes this activity and those below it in the task that share its affinity, after
    // HomeActivity has been started.
    finishAffinity()
    // By default the process is also terminated, so in-memory state does not survive the restart;
    // a failure there is only printed.
    if (runtimeExit) {
        try {
            Runtime.getRuntime().exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

fun Context.startWidgetRefresh() {
    runWorkerAsap(RefreshWidgetWorker::class.java, "WIDGET_REFRESH_WORKER")
}

fun Context.schedulePeriodicWidgetRefresh() {
    val timeUnit = TimeUnit.MINUTES
    WorkManager.getInstance(this).apply {
        // Cancelling by tag before the enqueue means each call registers a new job, so the
        // 16-minute initial delay starts over.
        cancelAllWorkByTag("WIDGET_REFRESH_WORKER_AUTO")
        enqueueUniquePeriodicWork(
            "WIDGET_REFRESH_WORKER_AUTO",
            ExistingPeriodicWorkPolicy.UPDATE,
            PeriodicWorkRequest.Builder(RefreshWidgetWorker::class.java, 16L, timeUnit)
                .setInitialDelay(16L, timeUnit)
                .addTag("WIDGET_REFRESH_WORKER_AUTO")
                .build()
        )
    }
}

fun addFirebaseEvent(eventName: String) {
    showLog("Event Added $eventName")
    // Passing null parameters logs the event with its name only.
    Firebase.analytics.logEvent(eventName, null)
}

fun convertToMinutes(hours: Int, minutes: Int): Int {
    // Reverses convertToHoursAndMinutes for non-negative input; for example (2, 15) gives 135.
    return (hours * 60) + minutes
}
