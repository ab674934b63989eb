/*
 * Carries whether a restore is still pending and its last message.
 */
package com.zalrovik.timestamp.data.model

data class RestoreResult(
    var restorePending: Boolean = false,
    var lastMessage: String = "",
)
