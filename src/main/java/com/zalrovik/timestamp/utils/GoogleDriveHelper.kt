/*
 * Wraps Google Sign-In and the Drive client so the app can keep a backup zip in the user's hidden
 * appDataFolder. The init block builds a sign-in client that asks for the appdata scope. After a
 * user has signed in, each Drive call builds a fresh Drive service from the last signed-in
 * account, so no Drive client is kept between calls. Upload lists the folder first, then either
 * overwrites the first file found or creates a new one. Download writes a given file id to a fixed
 * temp path, and delete removes the first listed file. The suspend functions turn the
 * callback-based listing and the blocking requests into coroutine results by resuming their
 * continuation.
 */
package com.zalrovik.timestamp.utils

import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.googleapis.media.MediaHttpDownloader
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.FileContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.FileList
import com.zalrovik.timestamp.R
import com.zalrovik.timestamp.data.model.BackupResult
import com.zalrovik.timestamp.utils.extensions.ensureBackgroundThread
import com.zalrovik.timestamp.utils.extensions.showLog

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * fileUtil is used only for its tempFolder, the directory that downloads are written into.
 */
class GoogleDriveHelper(val context: Context, val fileUtil: FileUtil) {

    /**
     * This is a nullable var, but init sets it once. signOut goes through it, while account
     * lookups use the static GoogleSignIn calls with context instead.
     */
    var googleSignInClient: GoogleSignInClient? = null

    /**
     * Requests DRIVE_APPDATA so that the Drive calls below can reach the application data folder.
     * The email and id token requested here come back on the signed-in account.
     */
    init {
        // Configure sign-in to request user data
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        //Build client
        googleSignInClient = GoogleSignIn.getClient(context, googleSignInOptions)
    }

    // Call this method to handle the sign-in result
    fun handleSignInResult(data: Intent?, callback: (Boolean) -> Unit) {
        // The task returned here is already complete. getResult with ApiException::class.java
        // rethrows a sign-in failure as ApiException, and the catch turns that into
        // callback(false).
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            val account = task.getResult(ApiException::class.java)
            // Only logs the account. Callers read it later through getAccount, which asks
            // GoogleSignIn for the last signed-in account.
            showLog("Account > ${account.displayName}")
            callback(true)
        } catch (e: ApiException) {
            e.printStackTrace()
            showLog("Error Google Sign In")
            callback(false)
        }
    }

    fun signOut() {
        googleSignInClient?.signOut()
    }

    /**
     * Returns null when no user is signed in. Every Drive method treats that case as "service not
     * available" through getDriveService.
     */
    fun getAccount(): GoogleSignInAccount? {
        return GoogleSignIn.getLastSignedInAccount(context)
    }

    private fun getDriveService(): Drive? {
        if (getAccount() == null) return null

        // These credential scopes match the one requested at sign-in, so tokens are requested for
        // appdata access.
        val scopes = listOf(DriveScopes.DRIVE_APPDATA)
        val credential = GoogleAccountCredential.usingOAuth2(context, scopes)
        // The !! relies on the null check above. GoogleAccountCredential needs the
        // android.accounts.Account, not the GoogleSignInAccount wrapper.
        credential.selectedAccount = getAccount()!!.account

        // Setting the timestamp.drive.url system property points the root URL elsewhere. Without
        // that property, the standard Drive endpoint is used.
        return Drive.Builder(NetHttpTransport(), GsonFactory.getDefaultInstance(), credential)
            .setApplicationName(context.getString(R.string.app_name))
            .setRootUrl(System.getProperty("timestamp.drive.url", Drive.DEFAULT_ROOT_URL))
            .build()
    }

    // Download function: Downloads the file from appDataFolder and saves it locally
    suspend fun downloadFile(fileId: String, progressCallback: (Int) -> Unit): File? {
        // The work moves to Dispatchers.IO and then into ensureBackgroundThread. The caller stays
        // suspended until one of the resume calls below fires.
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                ensureBackgroundThread {
                    try {
                        val driveService = getDriveService()

                        // Check if the drive service is available
                        if (driveService == null) {
                            showLog("Drive Service is null so ignoring further action....")
                            continuation.resume(null) // Resume with null if the service is not available
                            return@ensureBackgroundThread
                        }

                        // Local target file in the temp folder
                        val localFile = File(fileUtil.tempFolder, "timestamp_backup.zip")
                        // FileOutputStream truncates any earlier timestamp_backup.zip, so each
                        // download replaces the previous one at the same path.
                        val outputStream = FileOutputStream(localFile.absolutePath)

                        // Prepare the request with the file ID
                        val request = driveService.files().get(fileId)
                        // Direct download fetches the media in one request instead of a series of
                        // chunked range requests.
                        request.mediaHttpDownloader.isDirectDownloadEnabled = true
                        // Add progress listener
                        request.mediaHttpDownloader.setProgressListener { downloader ->
                            when (downloader.downloadState) {
                                MediaHttpDownloader.DownloadState.MEDIA_IN_PROGRESS -> {
                                    // progress is a fraction of the total, so 0.456 becomes 45.
                                    // toInt truncates rather than rounds.
                                    val progress = (downloader.progress * 100).toInt()
                                    showLog("Download Progress: $progress") // Optional: Log progress
                                    progressCallback(progress) // Update progress through callback
                                }
                                else -> {
                                }
                            }
                        }

                        // Execute the file download and write to the output stream, closed after it
                        outputStream.use { request.executeMediaAndDownloadTo(it) }

                        showLog("File downloaded successfully.")

                        // Resume with the local file on success
                        continuation.resume(localFile)

                    } catch (e: IOException) {
                        // A failure during the transfer can leave a partial file at localFile, but
                        // the caller receives null rather than the file.
                        showLog("Error downloading file: ${e.message}")
                        continuation.resume(null) // Resume with null on error
                    }
                }
            }
        }
    }

    // Upload function: Uploads a file to appDataFolder
    suspend fun uploadAppData(backupZipPath: String, progressListener: (Int) -> Unit): BackupResult {
        // Unlike downloadFile, this function does not switch dispatcher. getDriveService and the
        // setup below run on the caller's thread, and the network requests happen inside the
        // listAppData callback.
        return suspendCancellableCoroutine { continuation ->
            try {

                val driveService = getDriveService()

                if (driveService == null) {
                    continuation.resume(
                        BackupResult(
                            success = false,
                            error = context.getString(R.string.drive_service_unavailable)
                        )
                    )
                    // Returning from the lambda ends the setup here, because the continuation has
                    // already been resumed with the failure.
                    return@suspendCancellableCoroutine
                }

                val backupFile = File(backupZipPath)

                // File's metadata
                val fileMetadata = com.google.api.services.drive.model.File()
                fileMetadata.name = backupFile.name
                // Only the create branch uses this metadata. The appDataFolder parent is what
                // places a new file in the hidden app folder instead of the user's visible Drive.
                fileMetadata.parents = listOf("appDataFolder")

                // Prepare file content to upload
                val mediaContent = FileContent("application/zip", backupFile)

                // Both the update and the create report their upload progress through it.
                val uploadProgressListener = MediaHttpUploaderProgressListener { uploader ->
                    when (uploader.uploadState) {
                        MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                            val progress = (uploader.progress * 100).toInt()
                            showLog("Upload Progress: $progress") // Optional: Log progress
                            progressListener(progress) // Call the progress update callback
                        }
                        else -> {
                        }
                    }
                }

                // Fetch the existing file list
                listAppData { result ->
                    // A failed update or create resumes here. Left to listAppData, it would come
                    // back as "no file" and create a second one, or resume nothing.
                    try {
                        // Only the first listed file is considered. If the folder holds several
                        // backups, one of them is overwritten and the rest stay.
                        if (result != null && result.files.isNotEmpty()) {
                            // If a file exists, update it
                            val existingFile = result.files[0]
                            // Use the update method to overwrite the existing file
                            val updateRequest =
                                driveService.files().update(existingFile.id, null, mediaContent)
                            updateRequest.mediaHttpUploader.setProgressListener(uploadProgressListener)
                            updateRequest.execute()
                            showLog("File '${existingFile.id}' '${existingFile.name}' updated successfully.")
                        } else {
                            // If no file exists, create a new one
                            val createRequest =
                                driveService.files().create(fileMetadata, mediaContent)
                                    .setFields("id")
                            createRequest.mediaHttpUploader.setProgressListener(uploadProgressListener)

                            val createdFile = createRequest.execute()
                            showLog("File created successfully '${createdFile.id}' '${createdFile.name}'")
                        }

                        // Resume with success
                        val backupResult = BackupResult(
                            timestamp = System.currentTimeMillis(),
                            fileSize = backupFile.length(),
                            success = true,
                            error = ""
                        )
                        continuation.resume(backupResult)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        continuation.resume(
                            BackupResult(
                                success = false,
                                error = context.getString(
                                    if (e is GoogleJsonResponseException) R.string.issue_in_drive else R.string.issuse_in_uploading
                                )
                            )
                        )
                    }
                }

            } catch (e: GoogleJsonResponseException) {
                showLog("Unable to create file: ${e.details}")
                e.printStackTrace()
                continuation.resume(
                    BackupResult(
                        success = false,
                        error = context.getString(R.string.issue_in_drive)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                continuation.resume(
                    BackupResult(
                        success = false,
                        error = context.getString(R.string.issuse_in_uploading)
                    )
                )
            }
        }
    }

    /**
     * Returns a single page of at most 10 entries from appDataFolder with the listed fields, and
     * callers use files[0] from it. An exception while listing reaches the callback as null.
     */
    fun listAppData(callback: (FileList?) -> Unit) {
        ensureBackgroundThread {
            try {
                val driveService = getDriveService()

                if (driveService == null) {
                    showLog("Drive Service is null so ignoring further action....")
                    return@ensureBackgroundThread
                }

                // Print the names and IDs for up to 10 files.
                val files = driveService.files().list()
                    .setSpaces("appDataFolder")
                    .setFields("nextPageToken, files(id, name,modifiedTime,createdTime,size)")
                    .setPageSize(10)
                    .execute()

                if (files.files.isNullOrEmpty()) {
                    showLog("No files found!")
                }

                for (file in files.files) {
                    showLog("Found file : ${file.name}, ${file.id}")
                }

                callback.invoke(files)

            } catch (e: Exception) {
                showLog("Unable to list files: ")
                e.printStackTrace()
                callback.invoke(null)
            }
        }
    }

    private fun deleteFile(fileId: String, callback: (Boolean) -> Unit) {
        // This function is private, and deleteBackupFile is its only caller; it supplies the id of
        // the first listed file.
        ensureBackgroundThread {
            try {
                val driveService = getDriveService()

                if (driveService == null) {
                    showLog("Drive Service is null so ignoring further action....")
                    return@ensureBackgroundThread
                }

                // Deleting the file by its ID
                driveService.files().delete(fileId).execute()
                showLog("File with ID: $fileId deleted successfully.")
                callback.invoke(true)

            } catch (e: Exception) {
                showLog("Unable to delete file with ID: $fileId. Error: ")
                e.printStackTrace()
                callback.invoke(false)
            }
        }
    }

    // Function to delete backup file
    fun deleteBackupFile(callback: (Boolean) -> Unit) {
        // Deletes just one file, the first one from listAppData. The callback gets false when the
        // listing failed or the folder is empty, and otherwise gets the outcome of the delete.
        listAppData { files ->
            if (files != null && files.files.isNotEmpty()) {
                val fileToDelete = files.files.first() // Get the first file
                val fileId = fileToDelete.id
                deleteFile(fileId) { success ->
                    callback.invoke(success)
                }
            } else {
                callback.invoke(false)
            }
        }
    }

}
