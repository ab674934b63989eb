/*
 * Builds, unpacks and schedules backups of the app's data. createBackupFile reads every user timer
 * and relapse from the repositories, writes them as Gson JSON to timestamp.config in the app
 * folder, and copies the default preferences XML into the backup preferences path. It then zips
 * the app folder into timestamp_backup.zip and resumes the caller with the zip path once the last
 * file is written. extractZip unpacks such an archive into a folder, and copySharedPreferences
 * replays a preferences XML file into a SharedPreferences store. The backup frequency and network
 * choice live in the default preferences; scheduleBackupWorker turns them into a periodic
 * WorkManager job, while startBackupNow and startRestoreNow queue one-off workers.
 */
package com.zalrovik.timestamp.utils

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.google.gson.Gson
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.background.BackupWorker
import com.zalrovik.timestamp.background.RestoreWorker
import com.zalrovik.timestamp.data.db.repo.RelapseRepository
import com.zalrovik.timestamp.data.db.repo.UserTimerRepository
import com.zalrovik.timestamp.data.model.BackUpModel
import com.zalrovik.timestamp.data.model.BackupResult
import com.zalrovik.timestamp.utils.extensions.addFirebaseEvent
import com.zalrovik.timestamp.utils.extensions.ensureBackgroundThread
import com.zalrovik.timestamp.utils.extensions.runWorkerAsap
import com.zalrovik.timestamp.utils.extensions.showLog
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Copies each named file into destinationFolder under its own base name. A missing source or a
 * failed copy is printed and skipped, so one bad path does not stop the remaining files.
 */
fun copyFilesToDestination(
    fileNames: List<String>,
    destinationFolder: String,
    replaceExisting: Boolean = true
) {
    val destinationDir = File(destinationFolder)
    if (!destinationDir.exists()) {
        destinationDir.mkdirs() // Ensure destination folder exists
    }

    fileNames.forEach { sourceFileName ->
        val sourceFile = File(sourceFileName)
        if (!sourceFile.exists()) {
            println("File '${sourceFileName}' does not exist.")
            return@forEach
        }

        // For example, source "/x/shared_prefs/a.xml" with destination folder "/b" becomes
        // "/b/a.xml"; the source's directories are dropped.
        val destinationFile = File(destinationFolder, sourceFile.name)
        try {
            if (destinationFile.exists()) {
                if (!replaceExisting) return@forEach // Keep the existing file when replacement is off
                destinationFile.delete() // Delete existing file if replacement is enabled
            }

            sourceFile.inputStream().use { inputStream ->
                FileOutputStream(destinationFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            println("File '${sourceFile.absolutePath}' copied to '${destinationFile.absolutePath}'")
        } catch (e: Exception) {
            println("Failed to copy file '${sourceFile.absolutePath}': ${e.message}")
        }
    }
}

/**
 * Reads a file in the SharedPreferences XML layout and puts each typed entry into the store named
 * after destinationFile's base name, so "pkg_preferences.xml" maps to the "pkg_preferences" store.
 * Entries are merged, and keys missing from the source stay in the store.
 */
fun copySharedPreferences(context: Context, sourceFile: File, destinationFile: File) {
    try {
        // Open destination SharedPreferences
        val destPrefs = context.getSharedPreferences(destinationFile.nameWithoutExtension, Context.MODE_PRIVATE)
        val editor = destPrefs.edit()

        // Parse the source XML
        val factory = XmlPullParserFactory.newInstance()
        val parser = factory.newPullParser()
        // The whole file is read into memory as UTF-8 text before parsing.
        parser.setInput(sourceFile.readText(Charsets.UTF_8).reader())

        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // The name is null for text and document events, so only named start tags reach the
            // when below.
            val name = parser.name
            if (eventType == XmlPullParser.START_TAG && name != null) {
                when (name) {
                    "string" -> {
                        val key = parser.getAttributeValue(null, "name")
                        // A string's value is the element's text body, while the other types carry
                        // their value in a "value" attribute.
                        val value = parser.nextText()
                        key?.let { editor.putString(it, value) }
                    }
                    "int" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        // A missing value attribute or a value that is not a number throws here.
                        // The catch below logs it, and apply() is never reached, so none of the
                        // file's entries are saved.
                        key?.let { editor.putInt(it, value!!.toInt()) }
                    }
                    "long" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        key?.let { editor.putLong(it, value!!.toLong()) }
                    }
                    "boolean" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        key?.let { editor.putBoolean(it, value!!.toBoolean()) }
                    }
                    "float" -> {
                        val key = parser.getAttributeValue(null, "name")
                        val value = parser.getAttributeValue(null, "value")
                        key?.let { editor.putFloat(it, value!!.toFloat()) }
                    }
                    // Other tags are ignored
                }
            }
            eventType = parser.next()
        }
        // apply() runs only after the whole document has been parsed, so the entries are stored
        // together or not at all.
        editor.apply()
        println("SharedPreferences '${sourceFile.absolutePath}' copied to '${destinationFile.absolutePath}'")
    } catch (e: Exception) {
        println("Failed to copy SharedPreferences '${sourceFile.name}': ${e.message}")
    }
}

/**
 * Returns only the file name of the default preferences store, not a path; createBackupFile
 * prepends the shared_prefs directory.
 */
fun getSharedPreferences(context: Context): String{
    return "${context.packageName}_preferences.xml"
}

class BackupHelper(private val context: Context,
                   private val settings: AppSettings,
                   private val userTimerRepository: UserTimerRepository,
                   private val relapseRepository: RelapseRepository,
                   private val fileUtil: FileUtil
){
    companion object {
        const val WIFI_CELLULAR_INFO = "WIFI_CELLULAR_INFO"
        const val BACKUP_FREQUENCY = "BACKUP_FREQUENCY"
        const val RESTORE_FILE_ID = "RESTORE_FILE_ID"

        const val BCK_NEVER = 0
        const val BCK_MANUAL = 1
        const val BCK_DAILY = 2
        const val BCK_WEEKLY = 3
        const val BCK_MONTHLY = 4

        const val ONLY_WIFI = 0
        const val WIFI_CELLULAR = 1
    }

    /**
     * The same default store AppSettings uses; the backup frequency and Wi-Fi/cellular choice are
     * kept here.
     */
    private val inner = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

    /**
     * Suspends until zipping finishes. The work runs inside ensureBackgroundThread, and the
     * continuation is resumed from the zip progress callback with the archive's absolute path.
     * null is returned only when the catch below is reached.
     */
    suspend fun createBackupFile(progressListener: (Int) -> Unit) = suspendCancellableCoroutine<String?> {
        try{
            ensureBackgroundThread {
                // Create backup file for config data
                val backupModel = BackUpModel().apply {
                    this.userTimers = userTimerRepository.getUserTimersInstantly()
                    this.relapses = relapseRepository.getAllRelapsesInstantly()
                }

                fileUtil.clearTempFolderAndFiles()

                // Matches Constants.CONFIG_FILE_NAME and is overwritten on every backup.
                val backupFile = File(fileUtil.appFolder, "timestamp.config")
                FileOutputStream(backupFile).use { fos ->
                    val json: String = Gson().toJson(backupModel)
                    fos.write(json.toByteArray())
                }
                showLog("Config file is backed up as timestamp.config...")

                // Copy shared preference data
                val prefPath = context.applicationInfo.dataDir+"/shared_prefs/"
                // For example "<dataDir>/shared_prefs/<package>_preferences.xml", which is the
                // default preferences file AppSettings reads.
                var sharedPrefFilePath = prefPath + getSharedPreferences(context);
                var path = File(fileUtil.backupSharedPrefPath).absolutePath;
                copyFilesToDestination(listOf(sharedPrefFilePath), path)


                //Zip it
                val backupZipFile = File(fileUtil.backupFolder, "timestamp_backup.zip")

                // The percentage is derived from bytes zipped against the total: files of 600 and
                // 400 bytes report 60 and then 100. The continuation resumes only on the call
                // flagged as complete.
                compressFolder(fileUtil.appFolder, backupZipFile.absolutePath, progressListener = { bytesRead, totalBytes, isCompletedZipping ->
                    var percentage = (bytesRead.toDouble() / totalBytes * 100).toInt()

                    progressListener(percentage)
                    if(isCompletedZipping){
                        it.resumeWith(Result.success(backupZipFile.absolutePath))
                    }
                })
            }
        } catch (e: Exception){
            e.printStackTrace()
            it.resumeWith(Result.success(null))
        }
    }

    // To zip backup files in single .zip
    private fun compressFolder(folderPath: String, zipFilePath: String, progressListener: (bytesRead: Long, totalBytes: Long, isCompletedZipping: Boolean) -> Unit) {
        // Returns at once and does the zipping on a background thread, so progress and completion
        // arrive only through progressListener, which is called after each file with a running
        // byte count.
        ensureBackgroundThread {
            showLog("Starting folder zip....")

            val folder = File(folderPath)
            val zipFile = File(zipFilePath)

            if (zipFile.exists()) {
                showLog("Deleting existing zip file...")
                zipFile.delete()
            }

            var bytesRead = 0L
            var totalBytes = 0L

            // The first pass sums the file sizes, so the second pass can report progress against a
            // fixed total.
            folder.walk().filter { it.isFile }.forEach { file ->
                totalBytes += file.length()
            }

            FileOutputStream(zipFile).use { fos ->
                ZipOutputStream(fos).use { zos ->
                    folder.walk().forEach { file ->
                        if (file.isFile) {
                            // Entry names are relative to the zipped folder, so
                            // "<folder>/prefs/a.xml" is stored as "prefs/a.xml" and extracting
                            // into another folder rebuilds the same layout.
                            val zipEntry = ZipEntry(file.relativeTo(folder).path)
                            zos.putNextEntry(zipEntry)

                            FileInputStream(file).use { fis ->
                                fis.copyTo(zos)
                                bytesRead += file.length()
                                // The count grows by each file's length, so the completion flag
                                // turns true on the last file, when the sum equals the total from
                                // the first pass.
                                progressListener(bytesRead, totalBytes, bytesRead == totalBytes)
                            }
                            zos.closeEntry()
                        }
                    }
                }
            }
        }
    }

    // To extract Zip files to destination folder
    suspend fun extractZip(zipFilePath: String, destinationFolder: String) = suspendCancellableCoroutine<Boolean> {
        // Runs on the caller's thread and resumes with true once every entry is handled, or with
        // false on any exception.
        try{
            val destination = File(destinationFolder)
            if (!destination.exists()) {
                destination.mkdirs()
            }

            // One 1 KB buffer is reused for every entry.
            val buffer = ByteArray(1024)
            ZipInputStream(FileInputStream(File(zipFilePath))).use { zipInputStream ->
                var entry: ZipEntry? = zipInputStream.nextEntry

                while (entry != null) {
                    // The separator added in the check below keeps a sibling such as "/dest2/x"
                    // from passing as inside "/dest". An entry like "../x" resolves above the
                    // destination and is skipped, as is an entry that names the destination
                    // itself.
                    val entryFile = File(destination, entry.name)

                    // Skip entries that would resolve outside the destination folder
                    if (!entryFile.canonicalPath.startsWith(destination.canonicalPath + File.separator)) {
                        entry = zipInputStream.nextEntry
                        continue
                    }

                    if (entry.isDirectory) {
                        entryFile.mkdirs()
                    } else {
                        // Parent directories are created here because a file entry may come before
                        // its directory entry, or without one.
                        entryFile.parentFile?.mkdirs()
                        FileOutputStream(entryFile).use { fileOutputStream ->
                            var bytesRead: Int
                            // read returns -1 at the end of the current entry, so each file gets
                            // exactly its own bytes before nextEntry moves on.
                            while (zipInputStream.read(buffer).also { bytesRead = it } > 0) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                            }
                        }
                    }
                    entry = zipInputStream.nextEntry
                }
            }

            it.resumeWith(Result.success(true))
        } catch (e: Exception){
            it.resumeWith(Result.success(false))
        }
    }

    /**
     * Queued under the name "BACKUP_WORKER", the same string as Constants.BACKUP_WORKER; the
     * analytics event equals Constants.BACKUP_MANUAL_TRIGGERED.
     */
    fun startBackupNow() {
        addFirebaseEvent("backup_manual_triggered")
        context.runWorkerAsap(BackupWorker::class.java, "BACKUP_WORKER")
    }

    fun startRestoreNow() {
        addFirebaseEvent("restore_manual_triggered")
        context.runWorkerAsap(RestoreWorker::class.java, "RESTORE_WORKER")
    }

    /**
     * Delegates to AppSettings, which keeps the value as JSON in the backup_pref file.
     */
    var lastBackupResult : BackupResult?
        get() { return settings.lastBackupResult }
        set(value) { settings.lastBackupResult = value }

    var restoreFileId: String
        get() {
            // Gives an empty string when no restore file ID has been stored.
            return settings.getString(RESTORE_FILE_ID, null) ?: return ""
        }
        set(value) {
            settings.setString(RESTORE_FILE_ID, value)
        }

    fun getAllBackupFrequency() : List<Int>{
        return listOf(BCK_NEVER, BCK_MANUAL, BCK_DAILY, BCK_WEEKLY, BCK_MONTHLY)
    }

    /**
     * Defaults to the stored frequency; any value outside the five BCK_ constants maps to
     * blank_text.
     */
    fun getBackupFrequencyText(frequency: Int = getBackupFrequency()) : String{
        when (frequency) {
            BCK_NEVER -> {
                return context.getString(R.string.never)
            }
            BCK_MANUAL -> {
                return  context.getString(R.string.when_i_tap_backup_now)
            }
            BCK_DAILY -> {
                return context.getString(R.string.daily)
            }
            BCK_WEEKLY -> {
                return context.getString(R.string.weekly)
            }
            BCK_MONTHLY -> {
                return context.getString(R.string.monthly)
            }
        }
        return context.getString(R.string.blank_text)
    }

    fun getAllBackupWifiCellularChoice() : List<Int>{
        return listOf(ONLY_WIFI, WIFI_CELLULAR)
    }

    /**
     * Defaults to the stored choice; values other than ONLY_WIFI and WIFI_CELLULAR map to
     * blank_text.
     */
    fun getBackupWifiCellularChoice(choice: Int = getWifiCellularInfo()) : String{
        when (choice) {
            ONLY_WIFI -> {
                return context.getString(R.string.only_wifi)
            }
            WIFI_CELLULAR -> {
                return  context.getString(R.string.wifi_cellular)
            }
        }
        return context.getString(R.string.blank_text)
    }

    fun getBackupFrequency(): Int {
        // Defaults to BCK_DAILY, so a fresh install schedules daily backups.
        return inner.getInt(BACKUP_FREQUENCY, BCK_DAILY)
    }

    /**
     * The schedule changes only when scheduleBackupWorker runs again, because it reads this value
     * at that point.
     */
    fun setBackupFrequency(value: Int) {
        inner.edit {
            putInt(BACKUP_FREQUENCY, value)
            commit()
        }
    }

    fun getWifiCellularInfo(): Int {
        // Defaults to WIFI_CELLULAR, so backups may use a cellular connection until the user
        // limits them.
        return inner.getInt(WIFI_CELLULAR_INFO, WIFI_CELLULAR)
    }

    fun setWifiCellularInfo(value: Int) {
        inner.edit {
            putInt(WIFI_CELLULAR_INFO, value)
            commit()
        }
    }

    // run backup workers
    fun scheduleBackupWorker() {
        val workManager = WorkManager.getInstance(context)
        val bck = getBackupFrequency()
        // Cancelling first means BCK_NEVER and BCK_MANUAL end with no scheduled job at all.
        workManager.cancelAllWorkByTag("BACKUP_WORKER_SCHEDULED")

        when (bck) {
            BCK_NEVER -> { }
            BCK_MANUAL -> { }
            else -> {
                // Daily is 24 hours, weekly is 7 days and monthly is 30 days; any other stored
                // value also gets the 24-hour period.
                val delay : Long = when (getBackupFrequency()) {
                    BCK_DAILY -> { 24 }
                    BCK_WEEKLY -> { 7 }
                    BCK_MONTHLY -> { 30 }
                    else -> { 24 }
                }

                val timeUnit : TimeUnit  = when (getBackupFrequency()) {
                    BCK_DAILY -> { TimeUnit.HOURS }
                    BCK_WEEKLY -> { TimeUnit.DAYS }
                    BCK_MONTHLY -> { TimeUnit.DAYS }
                    else -> { TimeUnit.HOURS }
                }

                // ONLY_WIFI requires an unmetered network; any other choice accepts any
                // connection.
                val wifiCellularChoice : NetworkType = if(getWifiCellularInfo() == ONLY_WIFI) NetworkType.UNMETERED else NetworkType.CONNECTED

                val constraints = Constraints.Builder().setRequiredNetworkType(wifiCellularChoice).build()

                // The initial delay equals the period, so the first backup runs one full period
                // after scheduling, for example 7 days for weekly.
                val backupRequest = PeriodicWorkRequest.Builder(BackupWorker::class.java, delay, timeUnit)
                    .setInitialDelay(delay, timeUnit)
                    .setConstraints(constraints)
                    .addTag("BACKUP_WORKER_SCHEDULED")
                    .build()

                // The unique name equals the tag cancelled above and
                // Constants.BACKUP_WORKER_SCHEDULED; UPDATE lets a new frequency or network choice
                // replace the existing job's settings.
                workManager.enqueueUniquePeriodicWork("BACKUP_WORKER_SCHEDULED", ExistingPeriodicWorkPolicy.UPDATE, backupRequest)
            }
        }
    }
}
