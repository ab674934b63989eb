/*
 * Records one backup's time, size, success flag and message.
 */
package com.zalrovik.timestamp.data.model

data class BackupResult(
    var backedUpAt: Long = 0,
    var backupSize: Long = 0,
    var lastBackupStatus: Boolean = false,
    var lastBackupMessage: String = ""
) {
    /**
     * Maps success and error onto status and message; time and size default to 0.
     */
    constructor(success: Boolean, error: String, timestamp: Long = 0, fileSize: Long = 0) :
        this(backedUpAt = timestamp, backupSize = fileSize, lastBackupStatus = success, lastBackupMessage = error)
}
