/*
 * Runs Facebook sign-in for the auth flow: it returns early when a user is already logged in or
 * the device is offline, otherwise starts the Facebook login through FacebookAuthManager. When
 * that yields an email, the email, token and analytics source go to AuthServices on a GlobalScope
 * coroutine; a login failure is reported to analytics and handed to the caller's callback. The
 * host activity must forward its results through onActivityResult so those carrying a Facebook
 * request code reach the manager.
 */
package com.pelnenix.sdk.auth.api.facebook

import android.app.Activity
import android.content.Intent
import com.pelnenix.sdk.analytics.AuthAnalytics
import com.pelnenix.sdk.auth.AccountUserService
import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError
import com.pelnenix.sdk.auth.AuthenticateActivity
import com.pelnenix.sdk.auth.FacebookAuthManager
import com.pelnenix.sdk.auth.api.AuthServices
import com.pelnenix.sdk.auth.api.impl.AuthProviderMapper
import com.pelnenix.sdk.utils.NetworkUtils
import com.facebook.FacebookSdk
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class FacebookAuthHelper(
    private val facebookService: FacebookAuthManager,
    private val authServices: AuthServices,
    private val superAuthAnalytics: AuthAnalytics,
    private val pelnenixAccountManager: AccountUserService
) {

    fun signIn(
        activity: Activity,
        facebookToken: String?,
        analyticsSource: String,
        authUIState: AuthenticateActivity.AuthMode,
        callback: (AuthError) -> Unit
    ) {
        // Both early exits invoke the callback without touching analytics, so only attempts that
        // reach Facebook are tracked.
        if (pelnenixAccountManager.isLoggedIn()) {
            callback.invoke(AuthError.Ok)
            return
        }

        if (!NetworkUtils.isNetworkOnline(activity)) {
            callback.invoke(AuthError.NetworkError)
            return
        }

        facebookService.logIn(activity, object : FacebookAuthManager.FacebookLoginCallback {
            override fun onEmailReceived(email: String?) {
                onFacebookSignSuccess(email, facebookToken, analyticsSource, authUIState)
            }

            override fun onFailure(error: AuthError) {
                reportAuthResult(error, authUIState)
                callback.invoke(error)
            }
        })
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Returns true only for request codes the manager claims, so callers can fall through to
        // their own handling on false.
        if (facebookService.isFacebookRequestCode(requestCode)) {
            facebookService.onActivityResult(requestCode, resultCode, data)
            return true
        }
        return false
    }

    private fun onFacebookSignSuccess(email: String?, facebookToken: String?, analyticsSource: String, authMode: AuthenticateActivity.AuthMode) {
        val credential = AuthServices.Credential(
            email,
            facebookToken,
            analyticsSource
        )

        // Not tied to the activity's lifecycle, so it can outlive it; the result goes to analytics
        // only, not to the signIn callback.
        GlobalScope.launch {
            val error = authServices.signIn(AuthServices.AuthProvider.Facebook,
                credential,
                AuthProviderMapper.createAuthLauncher(FacebookSdk.getApplicationContext()))
            reportAuthResult(error, authMode)
        }
    }

    private fun reportAuthResult(error: AuthError, authMode: AuthenticateActivity.AuthMode) {
        // Any mode other than SIGNIN is tracked as a sign-up; either way the flow is then marked
        // completed.
        if (authMode == AuthenticateActivity.AuthMode.SIGNIN) {
            superAuthAnalytics.trackSignInResult(error, AuthAnalytics.AuthMethod.FACEBOOK)
        } else {
            superAuthAnalytics.trackSignUpResult(error, AuthAnalytics.AuthMethod.FACEBOOK)
        }
        superAuthAnalytics.onAuthFlowCompleted()
    }

}
