/*
 * Forward navigation that first pops the top back stack entry and then adds toFragment, tracked by
 * the two-step popPhase. execute starts the transition, fires before-hide and submits the pop; the
 * back stack change from the pop detaches removedFragment's web view and submits the add. After
 * that, state events and lifecycle reports rerun process, which loads the target page when needed,
 * fires before-show and show, and hides the source. It then destroys the source and finishes once
 * the source's lifecycle reaches DESTROYED.
 */
package com.pelnenix.sdk.kermit.transaction;

import com.pelnenix.sdk.kermit.KermitFragment;

import org.apache.cordova.CallbackContext;

public
class NavigateForwardPopTransaction extends Transaction {

    private final KermitFragment removedFragment;
    private final String addTag;
    /**
     * Stays POP_SUBMITTED until the first back stack change; in that phase process only fires
     * before-hide from NONE.
     */
    private PopPhase popPhase = PopPhase.POP_SUBMITTED;

    public NavigateForwardPopTransaction(NavigationHost host, KermitFragment removedFragment,
                                         KermitFragment fromFragment, KermitFragment toFragment,
                                         boolean socketEnabled, String addTag,
                                         CallbackContext callbackContext) {
        super(host, fromFragment, toFragment, socketEnabled, callbackContext);
        this.removedFragment = removedFragment;
        this.addTag = addTag;
    }

    @Override
    public void execute() {
        beginTransition();
        process();
        fragmentManager.popBackStack();
    }

    @Override
    protected void process() {
        if (popPhase == PopPhase.POP_SUBMITTED && phase == TransitionPhase.NONE) {
            onBeforeHide(fromFragment);

        } else if (popPhase == PopPhase.POP_SUBMITTED) {
            // do nothing

        } else if (popPhase == PopPhase.ADD_SUBMITTED && phase == TransitionPhase.BEFORE_HIDE
                && isStarted(targetState) && isNotInitiated(toFragment)) {
            toFragment.showProgress();
            toFragment.loadPage();

        } else if (popPhase == PopPhase.ADD_SUBMITTED && phase == TransitionPhase.BEFORE_HIDE
                && isStarted(targetState) && isClosedOrActive(toFragment)) {
            onBeforeShow(toFragment);

        } else if (popPhase == PopPhase.ADD_SUBMITTED && phase == TransitionPhase.BEFORE_SHOW
                && isResumed(targetState) && toFragment != null && isInitiated(toFragment)) {
            onShow(toFragment);
            if (toFragment != null) {
                toFragment.showWeb();
            }
            onHide(fromFragment);

            // If the source was already destroyed, finish now; otherwise the HIDE branch waits for
            // its DESTROYED report.
            if (currentState == LifecycleState.DESTROYED) {
                destroyAndFinish();
            }

        } else if (popPhase == PopPhase.ADD_SUBMITTED && phase == TransitionPhase.HIDE
                && currentState == LifecycleState.DESTROYED) {
            destroyAndFinish();

        }
    }

    private void destroyAndFinish() {
        onDestroy(fromFragment, toFragment);
        finish();
    }

    @Override
    public void onBackStackCountChanged(int count, KermitFragment topFragment) {
        // Only the change caused by the pop submits the add; the change caused by the add itself
        // does nothing.
        if (popPhase == PopPhase.POP_SUBMITTED) {
            if (removedFragment != null) {
                removedFragment.detachWebView();
            }
            addFragmentToStack(addTag);
            popPhase = PopPhase.ADD_SUBMITTED;

        } else if (popPhase == PopPhase.ADD_SUBMITTED) {

        }
    }

    @Override
    String getLogTag() {
        return "Kermit_TRX_NavigateForwardPop";
    }

    enum PopPhase {
        POP_SUBMITTED,
        ADD_SUBMITTED
    }
}
