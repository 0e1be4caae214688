package com.pelnenix.sdk.auth.api.google

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.pelnenix.sdk.analytics.AuthAnalytics
import com.pelnenix.sdk.appconfig.AppSettings
import com.pelnenix.sdk.auth.AccountUserService
import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError
import com.pelnenix.sdk.auth.AuthenticateActivity
import com.pelnenix.sdk.auth.api.AuthServices
import com.pelnenix.sdk.utils.NetworkUtils
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Google sign-in: Google's sign-in screen gives an id token for the app's client key, which is
 * then exchanged for Pelnenix tokens through AuthServices.
 */
@Singleton
class GoogleSignInHelper(
    private val authServices: AuthServices,
    private val appSettings: AppSettings,
    private val superAuthAnalytics: AuthAnalytics,
    private val pelnenixAccountManager: AccountUserService
) {

    /**
     * Opens Google's sign-in screen; the result comes back through onActivityResult.
     */
    fun signIn(activity: Activity, callback: (AuthError) -> Unit) {
        // If the user is already logged in, Ok is reported at once, without Google sign-in.
        if (pelnenixAccountManager.isLoggedIn()) {
            callback.invoke(AuthError.Ok)
            return
        }

        if (!NetworkUtils.isNetworkOnline(activity)) {
            callback.invoke(AuthError.NetworkError)
            return
        }

        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(appSettings.getClientKey(appSettings.isProduction() == true))
            .requestEmail()
            .build()
        activity.startActivityForResult(GoogleSignIn.getClient(activity, options).signInIntent, REQUEST_CODE)
    }

    /**
     * Returns true only for the Google sign-in request code, so callers know the result was
     * consumed. The Google account's id token then signs in with the Google provider.
     */
    fun onActivityResult(
        requestCode: Int,
        data: Intent?,
        analyticsSource: String,
        authMode: AuthenticateActivity.AuthMode,
        callback: (AuthError) -> Unit
    ): Boolean {
        if (requestCode != REQUEST_CODE) {
            return false
        }

        val account = try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        } catch (e: ApiException) {
            superAuthAnalytics.trackGoogleSignInFailed()
            val error = if (e.statusCode == CommonStatusCodes.NETWORK_ERROR) AuthError.NetworkError else AuthError.UnknownError
            reportAuthResult(error, authMode)
            callback.invoke(error)
            return true
        }

        val credential = AuthServices.Credential(account?.email, account?.idToken, analyticsSource)
        // AuthServices hands the result to the callback on the main thread.
        GlobalScope.launch {
            val error = authServices.signIn(AuthServices.AuthProvider.Google, credential, callback)
            reportAuthResult(error, authMode)
        }
        return true
    }

    private fun reportAuthResult(error: AuthError, authMode: AuthenticateActivity.AuthMode) {
        // Any mode other than SIGNIN counts as sign-up.
        if (authMode == AuthenticateActivity.AuthMode.SIGNIN) {
            superAuthAnalytics.trackSignInResult(error, AuthAnalytics.AuthMethod.GOOGLE)
        } else {
            superAuthAnalytics.trackSignUpResult(error, AuthAnalytics.AuthMethod.GOOGLE)
        }
    }

    companion object {
        private const val REQUEST_CODE = 9001

        /**
         * A Google sign-in client for the activity; null without an activity.
         */
        fun buildClient(activity: Activity?): GoogleSignInClient? =
            activity?.let { GoogleSignIn.getClient(it, GoogleSignInOptions.DEFAULT_SIGN_IN) }
    }
}
