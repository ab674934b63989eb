/*
 * Registers notification channels with the system NotificationManager and returns their ids for
 * building notifications. getSilentChannel derives an id from the name and creates the channel
 * before returning it. getChannel uses the name itself as the id.
 */
package com.zalrovik.timestamp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.media.AudioAttributes

class NotificationUtil(val context: Context) {

    /**
     * The id is the upper-cased name followed by that string's hashCode; for example, "Timer"
     * gives "TIMER" plus the hash of "TIMER". createSilentChannel derives the same id, so the two
     * must stay in step.
     */
    fun getSilentChannel(channelName: String, silent: Boolean = true): String {

        createSilentChannel(channelName, silent)

        val channelId = channelName.uppercase()
        return "$channelId${channelId.hashCode()}"
    }

    private fun createSilentChannel(channelName: String, silent: Boolean) {

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val channelId = channelName.uppercase()
        val newChannelId = "$channelId${channelId.hashCode()}"
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_ALARM).build()
        // Silent channels get IMPORTANCE_MIN. When silent is false, the channel is rebuilt below
        // with IMPORTANCE_DEFAULT and keeps its default sound.
        var nChannel = NotificationChannel(
            newChannelId,
            channelId,
            NotificationManager.IMPORTANCE_MIN
        )

        if (!silent) {
            nChannel = NotificationChannel(
                newChannelId,
                channelId,
                NotificationManager.IMPORTANCE_DEFAULT
            )
        }

        nChannel.enableLights(true)
        nChannel.enableVibration(true)
        // Passing a null sound makes the channel silent; audioAttributes is used only in this
        // call.
        if (silent) nChannel.setSound(null, audioAttributes)
        nChannel.lightColor = Color.BLUE
        nChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        nChannel.description = ""
        nChannel.setShowBadge(true)
        nm.createNotificationChannel(nChannel)
    }


    fun getChannel(name: String, description: String): String {
        // The name serves as both the channel id and the visible name, at IMPORTANCE_HIGH.
        val mChannel = NotificationChannel(name, name, NotificationManager.IMPORTANCE_HIGH)
        mChannel.description = description

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.createNotificationChannel(mChannel)

        return name
    }
}
