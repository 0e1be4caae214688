/*
 * Base state machine for screen transitions between Kermit fragments. The constructor registers it
 * as a back stack listener, and each subclass's execute starts the work. After that, three inputs
 * rerun process: web view state events (dispatchEvent), fragment lifecycle reports
 * (setFragmentState, kept as currentState for the source and targetState for the target) and back
 * stack changes. The step helpers fire socket events on active fragments and record the phase, and
 * onBeforeShow also sends the Cordova success callback. finish unregisters the listener and tells
 * the host, so a subclass's process ends the transaction by calling it.
 */
package com.pelnenix.sdk.kermit.transaction;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.kermit.KermitWebView;
import com.pelnenix.sdk.kermit.ResourceIds;
import com.pelnenix.sdk.kermit.plugins.CommandStatus;
import com.pelnenix.sdk.log.Logger;

import org.apache.cordova.CallbackContext;

/**
 * Transaction: Execute sets off the initial event and the framework drives it to completion.
 */
public abstract class Transaction
        implements FragmentManager.OnBackStackChangedListener {

    /**
     * May be null; when set, it receives success at before-show.
     */
    protected final CallbackContext callbackContext;
    protected final boolean socketEnabled;
    protected final KermitFragment fromFragment;
    protected final KermitFragment toFragment;
    protected final FragmentManager fragmentManager;
    protected final NavigationHost host;
    /**
     * Last step reached, set only through updatePhase; subclasses read it in process to pick the
     * next step.
     */
    protected TransitionPhase phase = TransitionPhase.NONE;
    protected LifecycleState currentState = LifecycleState.NOT_INITIATED;
    protected LifecycleState targetState = LifecycleState.NOT_INITIATED;

    /**
     * Class Constructor
     *
     * @param host          navigation handler
     * @param fromFragment  associated screen fragment for the initial screen
     * @param toFragment    associated screen fragment for the target sreen
     * @param socketEnabled indicates whether the transaction is affected by the socket
     * @param callback      the cordova callback for the transaction
     */
    public Transaction(NavigationHost host, KermitFragment fromFragment, KermitFragment toFragment,
                       boolean socketEnabled, CallbackContext callback) {
        this.host = host;
        this.fragmentManager = host.getFragmentManager2();
        // Registered here rather than in execute, so back stack changes reach the transaction from
        // construction until finish.
        fragmentManager.addOnBackStackChangedListener(this);
        this.socketEnabled = socketEnabled;
        this.fromFragment = fromFragment;
        this.toFragment = toFragment;
        this.callbackContext = callback;
    }

    /**
     * Kicks off the transaction.
     */
    public abstract void execute();

    public void dispatchEvent(KermitWebView.WebViewState state) {
        Logger.tag(getLogTag()).d("[%s]", state.name());
        if (toFragment != null) {
            toFragment.setWebViewState(state);
        }
        process();
    }

    /**
     * Fired on change in the backstack count
     *
     * @param backstackCount current backstack count
     * @param topFragment    the topmost fragment on the backstack
     */
    public abstract void onBackStackCountChanged(int backstackCount, KermitFragment topFragment);

    protected abstract void process();

    /**
     * With the socket, the host is told the socket is active and the target is marked SOCKET_READY
     * at once; this path calls toFragment, so it needs a target.
     */
    protected void beginTransition() {
        if (socketEnabled) {
            host.updateFragmentsWithSocket(true, fromFragment, toFragment);
            toFragment.setWebViewState(KermitWebView.WebViewState.SOCKET_READY);
            return;
        }

        host.updateFragments(fromFragment, toFragment);
    }

    protected void beginAdaptiveTransition() {
        // No target, or a plain web target, uses the ordinary swap; a native-only or simulated
        // target goes through the socket hook with active set to false.
        if (toFragment == null || (!toFragment.isNativeOnly() && !toFragment.isSimulated())) {
            host.updateFragments(fromFragment, toFragment);
        } else {
            host.updateFragmentsWithSocket(false, fromFragment, toFragment);
        }
    }

    /**
     * Replaces whatever is in the host's container with toFragment, using the tag as both the
     * fragment tag and the back stack entry name that later name-based lookups and pops match.
     */
    protected void addFragmentToStack(String fragmentTag) {

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction
                .setCustomAnimations(ResourceIds.Animation.fade_in, ResourceIds.Animation.fade_out, ResourceIds.Animation.fade_in, ResourceIds.Animation.fade_out);

        transaction
                .replace(host.getContainer().getId(), toFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);
        // The commit runs later on the main thread; its effect shows up here as
        // onBackStackChanged.
        transaction.commit();
    }

    protected void navigateBack() {
        if (toFragment == null) {
            popFirstEntry();
        } else {
            popToFragment();
        }
    }

    @Override
    public void onBackStackChanged() {
        // Passes the count after the change and the host's current fragment on to the subclass.
        onBackStackCountChanged(fragmentManager.getBackStackEntryCount(), host.getCurrentFragment());
    }

    /**
     * The update value is only logged; the call just reruns process.
     */
    protected void dispatchEvent(UpdateState state) {
        Logger.tag(getLogTag()).d("[%s]", state.name());
        process();
    }

    public void setFragmentState(KermitFragment fragment, LifecycleState state) {
        Logger.tag(fragment.getDisplayName()).d("[%s] [%s] [%s]", state.name(),
                fragment.getScreenName(), fragment.getCurrentUrl());
        // A report for any other fragment changes no state but still reruns process.
        if (fragment == fromFragment) {
            currentState = state;
        } else if (fragment == toFragment) {
            targetState = state;
        }
        process();
    }

    /**
     * Popping the bottom entry inclusively empties the whole back stack; an empty stack is left
     * alone.
     */
    private void popFirstEntry() {
        if (fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(0);
            fragmentManager.popBackStack(entry.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    private void popToFragment() {
        // Flag 0 keeps the named entry, so the target stays on top; the entry must be named by the
        // target's screen name.
        fragmentManager.popBackStack(toFragment.getScreenName(), 0);
    }

    protected void onBeforeHide(KermitFragment fragment) {

        if (isSocketActive(fragment)) {
            fragment.fireBeforeHideEvent();
        }

        updatePhase(fragment, TransitionPhase.BEFORE_HIDE);
    }

    protected void onBeforeShow(KermitFragment fragment) {

        if (isSocketActive(fragment)) {
            fragment.fireBeforeShowEvent();
        }

        // Runs on every before-show, before the target is visible, so the Cordova caller is
        // answered when the target is ready.
        sendSuccessCallback();

        updatePhase(fragment, TransitionPhase.BEFORE_SHOW);
    }

    private void sendSuccessCallback() {
        if (callbackContext != null) {
            Logger.tag(getLogTag()).d("send cordova callback success");
            callbackContext.success(CommandStatus.Ok.toJson());
        }
    }

    protected void onShow(KermitFragment fragment) {

        if (isSocketActive(fragment)) {
            fragment.fireShowEvent();
        }

        updatePhase(fragment, TransitionPhase.SHOW);
    }

    protected void onHide(KermitFragment fragment) {
        if (isSocketActive(fragment)) {
            fragment.fireHideEvent();
        }

        updatePhase(fragment, TransitionPhase.HIDE);
    }

    protected void onDestroyWithNext(KermitFragment fragment, KermitFragment successor) {
        if (isSocketActive(fragment)) {
            fragment.fireDestroyEvent();
        }

        releaseFragment(fragment, successor);

        updatePhase(fragment, TransitionPhase.DESTROY);
    }

    /**
     * Unlike onDestroyWithNext, the web view is destroyed only when the fragment's socket is
     * active and it is neither native-only nor simulated.
     */
    protected void onDestroy(KermitFragment fragment1, KermitFragment fragment2) {

        if (isSocketActive(fragment1)) {
            fragment1.fireDestroyEvent();

            if (fragment1.isNativeOnly() || fragment1.isSimulated()) {
                // keep the web view
            } else {
                fragment1.destroyWebView();
            }
        }

        updatePhase(fragment1, TransitionPhase.DESTROY);
    }

    private void updatePhase(KermitFragment fragment, TransitionPhase phase) {
        this.phase = phase;
        Logger.tag(getLogTag()).d("[%s] [%s]", phase.name(), fragment != null ? fragment
                .getCurrentUrl() : "fragment is null");
    }

    /**
     * With no successor the web view is always destroyed; it is kept only when a native-only
     * fragment is replaced by a simulated one.
     */
    private void releaseFragment(KermitFragment currentFragment, KermitFragment newFragment) {

        if (newFragment == null) {
            currentFragment.destroyWebView();
            return;
        }

        if (currentFragment.isNativeOnly() && newFragment.isSimulated()) {
            // keep the web view when the replacement fragment is simulated
        } else {
            currentFragment.destroyWebView();
        }
    }

    protected void finish() {
        Logger.tag(getLogTag()).d(null);
        if (fragmentManager != null) {
            fragmentManager.removeOnBackStackChangedListener(this);
        }

        host.finish();
    }

    public void close() {
        finish();
    }

    /**
     * Gates every fire*Event call, so a null fragment or an inactive socket skips the event but
     * the phase still advances.
     */
    private boolean isSocketActive(KermitFragment fragment) {
        return fragment != null && isActive(fragment);
    }

    protected boolean isClosed(KermitFragment fragment) {
        return fragment.getWebViewState() == KermitWebView.WebViewState.CLOSED;
    }

    /**
     * Active means the socket can receive events: SOCKET_READY or INITIATED.
     */
    protected boolean isActive(KermitFragment fragment) {
        return fragment.getWebViewState() == KermitWebView.WebViewState.SOCKET_READY
                || fragment.getWebViewState() == KermitWebView.WebViewState.INITIATED;
    }

    protected boolean isClosedOrActive(KermitFragment fragment) {
        return isClosed(fragment) || isActive(fragment);
    }

    protected boolean isInitiated(KermitFragment fragment) {
        return fragment.getWebViewState() == KermitWebView.WebViewState.INITIATED;
    }

    protected boolean isNotInitiated(KermitFragment fragment) {
        return fragment.getWebViewState() == KermitWebView.WebViewState.NOT_INITIATED;
    }

    protected boolean isStarted(LifecycleState state) {
        return state == LifecycleState.STARTED || state == LifecycleState.RESUMED;
    }

    protected boolean isResumed(LifecycleState state) {
        return state == LifecycleState.RESUMED;
    }

    abstract String getLogTag();

    protected enum TransitionPhase {
        NONE,
        BEFORE_HIDE,
        BEFORE_SHOW,
        SHOW,
        HIDE,
        DESTROY
    }

    public enum DestroyState {
        NOT_DESTROYED,
        DESTROYED,
        DESTROYED_REPORTED;
    }

    public enum LifecycleState {
        NOT_INITIATED,
        CREATED,
        STARTED,
        RESUMED,
        PAUSED,
        STOPPED,
        DESTROYED;
    }

    protected enum UpdateState {
        NOT_UPDATED,
        UPDATED
    }
}
