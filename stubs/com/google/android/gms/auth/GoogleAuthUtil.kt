// Stands in for com.google.android.gms.auth.GoogleAuthUtil and its exceptions (play-services-auth, not
// on the class path), which GoogleAccountCredential (google-api-client-android) calls for an account's
// OAuth token: a plain stand-in whose token names the account; the local Drive server
// (localserver.LocalServer) takes any token.
package com.google.android.gms.auth

import android.content.Context

object GoogleAuthUtil {

    @JvmStatic
    fun getToken(context: Context, accountName: String, scope: String) = "local-$accountName"

    @JvmStatic
    fun clearToken(context: Context, token: String) {
    }
}

open class GoogleAuthException : Exception()

open class UserRecoverableAuthException : GoogleAuthException()

class GooglePlayServicesAvailabilityException : UserRecoverableAuthException()
