/*
 * Context helpers for toasts, night-mode checks, opening store and web links, sharing, scheduling
 * one-shot background work and getting system services. tryCatch underpins openUrl and rateReview.
 * It turns a thrown Exception into a failed Result, so those callers show a toast instead of
 * letting the exception escape.
 */
package com.zalrovik.timestamp.utils.extensions

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.zalrovik.timestamp.R

import java.util.concurrent.TimeUnit

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

/**
 * Masking uiMode drops its device-type bits, so only the night bits are compared; an undefined
 * night mode counts as not night.
 */
val Context.isNight: Boolean
    get() = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

fun Context.getBroadcastManager(): LocalBroadcastManager
    = LocalBroadcastManager.getInstance(this)

/**
 * Only Exception subclasses are caught, and the stack trace is printed before the exception is
 * wrapped in a failed Result.
 */
inline fun <T> tryCatch(block: () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: Exception) {
        e.printStackTrace()
        Result.failure(e)
    }
}

fun Context.openUrl(url: String) {
    tryCatch {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }.onFailure {
        showToast("No App found for opening this link!")
    }
}

fun Context.rateReview() {
    val uri = Uri.parse("market://details?id=$packageName")
    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
    // NO_HISTORY keeps the store screen off the back stack once the user leaves it, and
    // MULTIPLE_TASK together with NEW_DOCUMENT opens it as a separate task.
    goToMarket.addFlags(
        Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
    )
    tryCatch {
        startActivity(goToMarket)
    }.onFailure {
        showToast("No App found for opening this link!")
    }
}

fun Context.shareApp() {
    val sendIntent = Intent()
        .apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, packageName))
            type = "text/plain"
        }

    startActivity(sendIntent)
}

fun Context.runWorkerAsap(
    workClass: Class<*>,
    tag: String,
    workPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE
): Boolean {
    // Every job already carrying this tag is cancelled before the new request is enqueued under
    // the same tag as its unique work name.
    WorkManager.getInstance(this).cancelAllWorkByTag(tag)

    return try {
        // The worker starts only while a network connection is available, despite the zero initial
        // delay.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        @Suppress("UNCHECKED_CAST")
        val workRequest = OneTimeWorkRequest.Builder(workClass as Class<out ListenableWorker>)
            .setInitialDelay(0, TimeUnit.MILLISECONDS)
            .addTag(tag)
            .setConstraints(constraints)
            .build()
        // Returns true once the work is enqueued, which does not mean it has run; any exception
        // while building or enqueueing returns false.
        WorkManager.getInstance(this).enqueueUniqueWork(tag, workPolicy, workRequest)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

fun Context.notificationManager(): NotificationManager =
    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
