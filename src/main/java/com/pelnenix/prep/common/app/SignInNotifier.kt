/*
 * Passes sign-in, sign-up and sign-out events from the hooks manager to registered listeners, once
 * registerHooks has attached the handlers. Each handler clears user data through the cleaner and
 * then calls every listener on the main dispatcher, while the hook's calling thread waits.
 */
package com.pelnenix.prep.common.app

import com.pelnenix.prep.data.UserDataCleaner
import com.pelnenix.sdk.auth.api.AuthServices
import com.pelnenix.sdk.auth.hooks.HookPolicy
import com.pelnenix.sdk.auth.hooks.HooksManager
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Singleton
class SignInNotifier @Inject constructor(
    private val hooksManager: HooksManager,
    private val userDataCleaner: UserDataCleaner
) {

    /**
     * The set is backed by a concurrent map, so adding or removing a listener while another thread
     * iterates does not throw. Adding the same listener twice keeps one entry.
     */
    private val signInListeners: MutableSet<SignInListener> =
        Collections.newSetFromMap(ConcurrentHashMap<SignInListener, Boolean>())

    fun addSignInListener(signInListener: SignInListener) {
        signInListeners.add(signInListener)
    }

    fun removeSignInListener(signInListener: SignInListener) {
        signInListeners.remove(signInListener)
    }

    fun registerHooks() {
        // Register listeners for signing in, signing out and signing up
        val hookPolicy = HookPolicy(false, 1)
        hooksManager.addHook(
            { notifySignedIn() },
            hookPolicy,
            AuthServices.AuthOperation.SignIn
        )
        hooksManager.addHook(
            { notifySignedOut() },
            hookPolicy,
            AuthServices.AuthOperation.SignOut
        )
        // Sign-up is handled like sign-in, so listeners get onSignedIn for it.
        hooksManager.addHook(
            { notifySignedIn() },
            hookPolicy,
            AuthServices.AuthOperation.SignUp
        )
    }

    private fun notifySignedIn(): Boolean {
        // runBlocking makes the hook return only after cleaning and all listener calls have
        // finished on the main dispatcher.
        runBlocking(Dispatchers.Main) {
            userDataCleaner.clean()
            signInListeners.forEach { it.onSignedIn() }
        }
        return true
    }

    private fun notifySignedOut(): Boolean {
        runBlocking(Dispatchers.Main) {
            userDataCleaner.clean()
            signInListeners.forEach { it.onSignedOut() }
        }
        return true
    }

    interface SignInListener {
        fun onSignedIn()
        fun onSignedOut()
    }

}
