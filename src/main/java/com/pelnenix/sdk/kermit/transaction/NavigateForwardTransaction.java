/*
 * Forward navigation that pushes toFragment onto the back stack under tag and moves the transition
 * along as the target loads. execute starts the transition, fires before-hide and submits the add.
 * Each later event reruns process, which loads the target if it is not initiated and fires
 * before-show once it is started and its web view is usable. Once the target is resumed and
 * initiated, process shows it, hides the source and finishes.
 */
package com.pelnenix.sdk.kermit.transaction;

import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.log.Logger;

import org.apache.cordova.CallbackContext;

public
class NavigateForwardTransaction extends Transaction {

    protected final String tag;

    public NavigateForwardTransaction(NavigationHost host,
                                      KermitFragment fromFragment, KermitFragment toFragment,
                                      boolean socketEnabled,
                                      String tag, CallbackContext callbackContext) {
        super(host, fromFragment, toFragment, socketEnabled, callbackContext);
        this.tag = tag;
    }

    @Override
    public void execute() {
        beginTransition();
        process();
        addFragmentToStack(tag);
    }

    @Override
    protected void process() {
        if (phase == TransitionPhase.NONE) {
            onBeforeHide(fromFragment);

        } else if (phase == TransitionPhase.BEFORE_HIDE && isStarted(targetState)
                && isNotInitiated(toFragment)) {
            // Progress stays up while the page loads; the state changes that follow arrive through
            // dispatchEvent and rerun process.
            toFragment.showProgress();
            toFragment.loadPage();

        } else if (phase == TransitionPhase.BEFORE_HIDE && isStarted(targetState)
                && isClosedOrActive(toFragment)) {
            onBeforeShow(toFragment);

        } else if (phase == TransitionPhase.BEFORE_SHOW && isResumed(targetState)
                && isInitiated(toFragment)) {
            onShow(toFragment);
            toFragment.showWeb();

            if (fromFragment != null) {
                onHide(fromFragment);
            }

            finish();

        }
    }

    @Override
    public void onBackStackCountChanged(int count, KermitFragment topFragment) {
        // Screen names are compared rather than identity, so any top fragment with the target's
        // screen name reruns process.
        if (count > 0 && toFragment != null && toFragment.getScreenName()
                .equals(topFragment.getScreenName())) {
            Logger.tag("Kermit_TRX_NavigateForward").d(null);
            dispatchEvent(UpdateState.UPDATED);
        }
    }

    @Override
    String getLogTag() {
        return "Kermit_TRX_NavigateForward";
    }
}
