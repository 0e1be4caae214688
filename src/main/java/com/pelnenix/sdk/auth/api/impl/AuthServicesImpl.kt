/*
 * Runs sign-in, sign-up, session refresh, sign-out and password reset for the SDK. Each public
 * call moves onto the IO dispatcher, and the provider-specific work goes to a client from
 * AuthProviderRegistry. Hooks run after a provider call succeeds, and an APIError is mapped to an
 * AuthError. Results reach analytics and the event poster through reportResult. When PerimeterX is
 * enabled and a 403 carries a PX enforcement, the PX challenge is shown instead; solving it
 * re-runs the same operation and failing it signs out without reporting.
 */
package com.pelnenix.sdk.auth.api.impl

import android.app.Activity
import com.pelnenix.config.Foundation
import com.pelnenix.sdk.analytics.SignInAnalytics
import com.pelnenix.sdk.auth.AccountUserService
import com.pelnenix.sdk.auth.AuthState
import com.pelnenix.sdk.auth.AuthErrorMapper
import com.pelnenix.sdk.auth.AuthErrorMapper.AuthError
import com.pelnenix.sdk.auth.FacebookAuthManager
import com.pelnenix.sdk.auth.SuperAuthApi
import com.pelnenix.sdk.auth.UserInfoApi
import com.pelnenix.sdk.auth.api.AuthEventPoster
import com.pelnenix.sdk.auth.api.AuthProviderRegistry
import com.pelnenix.sdk.auth.api.AuthServices
import com.pelnenix.sdk.auth.api.AuthServices.AuthOperation
import com.pelnenix.sdk.auth.api.AuthServices.AuthProvider
import com.pelnenix.sdk.auth.api.AuthServices.AuthLog.log
import com.pelnenix.sdk.auth.api.AuthServices.Credential
import com.pelnenix.sdk.auth.hooks.HooksManager
import com.pelnenix.sdk.network.apiclient.APIError
import com.pelnenix.sdk.utils.Utils
import com.perimeterx.msdk.PXManager
import com.perimeterx.msdk.ActionResultCallback
import com.perimeterx.msdk.PXResponse
import java.io.IOException
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements AuthServices and is its own CoroutineScope, whose context is only the shared job.
 */
@Singleton
internal class AuthServicesImpl(
    private val eventsRouter: AuthEventPoster,
    private val hookManager: HooksManager,
    private var authApi: SuperAuthApi,
    userServiceApi: UserInfoApi,
    private var signinAnalytics: SignInAnalytics,
    private var pelnenixAccountManager: AccountUserService,
    facebookService: FacebookAuthManager,
    private val foundation: Foundation
) : AuthServices, CoroutineScope {

    /**
     * Assigned in init because it needs the constructor parameters userServiceApi and
     * facebookService.
     */
    private val clientFactory: AuthProviderRegistry

    init {
        // Initialisers run in declaration order, so job, uiScope and ioScope below are not yet set
        // while this block runs; nothing called from here may use them.
        pelnenixAccountManager.setAuthServices(this)
        AuthAnalytics.reportSignInState(pelnenixAccountManager, signinAnalytics)
        clientFactory = AuthProviderRegistry(authApi, userServiceApi, pelnenixAccountManager, facebookService)
    }

    /**
     * One Job parents both scopes, so cancelling it stops main and IO work alike.
     */
    private val job = Job()
    private val uiScope = CoroutineScope(Dispatchers.Main + job)
    private val ioScope = CoroutineScope(Dispatchers.IO + job)

    override val coroutineContext: CoroutineContext
        get() = job

    override suspend fun signIn(provider: AuthProvider, credential: Credential, callback: (AuthError) -> Unit): AuthError =
        signSuspend(AuthOperation.SignIn, provider, credential, callback)

    override suspend fun signUp(provider: AuthProvider, credential: Credential, callback: (AuthError) -> Unit): AuthError =
        signSuspend(AuthOperation.SignUp, provider, credential, callback)

    /**
     * The block runs on Dispatchers.IO under this class's job; the caller suspends until signNow
     * returns its synchronous result.
     */
    private suspend fun signSuspend(operation: AuthOperation,
                                    provider: AuthProvider,
                                    credential: Credential,
                                    callback: (AuthError) -> Any): AuthError =
        withContext(ioScope.coroutineContext) { signNow(operation, provider, credential, callback) }

    override suspend fun refresh(authState: AuthState): AuthError =
        withContext(ioScope.coroutineContext) { refreshSession(authState) }

    override suspend fun signOut(reportAndNotify: Boolean?, activity: Activity?): AuthError =
        withContext(ioScope.coroutineContext) { signOutNow(reportAndNotify, activity) }

    override suspend fun resetPassword(email: String): AuthError =
        withContext(ioScope.coroutineContext) { resetPasswordNow(email) }

    /**
     * Returns the immediate outcome, but the callback may fire later on the main dispatcher, or
     * after a captcha retry.
     */
    private fun signNow(operation: AuthOperation,
                        provider: AuthProvider,
                        credential: Credential,
                        callback: (AuthError) -> Any): AuthError {

        log(TAG, "${operation.name} ${provider.name}")
        var result = AuthError.Ok
        // Already logged in: the callback gets Ok at once on the current IO thread, and nothing is
        // reported or sent to the provider.
        if (pelnenixAccountManager.isLoggedIn()) {
            callback(result)
            return result
        }

        // Only Pelnenix credentials are checked locally. Other providers are sent unvalidated.
        if (provider == AuthProvider.Pelnenix && !Utils.isValidCredentials(credential.email, credential.password)) {
            result = AuthError.InvalidParameters
            callback(result)
            return result
        }

        // Kept outside the catch so the captcha check below can decide whether to report now or
        // leave it to the retry.
        var apiError: APIError? = null
        val baseProvider = clientFactory.getProvider(provider)
        try {
            // Operations other than SignIn and SignUp make no provider call, but their hooks still
            // run.
            when(operation) {
                AuthOperation.SignIn -> baseProvider.signIn(credential)
                AuthOperation.SignUp -> baseProvider.signUp(credential)
                else -> {}
            }

            // Skipped if the provider call throws; an APIError from a hook is caught and mapped
            // the same way.
            hookManager.executeHooks(operation)

        } catch (e: APIError) {
            apiError = e
            result = AuthErrorMapper.fromApiError(e)
            log(TAG, "Error: ${result.name}")
            // On main, either the PX challenge starts or, unless a Facebook merge is pending,
            // stored credentials are cleared.
            uiScope.launch(uiScope.coroutineContext) {
                log(TAG, "Run Captcha: ${result.name}")
                if (!trySignWithCaptcha(e, operation, provider, credential, callback) &&
                    result != AuthError.FacebookMergeRequired) {
                    log(TAG, "No need in captcha, sign out: ${result.name}")
                    pelnenixAccountManager.clearCredentials()
                }
            }
        }

        // With a captcha pending, neither report nor callback happens here; a solved challenge
        // calls signNow again, which reports and notifies, while a failed one only signs out and
        // the callback is not called.
        if (!isCaptchaRequired(apiError)) {
            reportResult(operation, provider, result)
            log(TAG, "Complete ${operation.name}  and notify and report with result: ${result.name}")
            uiScope.launch(uiScope.coroutineContext) {  callback(result) }
        }
        return result
    }

    /**
     * Refresh makes no provider call; it only re-runs the SignIn hooks.
     */
    private fun refreshSession(authState: AuthState): AuthError {
        log(TAG, "refresh")
        var result = AuthError.Ok
        try {
            hookManager.executeHooks(AuthOperation.SignIn)

        } catch (e: APIError) {
            result = AuthErrorMapper.fromApiError(e)
            // Unlike signNow, this runs on the current IO thread, and the result below is reported
            // even when a challenge was started, so a solved retry reports a second time.
            if (!tryRefreshWithCaptcha(e, authState)) {
                if (result != AuthError.FacebookMergeRequired) {
                    pelnenixAccountManager.clearCredentials()
                }
            }
        }

        val provider = AuthProviderMapper.toAuthProvider(pelnenixAccountManager.loginType)
        reportResult(AuthOperation.Refresh, provider, result)
        return result
    }

    private fun signOutNow(reportAndNotify: Boolean?, activity: Activity?): AuthError {
        log(TAG, "signOut(reportAndNotify=$reportAndNotify)")
        // Pending auth requests are cancelled before the provider sign-out runs.
        authApi.cancelAllRequests()

        val provider = AuthProviderMapper.toAuthProvider(pelnenixAccountManager.loginType)
        val baseProvider = clientFactory.getProvider(provider)
        var result = AuthError.Ok
        try {
            // The provider's own result stands unless it throws; hooks run only after it returns.
            result = baseProvider.signOut(activity)
            hookManager.executeHooks(AuthOperation.SignOut)

        } catch (e: APIError) {
            result = AuthErrorMapper.fromApiError(e)
        }

        // Null and false both skip reporting; the captcha failure path passes false.
        if (reportAndNotify == true) {
            // Always reported as the Pelnenix provider, whatever the login type was.
            reportResult(AuthOperation.SignOut, AuthProvider.Pelnenix, result)
        }
        return result
    }

    private fun resetPasswordNow(email: String): AuthError {
        log(TAG, "resetPassword ")
        // A badly formed email returns at once with nothing reported.
        if (!Utils.validEmailFormat(email)) return AuthError.InvalidParameters

        val baseProvider = clientFactory.getProvider(AuthProvider.Pelnenix)
        var result = AuthError.Ok
        try {
            baseProvider.resetPassword(email)

        } catch (e: APIError) {
            result = AuthErrorMapper.fromApiError(e)
        }

        reportResult(AuthOperation.Reset, AuthProvider.Pelnenix, result)
        return result
    }

    /**
     * source defaults to the Pelnenix provider name, even when provider differs.
     */
    private fun reportResult(operation: AuthOperation,
                             provider: AuthProvider,
                             result: AuthError = AuthError.Ok,
                             source: String = AuthProvider.Pelnenix.name) {
        // Analytics is sent before the result is posted to event listeners.
        AuthAnalytics.reportAuthEvent(operation, provider, signinAnalytics, source, result)
        eventsRouter.postResult(operation, result)
    }

    /**
     * True means a challenge was started and the outcome arrives later through the PX callbacks.
     */
    private fun trySignWithCaptcha(e: APIError,
                                   operation: AuthOperation,
                                   provider: AuthProvider,
                                   credential: Credential,
                                   callback: (AuthError) -> Any): Boolean {
        if (!isCaptchaRequired(e)) { return false }

        onCaptchaRequested(e, ioScope, signinAnalytics, credential.source, { signNow(operation, provider, credential, callback)},
            { signOutNow(reportAndNotify = false, activity = null) })

        return true
    }

    private fun tryRefreshWithCaptcha(e: APIError, authState: AuthState): Boolean {
        if (!isCaptchaRequired(e)) { return false }

        // The analytics source is the fixed text "Refresh", as there is no credential here.
        onCaptchaRequested(e, ioScope, signinAnalytics, "Refresh", { refreshSession(authState)},
            { signOutNow(reportAndNotify = false, activity = null) })
        return true
    }

    /**
     * False for a null error, a missing or disabled PerimeterX config, a status other than 403, or
     * a 403 whose enforcement is NOT_PX_BLOCK; for example, a 403 with NOT_PX_BLOCK is reported as
     * an ordinary error.
     */
    private fun isCaptchaRequired(e: APIError?): Boolean {
        val enabled = foundation.perimeterX?.enabled ?: false
        val pxBlock = (enabled && e != null && e.statusCode == 403 &&
                (PXManager.checkError(e.rawResponse).enforcement() != PXResponse.EnforcementType.NOT_PX_BLOCK))

        log(TAG, "isCaptchaRequired ? $pxBlock")
        return pxBlock
    }

    // Lets PerimeterX handle the challenge; retries on success, signs out on failure.
    private fun onCaptchaRequested(e: APIError,
                                   scope: CoroutineScope,
                                   analytics: SignInAnalytics,
                                   source: String,
                                   onSolved: () -> AuthError,
                                   onFailed: () -> AuthError) {
        // The raw response is parsed again here, apart from the check in isCaptchaRequired.
        val response = PXManager.checkError(e.rawResponse)
        log(TAG, "onCaptchaRequested[${e.reason}]: ${response.enforcement().name}")
        // Only BLOCK and CAPTCHA are tracked as viewed, but any enforcement type is still handed
        // to handleResponse.
        when (response.enforcement()) {
            PXResponse.EnforcementType.BLOCK -> analytics.trackBlockScreenViewed(source)
            PXResponse.EnforcementType.CAPTCHA -> analytics.trackCaptchaViewed(source)
            else -> {}
        }

        // Both outcomes launch on the passed scope, which is ioScope for both callers, so retry
        // and sign-out run on IO.
        PXManager.handleResponse(response, object : ActionResultCallback {
            override fun onSuccess() {
                log(TAG, "PXManager.handleResponse: onSuccess()")
                // Success and failure are tracked with an empty source, unlike the view events
                // above.
                analytics.trackCaptchaSucceeded("")
                scope.launch(scope.coroutineContext) { onSolved() }
            }

            override fun onFailure(exception: IOException) {
                log(TAG, "PXManager.handleResponse: onFailure()")
                analytics.trackCaptchaFailed("")
                scope.launch(scope.coroutineContext) { onFailed() }
            }
        })
    }

    companion object {
        private const val TAG = "AuthServicesImpl"
    }
}
