package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.kermit.plugins.CommandStatus;

import org.apache.cordova.CallbackContext;

/**
 * ProxyRedirectHandler casts the WebView it receives to this type, so views that reach it must
 * implement this interface.
 */
public interface KermitWebView {

    /**
     * Returned by getState(). The shown code does not fix the order of transitions between these
     * states.
     */
    public enum WebViewState {
        NOT_INITIATED,
        LOADING,
        SOCKET_READY,
        INITIATED,
        CLOSED
    }

    void close();

    void dispose();

    String getDisplayName();

    String getNavigateOptionsUrl();

    WebViewState getState();

    String getUrl();

    void loadUrl(String str);

    void logMessage(String tag, String message, int level);

    void navigate(String str);

    CommandStatus open(CallbackContext callbackContext);

    CommandStatus openWithFlags(boolean firstFlag, boolean secondFlag, CallbackContext callbackContext);

    CommandStatus openWithRequest(NavigateOptions navigateOptions, CallbackContext callbackContext);
}
