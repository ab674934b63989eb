/*
 * Bundles timers and relapses for a backup; either list may be null.
 */
package com.zalrovik.timestamp.data.model

data class BackUpModel(
    var userTimers : List<UserTimer>? = null,
    var relapses : List<Relapse>? = null,
)
