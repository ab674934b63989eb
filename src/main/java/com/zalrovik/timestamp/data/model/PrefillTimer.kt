/*
 * Holds one preset timer choice with its title, id, costing id and selection flag, and maps the id
 * to a drawable resource for display.
 */
package com.zalrovik.timestamp.data.model

import com.zalrovik.timestamp.R

data class PrefillTimer(
    var title: String = "",
    var id: String = "",
    var costingId: String = "",
    var isSelected: Boolean = false
) {
    /**
     * Computed on each read from id rather than stored; matching is exact and case-sensitive, so
     * an unknown or empty id such as "smoking" falls to avg_pace, the same icon CUSTOM_TIMER uses.
     */
    val icon: Int get() {
        return when (id) {
            "PROCRASTINATION" -> R.drawable.sentiment_neutral_24
            "SMOKING" -> R.drawable.smoking_rooms
            "GAMBLING" -> R.drawable.poker_chip
            "WATCHING_TV" -> R.drawable.tv
            "CUSTOM_TIMER" -> R.drawable.avg_pace
            "ALCOHOL" -> R.drawable.liquor
            "LIE" -> R.drawable.record_voice_over_24
            "JUNK" -> R.drawable.fastfood
            "PORN" -> R.drawable.no_adult_content
            "WEED" -> R.drawable.grass
            "DRUGS" -> R.drawable.pill_24
            "SUGAR" -> R.drawable.icecream
            "VIDEO_GAMES" -> R.drawable.stadia_controller
            "IMPULSIVE_SHOPPING" -> R.drawable.shopping_cart
            "OVER_EATING" -> R.drawable.restaurant_24
            "SOCIAL_MEDIA" -> R.drawable.ad_units
            "COFFEE" -> R.drawable.coffee_maker
            else -> R.drawable.avg_pace
        }
    }
}
