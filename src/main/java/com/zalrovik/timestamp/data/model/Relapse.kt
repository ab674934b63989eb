/*
 * Records one relapse of a timer and formats its recorded cost as money or time text, per the
 * costing id the caller passes.
 */
package com.zalrovik.timestamp.data.model

import com.hbb20.countrypicker.models.CPCountry
import com.zalrovik.timestamp.utils.extensions.convertTimeWithUnit

data class Relapse(
    val timerId: Int = -1,
    var remark: String = "",
    var moneyOrTime: Int = 0,
    var time: Long = System.currentTimeMillis(),
    val relapseId: Int = 0
) {
    fun getWasted(costingId: String, currency: CPCountry?): String {
        if (moneyOrTime <= 0) {
            return ""
        }
        // For example, costing_money with 30 gives the currency symbol, a space and 30, or just 30
        // without a currency.
        return if (costingId == "costing_money") {
            if (currency == null) {
                "$moneyOrTime"
            } else {
                "${currency.currencySymbol} $moneyOrTime"
            }
        } else if (costingId == "costing_time") {
            moneyOrTime.convertTimeWithUnit("time_minutes")
        } else {
            ""
        }
    }
}
