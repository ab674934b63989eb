package com.zalrovik.timestamp.utils.extensions

import android.content.Context
import android.text.format.DateFormat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun Long.millisToLocalDate(): LocalDate = Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate()

fun YearMonth.displayText() = "${month.getDisplayName(TextStyle.FULL, Locale.getDefault())} $year"

fun getDate(time: Long): String = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(time)

/**
 * Follows the device's 12 or 24 hour setting.
 */
fun Long.getTime(context: Context): String = DateFormat.getTimeFormat(context).format(this)

fun getDateTime(time: Long, context: Context) = "${getDate(time)}, ${time.getTime(context)}"

/**
 * A span of time, e.g. 93784000 ms gives "1d 02h 03m 04s", or "1d 02h 03m" when short.
 */
fun formatMillisToTime(millis: Long, short: Boolean = false): String {
    val days = TimeUnit.MILLISECONDS.toDays(millis)
    val hours = TimeUnit.MILLISECONDS.toHours(millis) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
    return if (short) String.format(Locale.getDefault(), "%dd %02dh %02dm", days, hours, minutes)
    else String.format(Locale.getDefault(), "%dd %02dh %02dm %02ds", days, hours, minutes, seconds)
}

/**
 * Time passed since this moment. Short drops the seconds, for views refreshed only now and then.
 */
fun Long.formatMillisToElapsedTime(short: Boolean = false) = formatMillisToTime(System.currentTimeMillis() - this, short)

/**
 * Minutes as hours and minutes, e.g. 135 gives "2h 15m"; "time_hours" counts the value as hours.
 */
fun Int.convertTimeWithUnit(unit: String): String {
    val (hours, minutes) = convertToHoursAndMinutes(if (unit == "time_hours") this * 60 else this)
    return if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
}

/**
 * Picks a time of day on the day of time and passes the result in millis.
 */
fun pickTime(activity: FragmentActivity, time: Long, onPicked: (Long) -> Unit) {
    showTimePicker(activity.supportFragmentManager, activity, time, onPicked)
}

/**
 * Picks a date, then a time on it, starting from dateTime, and passes the result in millis.
 */
fun pickDateTime(fragment: Fragment, context: Context, dateTime: Long, onPicked: (Long) -> Unit) {
    // The date picker works in UTC midnights.
    val picker = MaterialDatePicker.Builder.datePicker()
        .setSelection(dateTime.millisToLocalDate().atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        .build()
    picker.addOnPositiveButtonClickListener { selection ->
        val picked = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = selection }
        val calendar = Calendar.getInstance().apply { timeInMillis = dateTime }
        calendar.set(picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH))
        showTimePicker(fragment.childFragmentManager, context, calendar.timeInMillis, onPicked)
    }
    picker.show(fragment.childFragmentManager, "date_picker")
}

private fun showTimePicker(fragmentManager: FragmentManager, context: Context, time: Long, onPicked: (Long) -> Unit) {
    val calendar = Calendar.getInstance().apply { timeInMillis = time }
    val picker = MaterialTimePicker.Builder()
        .setTimeFormat(if (DateFormat.is24HourFormat(context)) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
        .setHour(calendar.get(Calendar.HOUR_OF_DAY))
        .setMinute(calendar.get(Calendar.MINUTE))
        .build()
    picker.addOnPositiveButtonClickListener {
        calendar.set(Calendar.HOUR_OF_DAY, picker.hour)
        calendar.set(Calendar.MINUTE, picker.minute)
        onPicked(calendar.timeInMillis)
    }
    picker.show(fragmentManager, "time_picker")
}
