/*
 * Transaction that pops the back stack back to toFragment, or to the bottom when toFragment is
 * null, and drives hide, show and destroy events across the fragments being removed. execute
 * records which fragments the pop will destroy, swaps the host's fragments, runs process once to
 * fire before-hide, then submits the pop. Later lifecycle reports, web view state events and back
 * stack changes each re-enter process, which advances the phase until every recorded fragment has
 * reported its destruction, then finishes.
 */
package com.pelnenix.sdk.kermit.transaction;

import android.app.FragmentManager;

import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.apache.cordova.CallbackContext;

public
class NavigateBackTransaction extends Transaction {
    private final boolean backOnly;
    /**
     * Keys are the fragments the pop is expected to remove; each value moves from NOT_DESTROYED to
     * DESTROYED (in setFragmentState) to DESTROYED_REPORTED (once its destroy event has been
     * fired).
     */
    private HashMap<KermitFragment, DestroyState> fragmentStates = null;

    /**
     * @param socketEnabled whether or not socket communication is enabled
     */
    public NavigateBackTransaction(NavigationHost host, KermitFragment fromFragment,
                                   KermitFragment toFragment, boolean socketEnabled, boolean pops,
                                   CallbackContext callbackContext) {
        super(host, fromFragment, toFragment, socketEnabled, callbackContext);
        // pops decides whether entries below the top are collected.
        this.backOnly = pops;
    }

    public NavigateBackTransaction(NavigationHost host, KermitFragment fromFragment,
                                   KermitFragment toFragment, boolean pops, CallbackContext callback) {
        // The socket flag is taken from whether the leaving fragment is native-only; a null
        // fromFragment gives false.
        this(host, fromFragment, toFragment, fromFragment == null ? false : fromFragment
                .isNativeOnly(), pops, callback);
    }

    public void execute() {
        collectFragmentsToDestroy();
        beginAdaptiveTransition();
        process();
        navigateBack();
    }

    /**
     * Walks entries from the top down (i = 1 is the last entry) and stops at toFragment, which
     * stays. With backOnly false only the top entry is recorded; e.g. stack A, B, C with
     * toFragment A and backOnly true records C and B and returns 2. When toFragment is null or not
     * on the stack, every entry is recorded.
     */
    private int collectFragmentsToDestroy() {
        fragmentStates = new HashMap<>();
        final int count = fragmentManager.getBackStackEntryCount();

        for (int i = 1; i <= count; i++) {
            FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(fragmentManager
                    .getBackStackEntryCount() - i);
            KermitFragment fragment = (KermitFragment) fragmentManager
                    .findFragmentByTag(entry.getName());

            if (fragment == toFragment) {
                break;
            }
            fragmentStates.put(fragment, DestroyState.NOT_DESTROYED);

            if (!backOnly) {
                break;
            }
        }
        return fragmentStates.size();
    }

    @Override
    public void setFragmentState(KermitFragment fragment, LifecycleState state) {
        // The destroy mark is stored before the base call because the base call runs process,
        // which must see DESTROYED to report it.
        if (state == LifecycleState.DESTROYED) {
            putState(fragment, DestroyState.DESTROYED);
        }
        super.setFragmentState(fragment, state);
    }

    private void putState(KermitFragment fragment, DestroyState state) {
        fragmentStates.put(fragment, state);
    }

    protected void process() {
        // Each call advances at most one step: NONE fires before-hide, BEFORE_HIDE waits for the
        // target, BEFORE_SHOW shows the target and hides the source, and HIDE or DESTROY waits for
        // every destroy to be reported.
        if (phase == TransitionPhase.NONE) {
            onBeforeHide(fromFragment);
        } else if (phase == TransitionPhase.BEFORE_HIDE) {
            // With no target (popping to the bottom) only a STOPPED source moves the transition
            // on.
            if (toFragment == null) {
                if (currentState == LifecycleState.PAUSED) {
                    // the current fragment is alive and was paused. Do nothing
                    Logger.tag("Kermit_TRX_NavigateBack").d("[%s]", phase.name());
                    return;
                } else if (currentState == LifecycleState.STOPPED) {
                    onBeforeShow(toFragment);
                }
            } else {
                // The target must be started or resumed, and its web view closed, socket ready or
                // initiated, before before-show fires.
                if (isStarted(targetState) && (isClosedOrActive(toFragment))) {
                    onBeforeShow(toFragment);
                }
            }
        } else if (phase == TransitionPhase.BEFORE_SHOW) {
            onShow(toFragment);
            if (toFragment != null && targetState == LifecycleState.RESUMED) {
                // A closed web view gets the general error screen instead of web content.
                if (isClosed(toFragment)) {
                    toFragment.showGeneralError();
                } else {
                    toFragment.showWeb();
                }
            }

            onHide(fromFragment);
        } else if (phase == TransitionPhase.HIDE || phase == TransitionPhase.DESTROY) {
            // Finishes only when every recorded fragment is DESTROYED_REPORTED; an empty map
            // finishes on the first pass.
            if (reportDestroyedFragments()) {
                fragmentStates.clear();

                if (toFragment != null) {
                    toFragment.setSimulated(false);
                }

                finish();
            }
        }
    }

    private boolean reportDestroyedFragments() {
        boolean done = true;
        // Writing during iteration only replaces values of keys already present, which does not
        // structurally change the HashMap. Each destroy is fired once, because the entry is then
        // marked reported and skipped on later passes.
        for (Map.Entry<KermitFragment, DestroyState> entry : fragmentStates.entrySet()) {
            if (entry.getValue() == DestroyState.DESTROYED) {
                onDestroyWithNext(entry.getKey(), toFragment);
                fragmentStates.put(entry.getKey(), DestroyState.DESTROYED_REPORTED);
            } else if (entry.getValue() != DestroyState.DESTROYED_REPORTED) {
                done = false;
            }
        }

        return done;
    }

    public void onBackStackCountChanged(int count, KermitFragment topFragment) {
        // Count 0 with no top fragment means the stack was emptied. Otherwise the target must be
        // on top with at least one entry.
        if (topFragment == null && count == 0) {
            // Either case reruns process through dispatchEvent.
            dispatchEvent(UpdateState.UPDATED);
        } else if (count >= 1 && topFragment != null && topFragment == toFragment) {
            dispatchEvent(UpdateState.UPDATED);
        }
    }

    @Override
    String getLogTag() {
        return "Kermit_TRX_NavigateBack";
    }
}
