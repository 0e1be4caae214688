/*
 * Reloads the page of one fragment in place without touching the back stack. The constructor marks
 * its web view not initiated, and execute shows progress and starts the load. Each web view state
 * event is applied to that fragment: SOCKET_READY fires before-show, and INITIATED fires show,
 * reveals the web content and finishes.
 */
package com.pelnenix.sdk.kermit.transaction;

import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.kermit.KermitWebView;
import com.pelnenix.sdk.log.Logger;

import org.apache.cordova.CallbackContext;

public class ReloadTransaction extends Transaction {

    public ReloadTransaction(NavigationHost host, KermitFragment fragment,
                             CallbackContext callbackContext) {
        // no to fragment
        super(host, fragment, null, false, callbackContext);

        // The reset makes process wait for fresh state events instead of acting on the old page's
        // state.
        fromFragment.setWebViewState(KermitWebView.WebViewState.NOT_INITIATED);
    }

    @Override
    public void execute() {
        // load the page
        fromFragment.showProgress();
        fromFragment.loadPage();
    }

    @Override
    public void onBackStackCountChanged(int backstackCount, KermitFragment topFragment) {

    }

    @Override
    public void dispatchEvent(KermitWebView.WebViewState state) {
        Logger.tag("Kermit_TRX_Reload").d("[%s]", state.toString());
        if (fromFragment != null) {
            fromFragment.setWebViewState(state);
        }

        process();
    }

    @Override
    protected void process() {
        if (fromFragment.getWebViewState() == KermitWebView.WebViewState.SOCKET_READY) {

            onBeforeShow(fromFragment);
        }

        if (fromFragment.getWebViewState() == KermitWebView.WebViewState.INITIATED) {

            onShow(fromFragment);
            fromFragment.showWeb();

            finish();
        }
    }

    @Override
    String getLogTag() {
        return "Kermit_TRX_Reload";
    }
}
