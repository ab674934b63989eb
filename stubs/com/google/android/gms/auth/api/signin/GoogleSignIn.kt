// Stands in for Google Sign-In (com.google.android.gms.auth.api.signin: GoogleSignIn, GoogleSignInClient,
// GoogleSignInOptions, GoogleSignInAccount; play-services-auth, not on the class path): a plain stand-in.
// The sign-in intent is the platform's account chooser for Google accounts; its result names the chosen
// account (AccountManager.KEY_ACCOUNT_NAME), which is then signed in until signOut. A result without
// one (cancelled) makes getResult throw ApiException.
package com.google.android.gms.auth.api.signin

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task

object GoogleSignIn {
    private const val EMAIL = "email"

    /** Kept from getClient, so a sign-in result can be saved. */
    private lateinit var context: Context

    private fun prefs(context: Context) = context.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE)

    @JvmStatic
    fun getClient(context: Context, options: GoogleSignInOptions): GoogleSignInClient {
        this.context = context.applicationContext
        return GoogleSignInClient(this.context)
    }

    @JvmStatic
    fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        // 12501: sign-in cancelled
        val email = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) ?: return Task(null, ApiException(12501))
        prefs(context).edit().putString(EMAIL, email).apply()
        return Task(GoogleSignInAccount(email), null)
    }

    @JvmStatic
    fun getLastSignedInAccount(context: Context) = prefs(context).getString(EMAIL, null)?.let(::GoogleSignInAccount)

    internal fun signOut(context: Context) = prefs(context).edit().remove(EMAIL).apply()
}

class GoogleSignInClient internal constructor(private val context: Context) {

    val signInIntent: Intent
        get() = AccountManager.newChooseAccountIntent(null, null, arrayOf("com.google"), null, null, null, null)

    fun signOut() = GoogleSignIn.signOut(context)
}

class GoogleSignInAccount internal constructor(val email: String) {
    val displayName: String get() = email.substringBefore('@')
    val account: Account get() = Account(email, "com.google")
}

/** Sign-in here needs no server, so the options asked for are taken and not kept. */
class GoogleSignInOptions private constructor() {

    class Builder(options: GoogleSignInOptions) {
        fun requestScopes(scope: Scope) = this
        fun requestIdToken(serverClientId: String) = this
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}
