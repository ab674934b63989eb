package com.zalrovik.timestamp.utils.extensions

import android.content.Context
import android.os.Build
import android.util.Log

fun showLog(message: String) {
    Log.d("TimeStamp", message)
}

/**
 * For values that are never null in practice; a null throws here rather than further on.
 */
fun <T : Any> T?.unlikelyToBeNull(): T = requireNotNull(this)

/**
 * App version and device details, put at the top of feedback mails.
 */
fun Context.getDeviceInfo(): String {
    val versionName = packageManager.getPackageInfo(packageName, 0).versionName
    return "App version: $versionName\nDevice: ${Build.MANUFACTURER} ${Build.MODEL}\n" +
        "Android: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"
}
