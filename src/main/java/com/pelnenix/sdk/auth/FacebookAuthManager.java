/*
 * One CallbackManager per instance carries the login flow. logIn registers a callback on it and
 * starts the login, and the host activity must pass its results into onActivityResult. A
 * successful login leads to a Graph "me" request whose e-mail reaches the caller. When the SDK is
 * initialized, a tracker posts each token change on the EventBus. Each token, logout and login
 * method checks isInitialized first, so without setup the getters return null and the setters and
 * logout do nothing.
 */
package com.pelnenix.sdk.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

/**
 * Facebook login, its access token and link sharing, through the Facebook SDK. The SDK is set up
 * with the application id of the foundation config; without one, Facebook login is not offered
 * and login fails at once.
 */
public class FacebookAuthManager {

    private static final String TAG = "FacebookAuthManager";

    /**
     * logIn registers on this manager and onActivityResult feeds it, so both must be called on the
     * same instance.
     */
    private final CallbackManager callbackManager;
    /**
     * Stays null when the SDK is not initialized, since the tracker is created only then.
     */
    private AccessTokenTracker accessTokenTracker;

    public FacebookAuthManager(Context context, ClientInfo config, final EventBus eventBus) {
        callbackManager = CallbackManager.Factory.create();
        String applicationId = config.getFoundation().getFacebookApplicationId();
        // Setup runs once per process. If the SDK is already initialized, this config's
        // application id is not applied.
        if (!FacebookSdk.isInitialized() && !TextUtils.isEmpty(applicationId)) {
            FacebookSdk.setApplicationId(applicationId);
            FacebookSdk.sdkInitialize(context.getApplicationContext());
        }
        // Checked again, not as an else, because the SDK may have been initialized by the block
        // above or before this instance was built.
        if (FacebookSdk.isInitialized()) {
            accessTokenTracker = new AccessTokenTracker() {
                @Override
                protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                    // The current token is null after a logout, so subscribers must accept a null
                    // newToken.
                    eventBus.post(new AccessTokenChangeEvent(currentAccessToken));
                }
            };
        }
    }

    /**
     * The token string of the current Facebook access token; null when there is none.
     */
    public String getAccessToken() {
        AccessToken accessToken = getCurrentAccessToken();
        return accessToken == null ? null : accessToken.getToken();
    }

    public AccessToken getCurrentAccessToken() {
        return FacebookSdk.isInitialized() ? AccessToken.getCurrentAccessToken() : null;
    }

    public void setCurrentAccessToken(AccessToken accessToken) {
        if (FacebookSdk.isInitialized()) {
            AccessToken.setCurrentAccessToken(accessToken);
        }
    }

    public void logout() {
        if (FacebookSdk.isInitialized()) {
            LoginManager.getInstance().logOut();
        }
    }

    /**
     * Logs in with Facebook, then reads the e-mail of the Facebook user. The result comes back
     * through onActivityResult of the activity.
     */
    public void logIn(Activity activity, final FacebookLoginCallback callback) {
        if (!FacebookSdk.isInitialized()) {
            Logger.tag(TAG).e("facebook login is not set up: no facebook application id");
            // The failure is reported at once, before any login screen opens.
            callback.onFailure(AuthErrorMapper.AuthError.UnknownError);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        // Registered on each call before the login starts, so this login's result reaches this
        // call's callback.
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                requestEmail(loginResult.getAccessToken(), callback);
            }

            @Override
            public void onCancel() {
                Logger.tag(TAG).i("facebook login canceled");
                // Cancel and error both map to UnknownError, so the caller cannot tell them apart
                // from the result alone.
                callback.onFailure(AuthErrorMapper.AuthError.UnknownError);
            }

            @Override
            public void onError(FacebookException error) {
                Logger.tag(TAG).e("facebook login failed: %s", error.getMessage());
                callback.onFailure(AuthErrorMapper.AuthError.UnknownError);
            }
        });
        // The "email" permission is asked for here because requestEmail reads that field
        // afterwards.
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    private void requestEmail(AccessToken accessToken, final FacebookLoginCallback callback) {
        // A failed request gives a null user, and a missing field falls back to null. Both reach
        // onEmailReceived(null), not onFailure.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, (user, response) ->
                callback.onEmailReceived(user == null ? null : user.optString("email", null)));
        Bundle parameters = new Bundle();
        // Restricts the "me" response to the e-mail field.
        parameters.putString("fields", "email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Lets the activity decide which results to pass to onActivityResult.
     */
    public boolean isFacebookRequestCode(int requestCode) {
        return FacebookSdk.isFacebookRequestCode(requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // logIn's callbacks only fire once the activity's result is forwarded here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void shareLink(Activity activity, String subject, String message, String url) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentTitle(subject)
                .setQuote(message)
                .setContentUrl(Uri.parse(url))
                .build();
        ShareDialog.show(activity, content);
    }

    public interface FacebookLoginCallback {
        void onEmailReceived(String email);

        void onFailure(AuthErrorMapper.AuthError error);
    }

    /**
     * Posted on the event bus whenever the current Facebook access token changes.
     */
    public static class AccessTokenChangeEvent {
        /**
         * Null when the token was cleared, for example by logout.
         */
        public final AccessToken newToken;

        public AccessTokenChangeEvent(AccessToken newToken) {
            this.newToken = newToken;
        }
    }
}
