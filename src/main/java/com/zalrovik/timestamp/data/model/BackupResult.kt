package com.zalrovik.timestamp.data.model

/**
 * The defaults describe a failed result: status false, with zero time and size.
 */
data class BackupResult(
    var backedUpAt: Long = 0,
    var backupSize: Long = 0,
    var lastBackupStatus: Boolean = false,
    var lastBackupMessage: String = ""
)
