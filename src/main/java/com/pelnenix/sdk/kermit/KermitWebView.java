/*
 * Contract for the app's web views. It covers lifecycle signals for socket readiness and app
 * start, a state query, the current and navigate-options URLs, title and button setup, and
 * navigation commands. Those commands take a Cordova CallbackContext for the reply and return a
 * CommandStatus.
 */
package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.kermit.plugins.CommandStatus;

import org.apache.cordova.CallbackContext;

public interface KermitWebView {

    /**
     * The enum itself enforces no order between states.
     */
    public enum WebViewState {
        NOT_INITIATED,
        LOADING,
        SOCKET_READY,
        INITIATED,
        CLOSED
    }

    void onAppInitiated();

    void onSocketReady();

    String getDisplayName();

    String getNavigateOptionsUrl();

    WebViewState getState();

    String getUrl();

    void loadUrl(String str);

    void setRightButton(String title, String clickEventName, int iconId);

    void setTitle(String title);

    CommandStatus refresh(CallbackContext callbackContext);

    CommandStatus navigateBack(boolean isAnimated, boolean dropStack, CallbackContext callbackContext);

    CommandStatus navigate(NavigateOptions navigateOptions, CallbackContext callbackContext);
}
