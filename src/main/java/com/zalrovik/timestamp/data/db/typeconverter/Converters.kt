/*
 * Gives Room string forms for Relapse, PrefillTimer, UserTimer and List<Relapse> by turning them
 * into JSON and back with Gson. Each to-method reverses its from-method, so a stored column reads
 * back as the same type, and malformed JSON makes Gson throw during the read.
 */
package com.zalrovik.timestamp.data.db.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalrovik.timestamp.data.model.PrefillTimer
import com.zalrovik.timestamp.data.model.Relapse
import com.zalrovik.timestamp.data.model.UserTimer

class Converters {

    @TypeConverter
    fun fromRelapse(relapse: Relapse): String {
        // A new Gson instance is built on every call, and none is shared between converters.
        return Gson().toJson(relapse)
    }

    @TypeConverter
    fun toRelapse(relapses: String): Relapse {
        val type = object : TypeToken<Relapse>() {}.type
        return Gson().fromJson(relapses, type)
    }

    @TypeConverter
    fun fromPrefillTimer(prefillTimer: PrefillTimer): String {
        return Gson().toJson(prefillTimer)
    }

    @TypeConverter
    fun toPrefillTimer(string: String): PrefillTimer {
        val type = object : TypeToken<PrefillTimer>() {}.type
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun fromUserTimer(userTimer: UserTimer): String {
        return Gson().toJson(userTimer)
    }

    @TypeConverter
    fun toUserTimer(string: String): UserTimer {
        val type = object : TypeToken<UserTimer>() {}.type
        return Gson().fromJson(string, type)
    }

    @TypeConverter
    fun fromRelapses(relapses: List<Relapse>): String {
        return Gson().toJson(relapses)
    }

    @TypeConverter
    fun toRelapses(relapsesString: String): List<Relapse> {
        // TypeToken keeps the List<Relapse> element type at runtime; without it Gson would build
        // generic maps instead of Relapse objects.
        val type = object : TypeToken<List<Relapse>>() {}.type
        return Gson().fromJson(relapsesString, type)
    }


}
