/*
 * Wraps a UserTimer together with its relapses and derives day checks, streak lengths, the total
 * wasted amount and progress from them. Most properties just forward to userTimer. lastTime is the
 * latest relapse time, or the timer start when there are none, and it feeds both percentage and
 * the final "up to now" leg of each streak. Day checks use the device's default time zone, and the
 * streak methods and isDateInBetween read the current clock, so results shift with zone and time.
 * The streak methods work in milliseconds and are formatted by longestStreak and smallestStreak.
 */
package com.zalrovik.timestamp.data.model

import com.hbb20.countrypicker.models.CPCountry
import com.zalrovik.timestamp.utils.extensions.calculatePercentage
import com.zalrovik.timestamp.utils.extensions.convertTimeWithUnit
import com.zalrovik.timestamp.utils.extensions.formatMillisToTime

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Calendar

data class UserTimerWithRelapses(
    val userTimer: UserTimer = UserTimer(),
    val relapses: List<Relapse> = emptyList(),
) {
    /**
     * Collects the relapses that fall on the same local calendar day as longDate, using the
     * default time zone. The list keeps the order of relapses and is empty when none match.
     */
    fun getRelapsesOnThisDate(
        longDate: Long
    ): List<Relapse> {
        val relapsesOnThisDate = mutableListOf<Relapse>()
        val longDateCalendar = Calendar.getInstance()
        longDateCalendar.timeInMillis = longDate
        // Year, month and day are read in the default zone and rebuilt as that day's midnight, so
        // 09:00 and 23:59 on one local day both become the same 00:00 value.
        val longDateYear = longDateCalendar.get(Calendar.YEAR)
        val longDateMonth = longDateCalendar.get(Calendar.MONTH)
        val longDateDay = longDateCalendar.get(Calendar.DAY_OF_MONTH)

        // Zero out time part for long date
        val longStartOfDay = Calendar.getInstance().apply {
            set(longDateYear, longDateMonth, longDateDay, 0, 0, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        // Each relapse is normalised the same way, which costs two Calendar instances per relapse
        // on every call.
        relapses.forEach { relapse ->
            val relapseCalendar = Calendar.getInstance()
            relapseCalendar.timeInMillis = relapse.time
            val relapseYear = relapseCalendar.get(Calendar.YEAR)
            val relapseMonth = relapseCalendar.get(Calendar.MONTH)
            val relapseDay = relapseCalendar.get(Calendar.DAY_OF_MONTH)

            // Zero out time part for relapse date
            val relapseStartOfDay = Calendar.getInstance().apply {
                set(relapseYear, relapseMonth, relapseDay, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis

            // Equal midnights mean the same local day, so a relapse one minute past midnight
            // belongs to the next day.
            if (longStartOfDay == relapseStartOfDay) {
                relapsesOnThisDate.add(relapse)
            }
        }
        return relapsesOnThisDate
    }

    /**
     * Builds the full list and only tests that it is non-empty; isDateInAnyRelapseRange asks the
     * same question for a LocalDate.
     */
    fun hasAnyRelapseOnThisDate(longDate: Long): Boolean {
        return getRelapsesOnThisDate(
            longDate = longDate,
        ).isNotEmpty()
    }

    val dbId: Int
        get() = userTimer.dbId

    val addictionId: String
        get() = userTimer.timerId

    val timerCostingId: String
        get() = userTimer.getCostingId()

    val startTime: Long
        get() = userTimer.startTime


    private fun getLargestEndTime(): Long {
        // maxByOrNull scans every relapse, so list order does not matter; an empty list falls back
        // to the timer start.
        return relapses.maxByOrNull {
            it.time
        }?.time ?: userTimer.startTime
    }
    val lastTime: Long
        get() = getLargestEndTime()

    fun getCurrentWasted(){
    }


    fun isDateInAnyRelapseRange(date: LocalDate): Boolean {
        val zoneId = ZoneId.systemDefault()
        // Each relapse time is turned into a local date in the default zone and compared by day
        // only.
        return relapses.any { relapse ->
            val startDate = Instant.ofEpochMilli(relapse.time)
                .atZone(zoneId)
                .toLocalDate()

            date.isEqual(startDate)
        }
    }

    fun isDateInBetween(date: LocalDate): Boolean {
        val zoneId = ZoneId.systemDefault()

        val currentTime = System.currentTimeMillis()

        val startLocalDate = Instant.ofEpochMilli(startTime).atZone(zoneId).toLocalDate()
        val currentLocalDate = Instant.ofEpochMilli(currentTime).atZone(zoneId).toLocalDate()

        // The range is inclusive at both ends: the start's day and today count, and tomorrow does
        // not.
        return !date.isBefore(startLocalDate) && !date.isAfter(currentLocalDate)
    }

    fun getAllWasted(currency: CPCountry?): String {
        // An empty relapse list sums to zero, so the result is still formatted rather than empty.
        val totalWasted = relapses.sumOf {
            it.moneyOrTime
        }
        return when {
            // Money shows the currency symbol, a space and the sum, or the bare sum when currency
            // is null; time goes through convertTimeWithUnit with the minutes key; anything else
            // gives "~".
            isCostingMoney -> currency?.let {
                "${currency.currencySymbol} ${totalWasted}"
            } ?: totalWasted.toString()

            isCostingTime -> totalWasted.convertTimeWithUnit("time_minutes")
            else -> "~"
        }
    }

    /**
     * Streaks are the gaps between consecutive relapses in time order, starting at the timer
     * start, plus the gap from the last relapse to now; with start 0, relapses at 10 and 40, and
     * now 50, the gaps are 10, 30 and 10, giving 30.
     */
    private fun findLongestStreak(): Long {
        val startTime = userTimer.startTime
        if (relapses.isEmpty()) {
            return System.currentTimeMillis() - startTime
        }
        var currentStartTime = startTime
        var longestStreak = 0L

        // Sorting is needed because each gap is measured from the previous relapse; lastTime then
        // equals the time of the last sorted relapse.
        relapses.sortedBy { it.time }.forEach { relapse ->
            val streak = relapse.time - currentStartTime
            if (streak > longestStreak) longestStreak = streak
            currentStartTime = relapse.time
        }

        // Check from last relapse to now
        val streakToNow = System.currentTimeMillis() - lastTime
        if (streakToNow > longestStreak) longestStreak = streakToNow

        return longestStreak
    }

    /**
     * Uses the same gaps as findLongestStreak but keeps the minimum, so the example there gives
     * 10; two relapses at the same time give a gap of 0.
     */
    private fun findShortestStreak(): Long {
        val startTime = userTimer.startTime
        if (relapses.isEmpty()) {
            return System.currentTimeMillis() - startTime
        }
        var currentStartTime = startTime
        // Long.MAX_VALUE is a sentinel that the first gap replaces; the return maps it to 0 if it
        // is never replaced.
        var shortestStreak = Long.MAX_VALUE

        relapses.sortedBy { it.time }.forEach { relapse ->
            val streak = relapse.time - currentStartTime
            if (streak < shortestStreak) shortestStreak = streak
            currentStartTime = relapse.time
        }

        // Check from last relapse to now
        val streakToNow = System.currentTimeMillis() - lastTime
        if (streakToNow < shortestStreak) shortestStreak = streakToNow

        return if (shortestStreak == Long.MAX_VALUE) 0L else shortestStreak
    }


    fun longestStreak(): String {
        return formatMillisToTime(findLongestStreak())
    }

    fun smallestStreak(): String {
        return formatMillisToTime(findShortestStreak())
    }

    /**
     * Passes lastTime, the latest relapse or the start, together with the milestone string.
     */
    val percentage: Double
        get() = calculatePercentage(
            lastTime,
            userTimer.mileStone
        )

    val mileStone: String
        get() = userTimer.mileStone

    val timerDetail: PrefillTimer
        get() = userTimer.prefillTimer

    val isCostingTimeOrMoney: Boolean
        get() = userTimer.isCostingTimeOrMoney

    val isCostingTime: Boolean
        get() = userTimer.isCostingTime

    val isCostingMoney: Boolean
        get() = userTimer.isCostingMoney
}
