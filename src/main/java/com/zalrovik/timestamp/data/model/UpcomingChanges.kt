/*
 * Gson fills the version name, version code and upcoming change notes from snake_case JSON keys;
 * absent keys keep the defaults.
 */
package com.zalrovik.timestamp.data.model

import com.google.gson.annotations.SerializedName

data class UpcomingChanges(
    @SerializedName("version")
    var version: String = "",
    @SerializedName("version_code")
    var versionCode: Int = 0,
    @SerializedName("upcoming_changes")
    var upcomingChanges: ArrayList<String> = arrayListOf()
)
