/*
 * Runs a stack of web pages held as KermitFragments in the host activity's fragment back stack.
 * initialize must run first: it injects dependencies, builds the Cordova interface and registers
 * page handlers and plugins. navigate either hands a request to a named native handler or pushes a
 * page through a Transaction. The transaction is held in currentTransaction, which receives load
 * lifecycle events and is cleared by finish. Two delayed handler messages act as load timeouts: a
 * 45 s socket-ready timer, then a 15 s app-initiated timer. If either fires, the top page closes
 * with a general error. Navigation asked for while paused is stored and replayed from
 * onFragmentsReady.
 */
package com.pelnenix.sdk.kermit;

import android.annotation.TargetApi;
import android.app.FragmentManager;
import android.app.FragmentManager.BackStackEntry;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.foundations.actionbar.ActionBarHelper;
import com.pelnenix.sdk.kermit.handlers.CommandHandler;
import com.pelnenix.sdk.kermit.handlers.TypedCommandHandler;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.kermit.plugins.CommandStatus;
import com.pelnenix.sdk.kermit.plugins.LifecycleEventsPlugin;
import com.pelnenix.sdk.kermit.plugins.LoggingPlugin;
import com.pelnenix.sdk.kermit.plugins.MessagingPlugin;
import com.pelnenix.sdk.kermit.plugins.ValidationPlugin;
import com.pelnenix.sdk.kermit.transaction.NavigateBackTransaction;
import com.pelnenix.sdk.kermit.transaction.NavigateForwardPopTransaction;
import com.pelnenix.sdk.kermit.transaction.NavigateForwardTransaction;
import com.pelnenix.sdk.kermit.transaction.NavigationHost;
import com.pelnenix.sdk.kermit.transaction.ReloadTransaction;
import com.pelnenix.sdk.kermit.transaction.Transaction;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.utils.IncomingHandler;
import com.pelnenix.sdk.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginEntry;
import org.json.JSONException;

public class KermitActivityController implements NavigationHost, IncomingHandler.IncomingHandlerProvider {


    /**
     * Filled by the KermitInjectorProvider call in initialize, which must run before the thread
     * pool is handed to the Cordova interface.
     */
    @Inject
    @Named("kermit.thread_pool")
    ExecutorService threadPool;

    private ViewGroup container;
    private KermitHost host;
    /**
     * Kept exactly as passed to initialize and returned unchanged by getPages.
     */
    private List<WebPlugin> pageList;
    @Inject
    KermitAnalytics kermitAnalytics;

    /**
     * Set once in initialize and only read back through isInteractive.
     */
    private boolean interactive;

    /**
     * Created in initialize with this controller as provider, so delayed timeout messages come
     * back to handleMessage.
     */
    private IncomingHandler handler = null;

    /**
     * Menu state written by setActionBarMenu and read when the menu is inflated or its item is
     * tapped.
     */
    private boolean hasMenuItem = false;
    private String menuTitle = null;
    private int menuIconId = 0;
    private String menuAction = null;
    /**
     * Back stack entry ids recorded when a full-screen modal is pushed, newest at index 0; a
     * dropStack back navigation consumes the front id.
     */
    private ArrayList<Integer> modalIds = new ArrayList<>();
    /**
     * Holds at most one request; a second navigate while paused replaces the first.
     */
    private PendingNavigation pendingNavigation = null;

    private CordovaInterfaceImpl cordovaInterface;
    private List<PluginEntry> plugins;

    /**
     * Lifecycle events and close requests go to this object; finish sets it back to null.
     */
    private Transaction currentTransaction = null;

    public boolean isInteractive() {
        return interactive;
    }

    /**
     * Each value doubles as a Message.what code, and handleMessage turns msg.what back into a
     * constant by indexing values(). So each value must equal its ordinal, 0 and 1 here.
     */
    public enum TimeoutType {
        SOCKET_READY_TIMEOUT(0),

        APP_INITIATED_TIMEOUT(1);

        private int value = -1;

        TimeoutType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Built with no Looper argument, so it posts to the looper of the thread that created the
     * controller; it only delays full-screen restores.
     */
    private Handler mainHandler = new Handler();

    /**
     * The most recently scheduled restore, kept so exitFullScreen can cancel it.
     */
    SystemUiRestorer systemUiRestorer;
    /**
     * Native page handlers keyed by name; within this class only initialize fills it and
     * onHostPause empties it.
     */
    final private HashMap<String, CommandHandler> pageHandlers = new HashMap<>();

    /**
     * Must be called before any other method, since host, handler and cordovaInterface are all
     * null until it runs.
     */
    public void initialize(KermitHost host, List<WebPlugin> pages,
                           List<TypedCommandHandler> pageHandlers,
                           Map<String, Class<? extends CordovaPlugin>> plugins,
                           ViewGroup container, boolean interactive) {

        // Must precede the next line, which reads the injected threadPool.
        KermitInjectorProvider.INSTANCE.inject(this);
        this.cordovaInterface = new PelnenixCordovaInterface(host.getActivity(), threadPool);
        this.host = host;
        this.container = container;
        this.handler = new IncomingHandler(this);
        this.pageList = pages;

        this.interactive = interactive;

        // Handlers that share a name overwrite each other, so the last one in the list wins.
        for (TypedCommandHandler handler : pageHandlers) {
            this.pageHandlers.put(handler.getName(), handler);
        }

        registerPlugins(plugins);
    }

    /**
     * Copies the caller's map so it is never changed, then adds the four built-in plugins. A
     * caller entry using one of those service names is replaced. Each entry becomes a Cordova
     * PluginEntry holding the class name, marked to load on startup. List order follows HashMap
     * iteration, not insertion order.
     */
    private void registerPlugins(Map<String, Class<? extends CordovaPlugin>> providedPlugins) {
        Map<String, Class<? extends CordovaPlugin>> configPlugins = new HashMap<>(providedPlugins);
        configPlugins.put("PelnenixCordovaValidationPlugin", ValidationPlugin.class);
        configPlugins.put("PelnenixCordovaLifecycleEventsPlugin", LifecycleEventsPlugin.class);
        configPlugins.put("PelnenixCordovaMessagingPlugin", MessagingPlugin.class);
        configPlugins.put("PelnenixCordovaLoggingPlugin", LoggingPlugin.class);
        this.plugins = new ArrayList<>(configPlugins.size());
        for (Map.Entry<String, Class<? extends CordovaPlugin>> entry : configPlugins.entrySet()) {
            this.plugins.add(new PluginEntry(entry.getKey(), entry.getValue().getCanonicalName(), true));
        }
    }

    /**
     * On a fresh start, the navigate options travel in the launch intent. On a restore only
     * Cordova state is restored and no navigation is started. An intent without options makes
     * navigate return IllegalArguments, so nothing opens.
     */
    public void restoreOrStart(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            navigate(parseApiKeyOptions(getHostActivity().getIntent()), null);
        } else {
            cordovaInterface.restoreInstanceState(savedInstanceState);
        }
    }

    public void saveState(Bundle outState) {
        cordovaInterface.onSaveInstanceState(outState);
    }

    public void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls see the relaunch extras.
        getHostActivity().setIntent(intent);
        Logger.tag("Kermit_Activity").i("activity was relaunched with a different intent");
        navigate(parseApiKeyOptions(intent), null);
    }

    public PelnenixActivity getHostActivity() {
        return host.getActivity();
    }

    public List<WebPlugin> getPages() {
        return pageList;
    }


    /**
     * Returns null when the intent has no extras or lacks the options key.
     */
    public NavigateOptions parseApiKeyOptions(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("mobile_api_key_options")) {
            // The Bundle needs the app's class loader to unmarshal the NavigateOptions parcelable.
            extras.setClassLoader(NavigateOptions.class.getClassLoader());
            return extras.getParcelable("mobile_api_key_options");
        }
        return null;
    }

    /**
     * Second load stage: the 45 s socket timer stops and the 15 s app-initiated timer starts. A
     * real page load therefore gets up to 45 s to connect, then 15 s to initiate.
     */
    protected void onSocketReady() {
        Logger.tag("Kermit_Activity").d(null);
        clearSocketReadyTimeout();
        notifyLifecycle(KermitWebView.WebViewState.SOCKET_READY);
        startAppInitiatedTimeout();
    }

    public void setPageTitle(String title) {
        KermitFragment topKermitFragment = getCurrentFragment();
        if (topKermitFragment != null) {
            topKermitFragment.setTitle(title);
        }
    }

    public void setRightButton(String title, String clickEventName, int iconId) {
        KermitFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.setRightButton(title, clickEventName, iconId);
        }
    }

    public void onFragmentsReady() {
        navigatePending();
    }

    /**
     * Replays the stored request with its original callback, then drops it.
     */
    private void navigatePending() {
        if (pendingNavigation != null) {
            Logger.d(pendingNavigation.options != null ? pendingNavigation.options.toString() : "navigateOptions is null");
            navigate(pendingNavigation.options, pendingNavigation.callbackContext);
            pendingNavigation = null;
        }
    }

    /**
     * Only the app-initiated timer is cancelled here; a running socket-ready timer keeps going.
     * Clearing the handlers sends later named-page requests down the URL path.
     */
    public void onHostPause() {
        cancelAppInitiatedTimeout();
        pageHandlers.clear();
    }

    public void onHostBackPressed() {
        popOrExit();
    }

    /**
     * Pops the top page with no explicit new top and dropStack set; on an empty back stack the
     * host is reset instead.
     */
    private void popOrExit() {
        if (getFragmentManager2().getBackStackEntryCount() > 0) {
            currentTransaction = new NavigateBackTransaction(this, getCurrentFragment(), null, true, null);
            currentTransaction.execute();
        } else {
            host.reset();
        }
    }

    /**
     * Ignored until the host has finished loading, and adds nothing when no menu title is set.
     */
    public void inflateMenu(Menu menu) {
        Logger.tag("Kermit_Activity").d(null);
        if (!isHostActive()) {
            return;
        }

        if (hasMenuItem) {
            host.getActivity().getMenuInflater().inflate(ResourceIds.Menu.mobile_api_menu, menu);

            MenuItem item = menu.findItem(ResourceIds.Id.menu_mobile_api);
            // An icon id of 0 means the icon is derived from the title caption; otherwise the
            // given id is mapped. If the mapping yields 0, the title text is shown instead.
            int androidResId = menuIconId == 0 ? UIUtils.captionToAndroidIconId(menuTitle) : UIUtils.iconIdToAndroidIconId(menuIconId);
            if (androidResId != 0) {
                item.setIcon(androidResId);
            } else {
                item.setTitle(menuTitle);
            }
        }
    }

    /**
     * Events arriving when no transaction is running are dropped.
     */
    private void notifyLifecycle(KermitWebView.WebViewState lifecycleEvent) {
        if (currentTransaction != null) {
            currentTransaction.dispatchEvent(lifecycleEvent);
        }
    }

    private void startAppInitiatedTimeout() {
        boolean result = handler.sendEmptyMessageDelayed(TimeoutType.APP_INITIATED_TIMEOUT.getValue(), 15000L);
        Logger.tag("Kermit_Activity").d("[%b]", result);
    }

    private void cancelAppInitiatedTimeout() {
        clearAppInitiatedMessage();
    }


    private void startSocketReadyTimeout() {
        // Cleared by onSocketReady.
        boolean result = handler.sendEmptyMessageDelayed(TimeoutType.SOCKET_READY_TIMEOUT.getValue(), 45000L);
        Logger.tag("Kermit_Activity").d("[%b]", result);
    }

    /**
     * Stops both timers and closes the running transaction. With no current transaction it does
     * nothing, timers included.
     */
    private void cancelPendingNavigation() {
        if (currentTransaction != null) {
            clearSocketReadyTimeout();
            clearAppInitiatedMessage();
            currentTransaction.close();
        }
    }

    /**
     * Both timeout kinds lead to the same handling.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (TimeoutType.values()[msg.what]) {
            case SOCKET_READY_TIMEOUT:
                /* fall through */
            case APP_INITIATED_TIMEOUT:
                onTimeout();
        }
    }

    /**
     * Returns true for the menu item even when there is no current page, so the tap is always
     * consumed. The page receives the stored menuAction event name.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (!isHostActive()) {
            return false;
        }

        if (item.getItemId() == ResourceIds.Id.menu_mobile_api) {
            Logger.tag("Kermit_Activity").d("action bar right menu");
            KermitFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.dispatchEvent(menuAction);
            }

            return true;
        }

        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        cordovaInterface.onActivityResult(requestCode, resultCode, intent);
    }

    public void setActivityResultRequestCode(int requestCode) {
        cordovaInterface.setActivityResultRequestCode(requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (JSONException e) {
            Logger.tag("Kermit_Activity").e("failed to process onRequestPermissionsResult:%s", e);
        }
    }

    /**
     * Returning true consumes the key. A page whose web view is ready and attached consumes it
     * with no native step. Otherwise, with a back stack, the load is cancelled and one page is
     * popped. In every other case false lets the activity handle it.
     */
    public boolean onBackKeyPressed(int keyCode) {
        KermitFragment fragment = getCurrentFragment();
        if (fragment == null) {
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.isWebViewReady() && fragment.isWebViewAttached()) {
                return true;
            } else if (getFragmentManager2().getBackStackEntryCount() > 0) {
                cancelPendingNavigation();
                navigateBackWithOptions(false, false, null);
                return true;
            }
        }

        return false;
    }

    /**
     * Results: null options give IllegalArguments; a paused host stores the request and gives
     * CallbackPending; a named handler that accepts gives Ok. A non-empty URL pushes a page and
     * gives CallbackPending, since pushPage always returns true. Example: an unknown page name
     * with url "" gives InvalidParameters.
     */
    public CommandStatus navigate(NavigateOptions navigateOptions, final CallbackContext callbackContext) {

        if (navigateOptions == null)
            return CommandStatus.IllegalArguments;

        if (getHostActivity().mIsPaused) {
            Logger.tag("Kermit_Activity").d("set pending navigate to [%s]", navigateOptions.url);
            pendingNavigation = new PendingNavigation();
            pendingNavigation.options = navigateOptions;
            pendingNavigation.callbackContext = callbackContext;
            return CommandStatus.CallbackPending;
        }

        boolean handled = navigateByPageName(navigateOptions);
        Logger.tag("Kermit_Activity").d("Navigate to page name returned [%b]", handled);
        if (handled) {
            return CommandStatus.Ok;
        } else if (!TextUtils.isEmpty(navigateOptions.url) && pushPage(navigateOptions, callbackContext)) {
            return CommandStatus.CallbackPending;
        } else {
            return CommandStatus.InvalidParameters;
        }
    }

    private boolean navigateByPageName(NavigateOptions navigateOptions) {
        Logger.tag("Kermit_Activity").d("[%s]", navigateOptions.url);
        // A name with no registered handler yields false, so navigate falls back to the URL.
        CommandHandler handler = pageHandlers.get(navigateOptions.nativePageName);
        return handler != null && handler.handle(navigateOptions);
    }

    /**
     * The top entry and current fragment are read before the transaction executes, because
     * executing changes the back stack.
     */
    private boolean pushPage(NavigateOptions navigateOptions, CallbackContext callbackContext) {
        Logger.tag("Kermit_Activity").d("to -> [%s]", navigateOptions.url);

        KermitFragment to = KermitFragment.newInstance(navigateOptions);

        BackStackEntry backStackEntry = getTopBackStackEntry();
        KermitFragment fromFrag = getCurrentFragment();

        // A real load waits first for the socket, with 45 s. A simulated load skips that stage and
        // waits only for the app-initiated signal, with 15 s.
        if (!navigateOptions.simulated) {
            startSocketReadyTimeout();
        } else {
            startAppInitiatedTimeout();
        }

        // Replaces the current page: the transaction also gets the page below it, looked up from
        // the second-to-top entry.
        if (navigateOptions.popCurrentView) {
            KermitFragment fromFromFrag = null;
            backStackEntry = getPreviousBackStackEntry();
            if (backStackEntry != null) {
                fromFromFrag = findPageByTag(backStackEntry.getName());
            }

            currentTransaction = new NavigateForwardPopTransaction(this, fromFromFrag, fromFrag, to, navigateOptions.simulated, navigateOptions.id, callbackContext);
            currentTransaction.execute();
            return true;
        }

        currentTransaction = new NavigateForwardTransaction(this, fromFrag, to, navigateOptions.simulated, navigateOptions.id, callbackContext);
        currentTransaction.execute();

        // Records the entry that was on top before the push, the page that presented the modal, at
        // the front of modalIds. Pop-style pushes never record one.
        if (navigateOptions.presentationStyle == PresentationStyle.FullScreenModal && backStackEntry != null) {
            modalIds.add(0, backStackEntry.getId());
            Logger.tag("Kermit_Activity").d("mModalIdsList.size = [%d]", modalIds.size());
        }
        return true;
    }

    /**
     * Without dropStack, the target is the entry under the top, and the front modal record is
     * dropped when that entry is the one it names. With dropStack, a modal record is required; its
     * removed front value selects the target entry. With no record it returns false and nothing is
     * popped.
     */
    private boolean navigateBackWithOptions(boolean isAnimated, boolean dropStack, CallbackContext callbackContext) {
        Logger.tag("Kermit_Activity").d("isAnimated [%s], dropStack [%s]", isAnimated, dropStack);
        KermitFragment newTop = null;
        BackStackEntry backStackEntry = null;

        KermitFragment topFrag = getCurrentFragment();

        if (!dropStack) {
            int id = -1;
            backStackEntry = getPreviousBackStackEntry();
            if (backStackEntry != null) {
                id = backStackEntry.getId();
                newTop = findPageByTag(backStackEntry.getName());
            }

            if (modalIds.size() > 0 && id == modalIds.get(0)) {
                modalIds.remove(0);
            }
        } else {
            if (modalIds.size() <= 0) {
                Logger.tag("Kermit_Activity").e("It is not possible to use navigateBack with dropStack[true] when there are no valid modals");
                return false;
            }

            int id = modalIds.remove(0);
            backStackEntry = getBackStackEntryAt2(id);
            if (backStackEntry != null) {
                newTop = findPageByTag(backStackEntry.getName());
            }
        }

        // pop backstack;
        currentTransaction = new NavigateBackTransaction(this, topFrag, newTop, dropStack, callbackContext);
        currentTransaction.execute();

        return true;
    }

    /**
     * Maps the boolean to CallbackPending when a back transaction started, or InvalidParameters
     * otherwise.
     */
    public CommandStatus navigateBack(boolean isAnimated, boolean dropStack, CallbackContext callbackContext) {
        if (navigateBackWithOptions(isAnimated, dropStack, callbackContext))
            return CommandStatus.CallbackPending;
        else
            return CommandStatus.InvalidParameters;
    }

    /**
     * Reloads the current page behind a fresh 45 s socket-ready timer; with no current page it
     * returns InvalidParameters and starts nothing.
     */
    public CommandStatus refresh(CallbackContext callbackContext) {

        KermitFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            Logger.tag("Kermit_Activity").e("Error - refresh request while current fragment is null");
            return CommandStatus.InvalidParameters;
        }

        startSocketReadyTimeout();

        currentTransaction = new ReloadTransaction(this, currentFragment, callbackContext);
        currentTransaction.execute();

        return CommandStatus.CallbackPending;
    }

    /**
     * Every timeout is reported as a general error, never a network error.
     */
    private void onTimeout() {
        reloadPage(false);
    }


    /**
     * cancels the pending navigation and closes the current page on error
     *
     * @param isNetworkError error denoted as network error?
     */
    private void reloadPage(boolean isNetworkError) {
        Logger.tag("Kermit_Activity").d(null);

        cancelPendingNavigation();

        KermitFragment topFragment = getCurrentFragment();
        if (topFragment != null) {
            if (isNetworkError) {
                topFragment.closeOnNetworkError();
            } else {
                topFragment.closeOnGeneralError();
                // The two numbers match the socket-ready and app-initiated delays the timers use.
                kermitAnalytics.logLoadFailure(topFragment.getCurrentUrl(), 45000L, 15000L);
            }
        }
    }

    private void clearAppInitiatedMessage() {
        handler.removeMessages(TimeoutType.APP_INITIATED_TIMEOUT.getValue());
        Logger.tag("Kermit_Activity").d(null);
    }

    /**
     * Final load stage: the app-initiated timer stops and the transaction learns the page is
     * initiated.
     */
    protected void onInitiated() {
        Logger.tag("Kermit_Activity").d(null);
        clearAppInitiatedMessage();
        notifyLifecycle(KermitWebView.WebViewState.INITIATED);
    }

    /**
     * Holder for a navigate call postponed while the activity is paused.
     */
    public static class PendingNavigation {
        public NavigateOptions options = null;
        public CallbackContext callbackContext = null;
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    public Transaction getCurrentTransaction() {
        return currentTransaction;
    }

    public void setTitle(String title) {
        Logger.tag("Kermit_Activity").d("setTitle (%s)", title);
        if (isHostActive()) {
            ActionBarHelper.setTitle(host.getActivity(), title);
        }
    }

    public void setActionBarMenu(String title, String action, int iconId) {
        menuTitle = title;
        menuAction = action;
        menuIconId = iconId;

        hasMenuItem = !TextUtils.isEmpty(menuTitle);

        if (isHostActive()) {
            host.getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Hands the live web view from one page to the next. The source page switches to its simulated
     * view and detaches the web view before the target receives it. fromFrag must not be null.
     */
    @Override
    public void updateFragmentsWithSocket(boolean animated, KermitFragment fromFrag, KermitFragment toFrag) {
        Logger.tag("Kermit_Activity").d(null);
        fromFrag.startSimulatedView(animated);
        fromFrag.detachWebView();
        toFrag.setKermitWebView(fromFrag.getKermitWebView());
    }

    @Override
    public FragmentManager getFragmentManager2() {
        return getHostActivity().getFragmentManager();
    }

    /**
     * Fragments are tagged with their back stack entry's name, so the top entry's name finds the
     * visible page; an empty stack gives null.
     */
    @Override
    public KermitFragment getCurrentFragment() {
        BackStackEntry entry = getTopBackStackEntry();
        return entry == null ? null : findPageByTag(entry.getName());
    }

    /**
     * Ends the current transaction and resets the host once no pages remain.
     */
    @Override
    public void finish() {
        currentTransaction = null;
        if (getFragmentManager2().getBackStackEntryCount() == 0) {
            host.reset();
        }
    }

    /**
     * Only the outgoing page is changed, and a null one is skipped.
     */
    @Override
    public void updateFragments(KermitFragment fromFrag, KermitFragment toFrag) {
        if (fromFrag != null) {
            fromFrag.startSimulatedView(false);
            fromFrag.detachWebView();
        }
    }

    private void clearSocketReadyTimeout() {
        handler.removeMessages(TimeoutType.SOCKET_READY_TIMEOUT.getValue());
        Logger.tag("Kermit_Activity").d(null);
    }

    private KermitFragment findPageByTag(String tag) {
        return (KermitFragment) getFragmentManager2().findFragmentByTag(tag);
    }

    /**
     * With count entries the top sits at index count - 1 and the one below at count - 2. For
     * example, count 3 gives indices 2 and 1.
     */
    private BackStackEntry getTopBackStackEntry() {
        int count = getFragmentManager2().getBackStackEntryCount();
        return count == 0 ? null : getBackStackEntryAt2(count - 1);
    }

    private BackStackEntry getPreviousBackStackEntry() {
        int count = getFragmentManager2().getBackStackEntryCount();
        // Fewer than two entries means there is nothing below the top.
        return count < 2 ? null : getBackStackEntryAt2(count - 2);
    }

    private BackStackEntry getBackStackEntryAt2(int index) {
        FragmentManager fragmentManager = getFragmentManager2();
        return fragmentManager.getBackStackEntryAt(index);
    }

    /**
     * Title and menu calls are ignored until the host reports it has finished loading.
     */
    private boolean isHostActive() {
        return host.isFinishedLoading();
    }

    public void setFullScreen(boolean isFullscreen) {
        if (isFullscreen) {
            enterFullScreen();
        } else {
            exitFullScreen();
        }
    }

    /**
     * Unlocks orientation, paints the decor black, and on Jelly Bean and later hides the status
     * and navigation bars. A listener re-hides the bars 3 s after they reappear. The action bar is
     * hidden on every API level.
     */
    private void enterFullScreen() {
        host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final View decorView = host.getActivity().getWindow().getDecorView();

            decorView.setBackgroundColor(Color.BLACK);

            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                public void onSystemUiVisibilityChange(int visibility) {

                    // Detect when we leave fullscreen mode, to go back to it
                    int diff = visibility & View.SYSTEM_UI_FLAG_FULLSCREEN;
                    Logger.d("visibility = [%d]", diff);
                    if (diff == 0) {
                        // Each reappearance schedules a new restorer and overwrites the field, so
                        // exitFullScreen can cancel only the latest one.
                        systemUiRestorer = new SystemUiRestorer(decorView);
                        mainHandler.postDelayed(systemUiRestorer, 3000);
                    }
                }
            });
        }

        ActionBarHelper.hideActionBar(host.getActivity());
    }

    /**
     * Reverses enterFullScreen: locks portrait, shows the action bar, clears the system UI flags,
     * paints the decor white and removes the listener. It also cancels any pending restore so the
     * bars are not hidden again.
     */
    private void exitFullScreen() {
        host.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActionBarHelper.showActionBar(host.getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final View decorView = host.getActivity().getWindow().getDecorView();
            decorView.setSystemUiVisibility(0);
            decorView.setBackgroundColor(Color.WHITE);
            decorView.setOnSystemUiVisibilityChangeListener(null);
        }

        mainHandler.removeCallbacks(systemUiRestorer);
        systemUiRestorer = null;
    }

    public List<PluginEntry> getPlugins() {
        return plugins;
    }

    public CordovaInterfaceImpl getCordovaInterface() {
        return cordovaInterface;
    }

    /**
     * Reapplies the same three flags that enterFullScreen sets.
     */
    private class SystemUiRestorer implements Runnable {
        private final View decorView;

        public SystemUiRestorer(View decorView) {
            this.decorView = decorView;
        }

        @Override
        public void run() {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;

            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
