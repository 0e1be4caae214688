/*
 * A standalone WebView that loads one page, tracks its LOADING, INITIATED and CLOSED states, and
 * reports state changes and home or login redirects to a LightKermitListener. loadPage starts a
 * 30-second timeout message on a Handler whose callback is this view. If onAppInitiated cancels it
 * in time, the view fires show events; otherwise handleMessage calls onTimeout, which stops
 * loading and closes the view. The class also acts as a KermitWebView2 holder, supplying the
 * display name and URL. Its navigation commands return null and its title and button calls do
 * nothing. Detaching from the window destroys the view unless keep-alive was set just before.
 */
package com.pelnenix.sdk.kermit;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.kermit.plugins.CommandStatus;
import com.pelnenix.sdk.kermit.plugins.UrlLoaderPlugin;
import com.pelnenix.sdk.log.Logger;

import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.engine.SystemWebView;

/**
 * Web view that loads a single page and keeps track of its loading state.
 */
public class LightKermitWebView extends SystemWebView implements Handler.Callback, KermitWebView, KermitWebView2.KermitWebViewHolder {

	/**
	 * Stands in when null is passed to setLightKermitWebViewController, so callbacks never need a
	 * null check once a listener has been set.
	 */
	private static final LightKermitListener NO_OP_LISTENER = new LightKermitListener() {
		@Override
		public void onStateChanged(WebViewState state) {
		}
		@Override
		public void onHome() {
		}
		@Override
		public void onLogin() {
		}
	};
	/**
	 * The message "what" code that handleMessage treats as a load timeout.
	 */
	private static final int MSG_TIMEOUT = 1;
	/**
	 * Milliseconds, so 30000 gives the 30-second limit.
	 */
	private static final int TIMEOUT = 30000;
	@Inject
	@Named("kermit.thread_pool")
	ExecutorService threadPool;
	@Inject
	ClientInfo session;
	@Inject
	UrlLoaderPlugin plugin;
	/**
	 * set once destroyWebView() has run on this instance
	 */
	private volatile boolean destroyed;
	/**
	 * the current web view state, changed through setState
	 */
	private volatile WebViewState state;
	private NavigateOptions options;
	/**
	 * The Handler delivers to this view's handleMessage on the looper of the thread that
	 * constructs the view.
	 */
	private Handler timeoutHandler = new Handler(this);
	/**
	 * Null until setLightKermitWebViewController is called, so that must come before any setState
	 * or redirect callback.
	 */
	private LightKermitListener listener;
	/**
	 * flag to skip destroyWebView() on the next detach from the window
	 */
	private boolean keepAlive;

	/**
	 * Must be called before any state change, because setState and the redirect callbacks call the
	 * listener without a null check.
	 */
	public void setLightKermitWebViewController(LightKermitListener listener) {
		this.listener = listener == null ? NO_OP_LISTENER : listener;
	}

	@Override
	public String getNavigateOptionsUrl() {
		return options.url;
	}

	@Override
	public void setNavigateUrl(String url) {
		options.url = url;
	}

	@Override
	public String getDisplayName() {
		// nativePageName takes precedence over title; with id "42", nativePageName "cart" and
		// title "Cart", the name is "LightKermit_42_cart".
		if (options == null) {
			return "LightKermit";
		}
		StringBuilder sb = new StringBuilder();
		sb.append("LightKermit");
		sb.append('_');
		sb.append(options.id);
		if (!TextUtils.isEmpty(options.nativePageName)) {
			sb.append('_');
			sb.append(options.nativePageName);
		} else if (!TextUtils.isEmpty(options.title)) {
			sb.append('_');
			sb.append(options.title);
		}
		return sb.toString();
	}

	@Override
	public void onRedirectToHome() {
		Logger.tag(getDisplayName()).d("onRedirectToHomePage");
		listener.onHome();
	}

	@Override
	public void onRedirectToLogin() {
		Logger.tag(getDisplayName()).d("onRedirectToLoginPage");
		listener.onLogin();
	}

	@Override
	public void onAppInitiated() {
		Logger.tag(getDisplayName()).d("onAppInitiated");
		// Cancelled before the state change so a late timeout cannot close a page that has already
		// initiated.
		cancelTimeout();
		setState(WebViewState.INITIATED);
		KermitEvents.fireEvent(this, "beforeShow");
		KermitEvents.fireEvent(this, "show");
	}

	private void cancelTimeout() {
		timeoutHandler.removeMessages(MSG_TIMEOUT);
	}

	@Override
	public void onSocketReady() {
		Logger.tag(getDisplayName()).d("onSocketReady");
	}

	@Override
	public WebViewState getState() {
		return state;
	}

	/**
	 * The state is set to LOADING and the timeout armed before the load starts. If onAppInitiated() does
	 * not cancel it within 30 s, onTimeout stops loading and moves to CLOSED.
	 */
	public void loadPage(NavigateOptions options) {
		Logger.tag(getDisplayName()).d("loading url:%s", options.url);
		this.options = options;
		setState(WebViewState.LOADING);
		// Armed before loadUrl, so even a load that never reports back ends in CLOSED.
		timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT);
		loadUrl(KermitUrlBuilder.buildPageUrl(options.url, session));
	}

	public void setKeepAliveOnNextDetach(boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	@Override
	public void reload() {
		if (options == null) {
			return;
		}
		Logger.tag(getDisplayName()).d("reloading url:%s", options.url);
		cancelTimeout();
		// Hide events fire only if show events fired earlier, that is, only when the page had
		// reached INITIATED.
		if (state == WebViewState.INITIATED) {
			KermitEvents.fireEvent(this, "beforeHide");
			KermitEvents.fireEvent(this, "hide");
		}
		// loadPage arms a new timeout; cancelling the old one above leaves at most one pending.
		loadPage(options);
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == MSG_TIMEOUT) {
			onTimeout();
		}
		// Every message is reported as handled, including any "what" other than MSG_TIMEOUT.
		return true;
	}

	private void onTimeout() {
		Logger.tag(getDisplayName()).d("timeout loading url:%s", getUrl());
		stopLoading();
		setState(WebViewState.CLOSED);
	}

	private void setState(WebViewState newState) {
		// Setting the same state again neither logs nor notifies the listener.
		if (state != newState) {
			Logger.tag(getDisplayName()).d("web view state changed %s->%s", state, newState);
			state = newState;
			listener.onStateChanged(newState);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Keep-alive covers a single detach only: the flag is cleared here, so the next detach
		// destroys the view.
		if (keepAlive) {
			keepAlive = false;
		} else {
			destroyWebView();
		}
	}

	public void destroyWebView() {
		if (!destroyed) {
			Logger.tag(getDisplayName()).d("destroying web view");
			super.removeAllViews();
			// Below KitKat only the child views are removed, yet destroyed is still set, so no
			// later call retries destroy.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				destroy();
			}
			destroyed = true;
		}
	}

	@Override
	public CommandStatus navigate(NavigateOptions options, CallbackContext callbackContext) {
		// Navigation commands return null here instead of a CommandStatus.
		return null;
	}

	@Override
	public CommandStatus refresh(CallbackContext callbackContext) {
		return null;
	}

	@Override
	public CommandStatus navigateBack(boolean popCurrentView, boolean simulated, CallbackContext callbackContext) {
		return null;
	}

	@Override
	public void setTitle(String title) {
	}

	@Override
	public void setRightButton(String title, String clickEventName, int iconId) {
	}

	/**
	 * Passes a null Context to the superclass and, unlike KermitWebView2, injects no fields.
	 */
	protected LightKermitWebView() {
		super(null);
	}

	public interface LightKermitListener {
		void onHome();

		void onStateChanged(WebViewState state);

		void onLogin();
	}
}
