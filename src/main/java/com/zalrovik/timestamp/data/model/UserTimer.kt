/*
 * Stores a user's timer with its start time, milestone and preset, and derives which costing kind
 * applies from its own or the preset's costing id.
 */
package com.zalrovik.timestamp.data.model

data class UserTimer(
    var timerId: String = "",
    var timerCostingId: String = "",
    var startTime: Long = -1,
    var mileStone: String = "MS_24_HOUR",
    val dbId: Int = 0,
    var prefillTimer: PrefillTimer = PrefillTimer()
) {
    // Falls back to the prefill timer's costing when none was set on this timer
    fun getCostingId(): String =
        if (timerCostingId.isEmpty()) prefillTimer.costingId else timerCostingId

    /**
     * True only for the two recognized costing ids; any other resolved id makes both flags false.
     */
    val isCostingTimeOrMoney: Boolean
        get() {
            return isCostingMoney || isCostingTime
        }

    val isCostingTime: Boolean
        get() {
            return getCostingId() == "costing_time"
        }
    val isCostingMoney: Boolean
        get() {
            return getCostingId() == "costing_money"
        }
}
