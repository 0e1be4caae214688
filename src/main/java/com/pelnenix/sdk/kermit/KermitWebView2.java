/*
 * A Cordova-backed WebView that builds its own Cordova engine and plugin manager during
 * construction, then forwards navigation, title, button and lifecycle calls to the hosting
 * KermitActivityController. The constructor injects the ClientInfo and UrlLoaderPlugin fields
 * before anything else, because it reads kermitPlugin straight away and adds it to a copy of the
 * host's plugin list before Cordova is initialised. Call setKermitWebViewHolder after
 * construction: the plugin then reports to the holder, and getDisplayName uses the holder's name.
 * Every load method first registers FullscreenBridge once, so page script can ask the chrome
 * client, on the main thread, to leave fullscreen video.
 */
package com.pelnenix.sdk.kermit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.kermit.plugins.CommandStatus;
import com.pelnenix.sdk.kermit.plugins.UrlLoaderPlugin;
import com.pelnenix.sdk.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.PluginEntry;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewEngine;

@SuppressLint("ViewConstructor")
public class KermitWebView2 extends SystemWebView implements KermitWebView {

	/**
	 * Guards ensureJsInterface so the bridge is added once, on the first load call rather than in
	 * the constructor.
	 */
	private boolean 							jsInterfaceAdded;
	/**
	 * The controller hosting this web view
	 */
	private KermitActivityController 			host;
	private KermitWebViewHolder 				holder;
	

	/**
	 * Passed to KermitUrlBuilder when loadPage builds the page URL.
	 */
	@Inject
	ClientInfo sdkConfig;
	
	/**
	 * Plugin added to the cordova web view, receiving the holder as its callback
	 */
	@Inject
	UrlLoaderPlugin kermitPlugin;

	/**
	 * Set once removeAllViews has been called
	 */
	private boolean viewsCleared = false;
	/**
	 * Starts as NOT_INITIATED and changes only through setState; getState returns it.
	 */
	private WebViewState state = WebViewState.NOT_INITIATED;
	/**
	 * Set only by loadPage; getNavigateOptionsUrl dereferences it, so calling that before any
	 * loadPage throws NullPointerException.
	 */
	private NavigateOptions options;
	/**
	 * Captured by setWebChromeClient only when the client is a CustomViewChromeClient; otherwise
	 * it stays null and the fullscreen checks treat it as absent.
	 */
	private CustomViewChromeClient chromeClient;

	public KermitWebView2(Context context, ViewGroup mContainer, KermitActivityController host)
    {
        super(context);  
        KermitInjectorProvider.INSTANCE.inject(this);
        this.host = host;
        jsInterfaceAdded = false;
        CordovaPreferences preferences = new CordovaPreferences();
    	SystemWebViewEngine engine = new SystemWebViewEngine(this, preferences);
        CordovaWebView tempCordovaWebView = new CordovaWebViewImpl(engine);
        // Copying into a new ArrayList means adding kermitPlugin below leaves the host's own list
        // unchanged.
        List<PluginEntry> pluginList = new ArrayList<PluginEntry>(host.getPlugins());
        kermitPlugin.setAllowAllNavigation(host.isInteractive());
        pluginList.add(new PluginEntry(kermitPlugin.getServiceName(), kermitPlugin));

        // Cordova has to be initialised before its plugin manager is handed to the host on the
        // next line.
        tempCordovaWebView.init(host.getCordovaInterface(), pluginList, preferences);
        host.getCordovaInterface().onCordovaInit(tempCordovaWebView.getPluginManager());
        

        // Goes through the overridden setWebChromeClient, which enables JavaScript and stores the
        // client in chromeClient.
        this.setWebChromeClient(new CustomViewChromeClient(this, mContainer, host, engine));
        
        //enable scrollbar drag\drop
        setVerticalScrollBarEnabled(true);
    }

	/**
	 * From here on, kermitPlugin reports to the
	 * holder.
	 */
	public void setKermitWebViewHolder(KermitWebViewHolder holder) {
		this.holder = holder;
		this.kermitPlugin.setCallback(holder);
	}

	/**
	 * The flag makes removeAllViews run at most once, however often clearViews is called.
	 */
	public void clearViews() {
		if (!viewsCleared) {
			super.removeAllViews();
			viewsCleared = true;
		}
	}

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back key releases are reported as unhandled and never reach the WebView's own handling;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

	@Override
	public boolean performClick() {
		return super.performClick();
	}
	
	public void setState(WebViewState state) {
		this.state = state;
		Logger.tag(getDisplayName()).d("setting state to [%s]", state.name());
	}
	
	@Override
	public CommandStatus navigate(NavigateOptions options, CallbackContext callbackContext) {
		return host.navigate(options, callbackContext);
	}
	
	@Override
	public CommandStatus navigateBack(boolean popCurrentView, boolean simulated, CallbackContext callbackContext) {
		return host.navigateBack(popCurrentView, simulated, callbackContext);
	}
	@Override
	public CommandStatus refresh(CallbackContext callbackContext){
		return host.refresh(callbackContext);
	}
	
	@Override
	public void setRightButton(String title, String clickEventName, int iconId) {
		host.setRightButton(title, clickEventName, iconId);
	}
	
	@Override
	public void setTitle(String title) {
		host.setPageTitle(title);
	}
	
	@Override
	public void onAppInitiated() {
		host.onInitiated();
	}
	
	@Override
	public void onSocketReady() {
		host.onSocketReady();
	}
	
	@Override
	public WebViewState getState() {
		return state;
	}
	
	/**
	 * Before a holder is set, the name is built from hashCode, for example "Kermit_WebView_12345"
	 * when hashCode returns 12345.
	 */
	@Override
	public String getDisplayName() {
		if (holder != null) {
			return holder.getDisplayName();
		} else {
			return "Kermit_WebView_"+hashCode();
		}
	}

	@Override
	public String getNavigateOptionsUrl() {
		return options.url;
	}

	/**
	 * Receives plugin callbacks after setKermitWebViewHolder; LightKermitWebView implements it.
	 */
	public interface KermitWebViewHolder {
		public void setNavigateUrl(String loadUrl);
		public String getDisplayName();
		public String getNavigateOptionsUrl();

		public void onRedirectToHome();
		public void onRedirectToLogin();
	}
	
	public boolean isCustomViewShowing() {
		// Returns false while no CustomViewChromeClient has been set.
		return chromeClient != null && chromeClient.isCustomViewShowing();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void setWebChromeClient(WebChromeClient client) {
		// JavaScript is switched on for every chrome client set, including the one set in the
		// constructor.
		getSettings().setJavaScriptEnabled(true);

		if (client instanceof CustomViewChromeClient) {
			chromeClient = (CustomViewChromeClient) client;
		}

		super.setWebChromeClient(client);
	}

	@Override
	public void loadData(String data, String mimeType, String encoding) {
		ensureJsInterface();
		super.loadData(data, mimeType, encoding);
	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		ensureJsInterface();
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	@Override
	public void loadUrl(String url) {
		ensureJsInterface();
		super.loadUrl(url);
	}

	/**
	 * Stores the options for getNavigateOptionsUrl, then loads the URL built from options.url and
	 * sdkConfig through the overridden loadUrl, so the bridge is added first.
	 */
	public void loadPage(NavigateOptions options) {
		this.options = options;
		loadUrl(KermitUrlBuilder.buildPageUrl(options.url, sdkConfig));
	}

	@Override
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		ensureJsInterface();
		super.loadUrl(url, additionalHttpHeaders);
	}

	private void ensureJsInterface() {
		if (!jsInterfaceAdded) {
			// Page script reaches FullscreenBridge methods through the global name
			// "_VideoEnabledWebView".
			addJavascriptInterface(new FullscreenBridge(), "_VideoEnabledWebView");
			jsInterfaceAdded = true;
		}
	}

	// helper class to expose some methods to the javascript on the page we load in
	public class FullscreenBridge {

		@JavascriptInterface
		public void notifyVideoEnd() {
			// This code is not executed in the UI thread, so we must force that to happen
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (chromeClient != null) {
						chromeClient.onHideCustomView();
					}
				}
			});
		}

	}

	/**
	 * Returns whatever chromeClient.hideCustomViewIfShowing reports.
	 */
	public boolean isFullscreenSupported() {
		return chromeClient.hideCustomViewIfShowing();
	}

}
