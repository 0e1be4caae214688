package com.pelnenix.sdk.auth.api

import android.app.Activity
import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError
import com.pelnenix.sdk.auth.AuthState
import com.pelnenix.sdk.log.Logger

/**
 * The number of the next AuthServices log line.
 */
private var count = 0

interface AuthServices {

    /**
     * AuthEventPoster switches on these values. A new constant posts no event there unless a case
     * is added for it.
     */
    enum class AuthOperation {
        SignIn,
        SignUp,
        SignOut,
        Refresh,
        Reset
    }

    enum class AuthProvider(val label: String) {
        Pelnenix("email/password"),
        Facebook("Facebook"),
        Google("Google"),
        Anonymous("Anonymous")
    }

    suspend fun refresh(authState: AuthState): AuthError

    suspend fun resetPassword(email: String): AuthError

    suspend fun signIn(provider: AuthProvider, credential: Credential, callback: (AuthError) -> Unit): AuthError

    /**
     * Both shorter forms end in the two-argument one, so implementations receive every sign-out
     * through that one. Without an activity, the call passes a null activity, and default
     * sign-outs count as explicit.
     */
    suspend fun signOut(): AuthError = signOut(null as Activity?)

    suspend fun signOut(activity: Activity?): AuthError = signOut(true, activity)

    suspend fun signOut(reportAndNotify: Boolean?, activity: Activity?): AuthError

    suspend fun signUp(provider: AuthProvider, credential: Credential, callback: (AuthError) -> Unit): AuthError

    /**
     * Shared logger. Every call takes the next number from one process-wide counter, so entries
     * from all tags share a single sequence.
     */
    companion object AuthLog {
        @JvmField
        val Companion: AuthLog = this

        /**
         * Uses the current count and then increments it. The first call gives "* AuthServices [0]:
         * " and the next gives "[1]".
         */
        private fun nextPrefix(): String = "* AuthServices [" + count++ + "]: "

        fun log(tag: String, message: String) {
            // The line is tag, space, prefix, space, message. The prefix already ends in a space,
            // so two spaces come before the message.
            Logger.d(tag + " " + nextPrefix() + " " + message)
        }
    }

    data class Credential(val email: String?, val password: String?, val source: String)
}
