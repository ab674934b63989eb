/*
 * Builds and creates the app's working folders under the internal files directory, and clears the
 * temp folder. Every folder getter first calls createDirectories, so the backup, main and temp
 * folders exist before a path is returned. deleteDirectory also recreates them after each removal.
 */
package com.zalrovik.timestamp.utils

import android.content.Context
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.utils.extensions.showLog
import java.io.File

class FileUtil(private val context: Context) {
    /**
     * Ends with all three folders present again, so callers can write into tempFolder straight
     * away.
     */
    fun clearTempFolderAndFiles() {
        val tempFolder = File(this.tempFolder)
        deleteDirectory(tempFolder)
        createDirectories()
    }

    /**
     * Works depth-first, deleting children before their parent, since File.delete cannot remove a
     * non-empty directory.
     */
    fun deleteDirectory(fileOrDirectory: File) {
        try {
            if (fileOrDirectory.isDirectory) {
                for (child in fileOrDirectory.listFiles()) {
                    showLog("Deleted : ${child.absolutePath}")
                    deleteDirectory(child)
                }
            }
            fileOrDirectory.delete()
            showLog("Deleted : ${fileOrDirectory.absolutePath}")
            createDirectories()
        } catch (e: Exception) {
        }
    }

    val tempFolder : String get() {
        createDirectories()

        // The resource string is appended to the files path with no separator added here.
        return "$parentDirectory${context.getString(R.string.TempFiles)}"
    }

    private val parentDirectory: String
        private get() = context.filesDir.absolutePath

    private fun createDirectories() {
        File("$parentDirectory${context.getString(R.string.BackupDirectory)}").mkdirs()
        File("$parentDirectory${context.getString(R.string.Directory)}").mkdirs()
        File("$parentDirectory${context.getString(R.string.TempFiles)}").mkdirs()
    }

    val appFolder : String get() {
        createDirectories()

        return "$parentDirectory${context.getString(R.string.Directory)}"
    }

    val backupFolder : String get() {
        createDirectories()

        return "$parentDirectory${context.getString(R.string.BackupDirectory)}"
    }

    /**
     * "shared_prefs/" is appended directly to the appFolder string.
     */
    val backupSharedPrefPath get() = appFolder + "shared_prefs/"

}
