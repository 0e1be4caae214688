/*
 * Exposes sign-in, sign-up and user-data commands to Cordova web pages. Sign-in and sign-up share
 * AuthCommand.authenticate. If the user is already logged in they answer Ok at once; otherwise
 * they start AuthenticateActivity, queue the Cordova callback in a static queue and subscribe
 * themselves to the event bus. When an AuthOutcome event arrives, every queued callback is
 * completed with success or error and the subscription is dropped. The user-data command answers
 * logged-in users with the refresh token in the same call.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.content.Context;
import android.content.Intent;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.AuthOutcome;
import com.pelnenix.sdk.auth.AuthenticateActivity;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.log.Logger;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONObject;

public class AuthenticationPlugin extends KermitCordovaPlugin {

    @Inject
    protected UserService userService;

    @Inject
    protected ClientInfo settings;

    @Inject
    protected AuthServices authServices;

    @Inject
    org.greenrobot.eventbus.EventBus eventBus;

    /**
     * Static, so it is shared by every command and plugin instance. Because each waiting command
     * subscribes itself, the first one to receive an AuthOutcome drains the whole queue and any
     * other finds it empty.
     */
    private static final ConcurrentLinkedQueue<CallbackContext> pendingCallbacks = new ConcurrentLinkedQueue<>();

    public AuthenticationPlugin() {
        KermitInjectorProvider.INSTANCE.inject(this);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // Injection is repeated after super.initialize and before the commands that read the
        // injected fields are registered.
        KermitInjectorProvider.INSTANCE.inject(this);
        registerCommands(new PluginCommand[]{
                new SignInCommand(),
                new SignUpCommand(),
                new UserDataCommand()
        });
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaAuthenticationPlugin";
    }


    /**
     * Base for commands that need an authenticated user. It holds the reason strings passed to the
     * authentication screen, which authenticate sets on each call.
     */
    public abstract class AuthCommand implements PluginCommand {
        protected String signinReason = null;
        protected String signupReason = null;

        @Override
        abstract public String getName();

        @Override
        abstract public CommandStatus execute(JSONObject args, CallbackContext callbackContext);

        /**
         * Returns UnknownError if the user service is missing and Ok if already logged in, in both
         * cases without using the callback. It returns InvalidParameters for null args. Otherwise
         * it returns CallbackPending, and the callback is answered later by onEvent.
         */
        protected CommandStatus authenticate(JSONObject args, CallbackContext callbackContext) {
            if (userService == null) {
                return CommandStatus.UnknownError;
            }

            if (userService.isLoggedIn()) {
                return CommandStatus.Ok;
            }

            if (args == null) {
                Logger.tag("Kermit_AuthenticationPlugin").e("args = null");
                return CommandStatus.InvalidParameters;
            }

            // optString does not throw on a missing key, so absent reasons never abort the login
            // launch.
            signinReason = args.optString("signinreason");
            signupReason = args.optString("signupreason");

            launchAuthenticateActivity();
            addCallback(callbackContext);

            // The check avoids registering the same command twice when authenticate runs again
            // before an outcome arrives, which the event bus would reject with an exception.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this);
            }

            return CommandStatus.CallbackPending;
        }

        private void launchAuthenticateActivity() {
            Context context = getAppContext();
            Intent authenticateActivity = new Intent(context, AuthenticateActivity.class);
            authenticateActivity.putExtra("signinreason", signinReason);
            authenticateActivity.putExtra("signupreason", signupReason);
            // The start state is SIGNIN for both the signIn and signUp commands.
            authenticateActivity.putExtra("signin_activity_start_state", AuthenticateActivity.AuthMode.SIGNIN.name());
            authenticateActivity.putExtra("analytics_source", "Kermit");
            getActivity().startActivity(authenticateActivity);
        }

        private void addCallback(CallbackContext callbackContext) {
            pendingCallbacks.add(callbackContext);
            Logger.tag("Kermit_AuthenticationPlugin").d("mSigninCallbacks - [%d]", pendingCallbacks.size());
        }

        /**
         * Called by the event bus for an AuthOutcome posted while this command is subscribed. An
         * authenticated outcome maps to Ok and any other outcome to UnknownError.
         */
        @org.greenrobot.eventbus.Subscribe
        public void onEvent(AuthOutcome authOutcome) {

            CommandStatus status = authOutcome.isAuthenticated() ? CommandStatus.Ok : CommandStatus.UnknownError;

            finishCallbacks(status);

            // Unsubscribing means later outcomes reach this command only after authenticate
            // registers it again.
            eventBus.unregister(this);
        }

        /**
         * Empties the shared queue. Each callback gets the status JSON on the success channel for
         * Ok, for example {"errorCode":0,"errorDesc":"Ok"}, and on the error channel for any other
         * status.
         */
        private void finishCallbacks(CommandStatus status) {
            while (pendingCallbacks.size() > 0) {
                CallbackContext callback = pendingCallbacks.poll();

                if (status == CommandStatus.Ok) {
                    callback.success(status.toJson());
                } else {
                    callback.error(status.toJson());
                }

                Logger.tag("Kermit_AuthenticationPlugin").d("mSigninCallbacks - [%d]", pendingCallbacks.size());
            }
        }
    }

    private class SignInCommand extends AuthCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            Logger.tag("Kermit_AuthenticationPlugin").d(null);
            return authenticate(args, callbackContext);
        }

        @Override
        public String getName() {
            return "signIn";
        }
    }

    private class SignUpCommand extends AuthCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            Logger.tag("Kermit_AuthenticationPlugin").d(null);
            return authenticate(args, callbackContext);
        }

        @Override
        public String getName() {
            return "signUp";
        }
    }

    /**
     * Gives logged-in users the refresh token through the callback and reports CallbackAnswered.
     * Otherwise it returns UnknownError without touching the callback.
     */
    public class UserDataCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            Logger.tag("Kermit_AuthenticationPlugin").d(null);
            if (!userService.isLoggedIn()) {
                return CommandStatus.UnknownError;
            }

            callbackContext.success(userService.getRefreshToken());
            return CommandStatus.CallbackAnswered;
        }

        @Override
        public String getName() {
            return "userData";
        }
    }
}
