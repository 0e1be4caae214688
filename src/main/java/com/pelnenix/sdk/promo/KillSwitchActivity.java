/*
 * Full-screen screen that loads a remote web page from the intent's "kill_switch_url" extra, with
 * an optional dismiss button controlled by "show_dismiss". It finishes at once when the URL is
 * missing or empty. Otherwise it shows a progress bar while the page loads, then reveals the page
 * and, when allowed, the dismiss button. On a load error the layout is replaced with a full-size
 * network error view and the dismiss button.
 */
package com.pelnenix.sdk.promo;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.browser.PelnenixWebViewClient;
import com.pelnenix.sdk.browser.WebViewCallback;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.utils.UIUtils;

public class KillSwitchActivity extends PelnenixActivity implements WebViewCallback {
	private RelativeLayout killSwitchLayout;
    private ProgressBar progressBar;
	private WebView webView;
	private View errorView;
    private String url;
    private boolean showDismiss;
    private ImageView dismissButton;

    @Override
    protected boolean startKillSwitch() {
        return false;
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The return skips view setup when arguments are invalid, since finish alone does not stop
		// onCreate.
		if (!readArguments(getIntent().getExtras())) {
            finish();
            return;
        }
        initViews();
	}

    @Override
    protected final void inject() {
        PelnenixSdk.getInjector().inject(this);
    }

	private boolean readArguments(final Bundle extras) {
		if (extras == null) return false;
		// Defaults to an empty string, so a missing key fails the emptiness check below just like
		// an explicitly empty value.
		url = extras.getString("kill_switch_url", "");
		showDismiss = extras.getBoolean("show_dismiss", false);
        return !TextUtils.isEmpty(url);
    }

	protected void initViews() {
        setContentView(AppResources.LayoutRes.kill_switch);
        killSwitchLayout = findViewById(AppResources.IdRes.kill_switch);
        webView = findViewById(AppResources.IdRes.kill_switch_web_view);
        dismissButton = findViewById(AppResources.IdRes.kill_switch_dismiss);
        progressBar = findViewById(AppResources.IdRes.kill_switch_progress);

        // Created hidden and not attached; it is only added to the layout by onReceivedError.
        errorView = UIUtils.getNetworkErrorView(this);
		errorView.setBackgroundColor(Color.WHITE);
		errorView.setVisibility(View.GONE);

        setupWebView();
        setupDismissButton();
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
	}

    private void setupDismissButton() {
        // The click listener is attached only when show_dismiss was true.
        if(showDismiss) {
            dismissButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeActivity();
                }
            });
        }
    }

	private void setupWebView() {
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setVerticalScrollBarEnabled(false);
		webView.getSettings().setJavaScriptEnabled(true);
		// Always fetches the page from the network rather than serving a cached copy.
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		// Swallow move events so the page cannot be scrolled
		webView.setOnTouchListener(new View.OnTouchListener() {
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only move events are consumed; down and up events pass through, so taps and
				// links on the page still work.
				return event.getAction() == MotionEvent.ACTION_MOVE;
			}
		});
		// The client is given this activity, which implements WebViewCallback and receives the
		// page events handled below.
		final PelnenixWebViewClient webViewClient = new PelnenixWebViewClient(this, this, false);
		webView.setWebViewClient(webViewClient);
	}

	protected void closeActivity() {
        this.finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onUrlHandled(UrlScheme urlScheme, WebHost webHost, String url) {

	}

	@Override
	public void onPageStarted(WebView view, String url) {

	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Visibility of the dismiss button follows show_dismiss once the page has loaded.
		progressBar.setVisibility(View.GONE);
		if(showDismiss) {
            dismissButton.setVisibility(View.VISIBLE);
        } else {
            dismissButton.setVisibility(View.GONE);
        }
        webView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onReceivedError(String url, String error) {
		// Clearing first detaches the previous children, so the same error view and button can be
		// re-added on a repeated error.
		killSwitchLayout.removeAllViews();
		killSwitchLayout.addView(errorView, createErrorLayoutParams());
		errorView.setVisibility(View.VISIBLE);

        // Added after the error view so it is drawn on top of it in the RelativeLayout.
        killSwitchLayout.addView(dismissButton);
        dismissButton.setVisibility(View.VISIBLE);
		Logger.d("Error loading url for kill switch url [%s], error [%s]", url, error);
	}

    /**
     * Both dimensions match the parent, so the error view covers the whole screen.
     */
    public RelativeLayout.LayoutParams createErrorLayoutParams() {
        return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	}
}
