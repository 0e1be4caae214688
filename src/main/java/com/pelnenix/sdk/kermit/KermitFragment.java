/*
 * Hosts a web page inside a fragment: a web view is attached to a frame container, and overlays
 * (progress, a snapshot image, error views) are shown on top of it, tracked by a single view
 * state. Options are read from the arguments in onCreate, and the plugin dispatcher and views are
 * built in onCreateView. Each later lifecycle step is then forwarded to the web view and the
 * dispatcher. Lifecycle states go to the controller's current transaction when one exists;
 * otherwise pause, resume and destroy are handled directly. Events reach the page by loading a
 * javascript: URL that calls the page's event function with the current URL and parameters.
 */
package com.pelnenix.sdk.kermit;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.foundations.BaseFragment;
import com.pelnenix.sdk.kermit.KermitWebView.WebViewState;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.kermit.transaction.Transaction.LifecycleState;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.utils.UIUtils;
import com.pelnenix.sdk.views.PelnenixFrameLayout;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import org.json.JSONException;
import org.json.JSONObject;

public class KermitFragment extends BaseFragment implements View.OnTouchListener, KermitWebView2.KermitWebViewHolder {

	/**
	 * Bundle key under which newInstance stores the options and loadOptionsFromArguments reads
	 * them back.
	 */
	private static final String ARG_OPTIONS = "mobile_api_key_options";

	/**
	 * Options travel as a Parcelable argument, so they come back with the fragment; onCreate then
	 * sends the user home when a saved state is present.
	 */
	public static KermitFragment newInstance(NavigateOptions options) {
		Bundle args = new Bundle();
		args.putParcelable(ARG_OPTIONS, options);
		KermitFragment mobileApiFragment = new KermitFragment();
		mobileApiFragment.setArguments(args);
		return mobileApiFragment;
	}

	/**
	 * Which child the container shows above the web view; WEB means no overlay, and NONE means the
	 * web view is detached or was never attached.
	 */
	protected enum ViewState {
		NONE, WEB, IMAGE, PROGRESS, ERROR
	}

	@Inject
	KermitAnalytics redirectHandler;
	@Inject
	ClientInfo appConfig;
	@Inject
	@Named("main_activity_task_builder")
	Provider<TaskStackBuilder> taskStackBuilder;

	private ViewState viewState = ViewState.NONE;
	private PelnenixFrameLayout container = null;
    private RelativeLayout progressView = null;
	private ImageView imageView = null;
	private View generalErrorView = null;
	private View networkErrorView = null;
	private KermitWebView2 kermitWebView = null;
	private NavigateOptions apiKeyOptions = null;
	private KermitHost host;
	private KermitActivityController controller;
	private PluginDispatcher helper;
	/**
	 * Shared by every instance and by every view added to any container; getFullSizeLayoutParams
	 * creates it once, lazily.
	 */
	private static LinearLayout.LayoutParams fullSizeParams;
    /**
     * Set by startSimulatedView or setSimulated; initWebView treats it like the simulated option
     * and then expects a web view supplied through setKermitWebView instead of creating one.
     */
    private boolean simulated = false;

    public KermitWebView2 getKermitWebView() {
		return kermitWebView;
	}

	public void setKermitWebView(KermitWebView2 kermitWebView) {
		this.kermitWebView = kermitWebView;
	}

	public void setWebViewState(WebViewState state) {
		if (kermitWebView != null) {
			kermitWebView.setState(state);
		}
	}

	public WebViewState getWebViewState() {
		if (kermitWebView != null) {
			return kermitWebView.getState();
		}
		// Without a web view the state reads as NOT_INITIATED rather than null.
		return WebViewState.NOT_INITIATED;
	}

	public String getScreenName() {
		return apiKeyOptions.id;
	}

	@Override
	public String getDisplayName() {
		// Example: id "cart", no native page name and title "Cart" give "Kermit_cart_Cart"; a
		// non-empty native page name wins over the title. Options must already be loaded, since
		// getScreenName reads them.
		StringBuilder builder = new StringBuilder("Kermit");
		builder.append("_").append(getScreenName());
		if (!TextUtils.isEmpty(apiKeyOptions.nativePageName)) {
			builder.append("_").append(apiKeyOptions.nativePageName);
		} else if (!TextUtils.isEmpty(apiKeyOptions.title)) {
			builder.append("_").append(apiKeyOptions.title);
		}
		return builder.toString();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The activity must implement KermitHost or the cast throws; onDetach clears only the
		// host, and the controller is kept.
		host = (KermitHost) activity;
		controller = host.getController();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		host = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate, so the injected fields, including the event bus
		// the injector sets, are in place when the base class's onCreate runs.
		KermitInjectorProvider.INSTANCE.inject(this);

		super.onCreate(savedInstanceState);
		loadOptionsFromArguments();

		// A saved state means the system rebuilt the fragment; instead of restoring the page, the
		// main task stack is restarted.
		if (savedInstanceState != null) {
			Logger.tag(getDisplayName())
					.i("fragment was recreated by OS, returning to home screen");
			navigateHome();
		}
	}

	private void navigateHome() {
		// Each call takes a fresh builder from the provider and starts its activities.
		taskStackBuilder.get().startActivities();
	}

	/**
	 * Load options from the fragment arguments
	 */
	private void loadOptionsFromArguments() {
		Bundle args = this.getArguments();
		// The class loader is set so the Parcelable options can be unmarshalled from the bundle.
		args.setClassLoader(NavigateOptions.class.getClassLoader());
		apiKeyOptions = args.getParcelable(ARG_OPTIONS);
	}

    /**
     * Reports the simulated flag carried in the options, which is separate from the instance flag
     * returned by isSimulated.
     */
    public boolean isNativeOnly(){
        return apiKeyOptions.simulated;
    }

	public boolean isSimulated() {
		return simulated;
	}

	public void setSimulated(boolean simulated) {
		this.simulated = simulated;
	}

	@Override
	public void onStart() {
		super.onStart();
		dispatchLifecycle(LifecycleState.STARTED);
		// helper is created in onCreateView, which the fragment lifecycle runs before onStart
		// whenever a view is created.
		helper.resumeAll();
	}

	private void dispatchLifecycle(LifecycleState state) {
        if (controller == null) return;
		// With no transaction in progress, only DESTROYED, PAUSED and RESUMED have a direct
		// effect, and STARTED and STOPPED do nothing. With a transaction, the transaction receives
		// the state and decides.
		if (controller.getCurrentTransaction() == null) {
			if (state == LifecycleState.DESTROYED)
				destroyWebView();
			else if (state == LifecycleState.PAUSED)
				firePausedEvent();
			else if (state == LifecycleState.RESUMED)
				fireResumedEvent();
		} else {
			controller.getCurrentTransaction().setFragmentState(this, state);
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.tag(getDisplayName()).d("[%s]", getScreenName());
		super.onCreateOptionsMenu(menu, inflater);
		helper.createOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The plugin dispatcher gets the first chance; the base handler is asked only when the
		// dispatcher reports the item as unhandled.
		return helper.selectMenuItem(item) || super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
        Logger.tag(getDisplayName()).d("[%s]", getScreenName());
		super.onResume();
        // Returns early when there is no web view, so neither the lifecycle dispatch nor the
        // plugins are resumed; onPause, onStop and onDestroy follow the same rule.
        if (kermitWebView == null) return;
		dispatchLifecycle(LifecycleState.RESUMED);
		kermitWebView.onResume();
		helper.resumeAll();
	}

	public void attachWebView() {
        Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
        // Expects kermitWebView and container to be set, as initWebView ensures before calling
        // here.
        kermitWebView.setKermitWebViewHolder(this);
		// take control over kermit web view touches
		kermitWebView.setOnTouchListener(this);

		// Exposes a JsBridge to page scripts under the name AndroidBridge; detachWebView removes
		// it under the same name.
		kermitWebView.addJavascriptInterface(new JsBridge(getDisplayName()), "AndroidBridge");
		// grab focus
		kermitWebView.requestFocus(View.FOCUS_DOWN);
		container.addView(kermitWebView, getFullSizeLayoutParams());
		viewState = ViewState.WEB;
	}

	private static LinearLayout.LayoutParams getFullSizeLayoutParams() {
		// Built once on first use, so every caller receives the same instance.
		if (fullSizeParams == null)
			fullSizeParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		return fullSizeParams;
	}

	@Override
	public String toString() {
		// Returns an empty string before options are loaded, so it is usable before onCreate.
		return apiKeyOptions == null ? "" : apiKeyOptions.url;
	}

	@Override
	public void onPause() {
		Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
		super.onPause();
        if (kermitWebView == null) return;
		dispatchLifecycle(LifecycleState.PAUSED);
		kermitWebView.onPause();
		helper.pauseAll();
	}

	/**
	 * Reverses attachWebView step by step but keeps the web view object, so it can be attached
	 * again; a null web view is ignored.
	 */
	public void detachWebView() {
        Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
        if (kermitWebView != null) {
            kermitWebView.setKermitWebViewHolder(null);
            kermitWebView.setOnTouchListener(null);
            kermitWebView.removeJavascriptInterface("AndroidBridge");
            container.removeView(kermitWebView);
            viewState = ViewState.NONE;
        }
	}

	@Override
	public void onStop() {
        Logger.tag(getDisplayName()).d("[%s][%s]", getScreenName(), getCurrentUrl());
		super.onStop();
        if (kermitWebView == null) return;
        dispatchLifecycle(LifecycleState.STOPPED);
		helper.pauseAll();
	}

	@Override
	public void onDestroy() {
        Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
		super.onDestroy();
        if (kermitWebView == null) return;
		// Without a transaction this destroys the web view, so the plugins are destroyed after it.
		dispatchLifecycle(LifecycleState.DESTROYED);
		helper.destroyAll();
	}

	public void destroyWebView() {
		if (kermitWebView != null) {
            Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
			// On versions below KitKat the web view is only cleared, not destroyed; in both cases
			// the reference is dropped, so later lifecycle callbacks return early.
			kermitWebView.clearViews();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				kermitWebView.destroy();
			}
			kermitWebView = null;
		} else {
            Logger.tag(getDisplayName()).e(null);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
		// Depends on onAttach for the controller and on onCreate for the options; creating the
		// dispatcher here means it exists before onStart uses it.
		helper = new PluginDispatcher(apiKeyOptions, controller.getPages());
		PelnenixFrameLayout root = createView(inflater, container);
		setHasOptionsMenu(true);
		return root;
	}

	private void showMessage(String title, String buttonTitle, String buttonEvent, int buttonIcon) {
		// The action bar is updated only while a controller is present; callers pass an empty
		// title and event with icon 0 to clear the right button.
		if (controller != null) {
			controller.setTitle(title);
			controller.setActionBarMenu(buttonTitle, buttonEvent, buttonIcon);
		}
	}

	private PelnenixFrameLayout createView(LayoutInflater inflater, ViewGroup parent) {
		// inflate fragment's root view, but not add to parent instantly
		container = (PelnenixFrameLayout) inflater.inflate(
				ResourceIds.layout.mobile_api_fragment, parent, false);
		// initiate progress view
        progressView = (RelativeLayout) inflater.inflate(ResourceIds.layout.searching_progress,parent,false);
		imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		generalErrorView = UIUtils.getGeneralErrorView(getActivity());
		generalErrorView.setBackgroundResource(ResourceIds.drawable.main_bg);
		networkErrorView = UIUtils.getNetworkErrorView(getActivity());
		networkErrorView.setBackgroundResource(ResourceIds.drawable.main_bg);

		initWebView();

		return container;
	}

    private void initWebView(){
        Logger.tag(getDisplayName()).d(apiKeyOptions.toString());
        // In simulated mode a web view must already be supplied through setKermitWebView; if none
        // is, nothing is attached and viewState stays NONE. Otherwise an existing web view is
        // reused, and a new one is built only when absent.
        if (apiKeyOptions.simulated || simulated) {
            if (kermitWebView == null) {
                Logger.tag(getDisplayName()).e("simulated web view not initialized");
                return;
            }
            Logger.tag(getDisplayName()).d("[%s] - Use Simulated",apiKeyOptions.url );
        }
        else {
            if (kermitWebView == null) {
                Logger.tag("Kermit").d("[%s] - Create new WebView", apiKeyOptions.url);
                kermitWebView = new KermitWebView2(getActivity(), container, controller);
                kermitWebView.setKermitWebViewHolder(this);
            }
        }
        attachWebView();
    }

	public void loadPage() {
		Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
		// The state is marked LOADING only after the load call has been issued.
		kermitWebView.loadPage(apiKeyOptions);
        kermitWebView.setState(WebViewState.LOADING);
	}

    @Override
    public void onDestroyView() {
        Logger.tag(getDisplayName()).d("[%s]", getScreenName());
        super.onDestroyView();
    }

	/**
	 * Lets touches through to the web view only while it is shown, focusing it on touch up
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// Returning false lets the web view handle the touch; returning true swallows it, which
		// happens whenever an overlay is shown or the view is not the web view.
		if (kermitWebView == view && isWebShown()) {
			if (motionEvent.getAction() == MotionEvent.ACTION_UP && !view.hasFocus()) {
				// change focus by click on visible web view
				view.requestFocus();
				view.performClick();
			}
			return false;
		}
		return true;
	}

	public void dispatchEvent(String eventName) {
		fireEvent(eventName);
	}

	public boolean isWebShown() {
		return viewState == ViewState.WEB;
	}

	public void showProgress() {
        Logger.tag(getDisplayName()).d("[%s][%s]", getScreenName(), getCurrentUrl());
		if (viewState == ViewState.PROGRESS)
			return;
		// The web view stays in the container and the progress view is laid on top; the action bar
		// shows the loading title with the right button cleared.
		container.removeView(generalErrorView);
		container.removeView(networkErrorView);
		container.removeView(imageView);
		container.addView(progressView, getFullSizeLayoutParams());
		showMessage(getString(ResourceIds.string.loading), "", "", 0);
		viewState = ViewState.PROGRESS;
	}

	public void showWeb() {
        Logger.tag(getDisplayName()).d("[%s][%s]", getScreenName(), getCurrentUrl());
		// Title and right button are applied before the early return, so calling showWeb while
		// already on WEB still refreshes the action bar from the options.
		showMessage(apiKeyOptions.title,
				apiKeyOptions.rightButtonTitle,
				apiKeyOptions.rightButtonEventName,
				apiKeyOptions.rightButtonIcon);

		if (viewState == ViewState.WEB)
			return;
		// Removing every overlay reveals the web view underneath, which this method never removes.
		container.removeView(generalErrorView);
		container.removeView(networkErrorView);
		container.removeView(imageView);
        container.removeView(progressView);
		viewState = ViewState.WEB;
		host.dismiss();
	}

	private void showImage() {
        Logger.tag(getDisplayName()).d("[%s][%s]", getScreenName(), getCurrentUrl());
		// The image sits on top of the web view; unlike the other show methods, this one leaves
		// the action bar untouched.
		if (viewState == ViewState.IMAGE)
			return;
		container.removeView(generalErrorView);
		container.removeView(networkErrorView);
		container.removeView(progressView);
		container.addView(imageView, getFullSizeLayoutParams());
		viewState = ViewState.IMAGE;
	}

	public void startSimulatedView(final boolean simulated) {
        Logger.tag(getDisplayName()).d("starting simulated [%b]-[%s][%s]", simulated, getScreenName(), getCurrentUrl());
        // When the web view is visible, a snapshot of it is shown as an image, so the screen keeps
        // its look while the flag changes.
        if (isWebShown()){
            Bitmap bitmap = captureWebViewBitmap(kermitWebView);
            if (bitmap != null){
                showBitmap(bitmap);
            }
        }
        setSimulated(simulated);
	}

    private Bitmap captureWebViewBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        if (cache == null) {
            return null;
        }
        // createBitmap copies the cache, so the copy stays valid after the drawing cache is
        // disabled on the next line.
        Bitmap bitmap = Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

	public void showBitmap(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
		showImage();
	}

	public void firePausedEvent() {
	    fireEvent("paused");
	}

	public void fireResumedEvent() {
        fireEvent("resumed");
	}

	public void fireBeforeHideEvent() {
		fireEvent("beforeHide");
	}

	public void fireBeforeShowEvent() {
		fireEvent("beforeShow");
	}

	public void fireShowEvent() {
		fireEvent("show");
	}

	public void fireHideEvent() {
		fireEvent("hide");
	}

	public void fireDestroyEvent() {
		fireEvent("destroy");
	}

	public void fireEvent(String eventName) {
        fireEventWithParams(eventName, null);
	}

    public void fireEventWithParams(String eventName, JSONObject params) {
        executeEvent(eventName, params, null);
    }

	private void executeEvent(String eventName, JSONObject params, JSONObject extendedContext) {
        // Null params and context become empty objects, so the page always receives both keys.
        if (params == null) {
            params = new JSONObject();
        }
		if (extendedContext == null) {
			extendedContext = new JSONObject();
		}
		try {
			// put with these non-null values is not expected to fail; any JSONException is ignored
			// and the event still fires.
			extendedContext.put("pageName", getCurrentUrl());
			extendedContext.put("params", params);
		} catch (JSONException exception) {
		}
		// Example: fireEvent("show") with URL "page" loads
		// javascript:MobileApi.Events.fireEvent('show', {"pageName":"page","params":{}}). The
		// event name is placed inside single quotes as given, and the web view must be non-null.
		String event = String.format("javascript:MobileApi.Events.fireEvent('%s', %s);", eventName, extendedContext);
		Logger.tag(getDisplayName()).d("[%s][%s]", event, getCurrentUrl());
		kermitWebView.loadUrl(event);
	}

	@Override
	public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimator(transit, enter, nextAnim);
	}

	@Override
	public void setNavigateUrl(String url) {
        // Changes the stored options, so later events report the new URL as pageName and toString
        // returns it.
        apiKeyOptions.url = url;
	}

	@Override
	public String getNavigateOptionsUrl() {
		return apiKeyOptions.url;
	}

    public String getCurrentUrl(){
        return getNavigateOptionsUrl();
    }

	public void setTitle(String title) {
		// Also stored in the options, so a later showWeb restores this title.
		apiKeyOptions.title = title;
		if (controller != null) {
			controller.setTitle(title);
		}
	}

	public void setRightButton(String title, String clickEventName, int iconId) {
		apiKeyOptions.rightButtonTitle = title;
		apiKeyOptions.rightButtonEventName = clickEventName;
		apiKeyOptions.rightButtonIcon = iconId;
		if (controller != null) {
			controller.setActionBarMenu(title, clickEventName, iconId);
		}
	}

	@Override
	public void onRedirectToHome() {
        Logger.tag(getDisplayName()).e("url [%s] was redirected to Acme's home page. returning to native home screen", apiKeyOptions.url);
        // Both redirect callbacks log the redirect to analytics and then restart the main task
        // stack.
        redirectHandler.logHomeRedirect(apiKeyOptions.url);
        navigateHome();
	}

	@Override
	public void onRedirectToLogin() {
        Logger.tag(getDisplayName()).e("url [%s] was redirected to Acme's login page. showing error dialog", apiKeyOptions.url);
        redirectHandler.logLoginRedirect(apiKeyOptions.url);

        navigateHome();

	}

	public boolean isWebViewReady() {
		// Reports whether the web view's custom view is showing, and false when there is no web
		// view.
		return kermitWebView != null ? kermitWebView.isCustomViewShowing() : false;
	}

    public boolean isWebViewAttached() {
        return kermitWebView.isFullscreenSupported();
    }

    public void closeOnGeneralError() {
        kermitWebView.setState(WebViewState.CLOSED);
        showGeneralError();
    }

    public void closeOnNetworkError() {
        kermitWebView.setState(WebViewState.CLOSED);
        showNetworkError();
    }

    public void showGeneralError() {
        Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
        // Both error views share the ERROR state, so once either is shown, a call for the other
        // returns without swapping views.
        if (viewState == ViewState.ERROR)
            return;
        container.removeView(imageView);
        container.removeView(progressView);
        container.addView(generalErrorView, getFullSizeLayoutParams());
        showMessage(getString(ResourceIds.string.error_general_message), "", "", 0);
        viewState = ViewState.ERROR;
        // Only the general error asks the host to retry; showNetworkError does not.
        host.retry();
    }

    public void showNetworkError() {
        Logger.tag(getDisplayName()).d("[%s][%s]",getScreenName(),getCurrentUrl());
        if (viewState == ViewState.ERROR)
            return;
        container.removeView(imageView);
        container.removeView(progressView);
        container.addView(networkErrorView, getFullSizeLayoutParams());
        showMessage(getString(ResourceIds.string.error_general_message), "", "", 0);
        viewState = ViewState.ERROR;
    }


    /**
     * Static, so the object handed to the web view holds only the tag and no reference to the
     * fragment.
     */
    private static class JsBridge {

		private final String tag;

		public JsBridge(String tag) {
			this.tag = tag;
		}

		@JavascriptInterface
		public void callback(String param1, String param2) {
			Logger.tag(tag).d("action (%s)", param1);
		}
	}
}
