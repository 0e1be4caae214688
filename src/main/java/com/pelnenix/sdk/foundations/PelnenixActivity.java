package com.pelnenix.sdk.foundations;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnenix.config.Foundation;
import com.pelnenix.config.KillSwitchConfig;
import com.pelnenix.sdk.analytics.AdobeTracker;
import com.pelnenix.sdk.analytics.PageInfo;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.promo.KillSwitchActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's and the SDK's activities. inject() runs before super.onCreate, so the fields
 * below are set when the subclass's onCreate continues. Each resume reports the page named by
 * getPageTrackData(), each start opens the Branch session, and the kill-switch page is shown when
 * the configuration turns it on.
 */
public abstract class PelnenixActivity extends AppCompatActivity {
    protected AppLifeCycle appLifeCycle;
    protected AdobeTracker pageTrackAnalytics;
    protected EventBus eventBus;
    protected UserService userService;
    protected ClientInfo foundationConfiguration;
    protected AppSettings appBuildConfig;

    public boolean mIsPaused;

    protected abstract void inject();

    /**
     * The page reported on each resume; null reports nothing.
     */
    protected PageInfo getPageTrackData() {
        return null;
    }

    /**
     * Whether this activity shows the kill-switch page when the configuration turns it on.
     */
    protected boolean startKillSwitch() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        if (startKillSwitch()) {
            checkKillSwitch();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (appBuildConfig != null) {
            BranchLinkHandler.initBranch(foundationConfiguration, this, appBuildConfig.getLanguage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsPaused = false;
        PageInfo pageInfo = getPageTrackData();
        if (pageInfo != null && pageTrackAnalytics != null) {
            pageTrackAnalytics.trackAdobeState(pageInfo.getModuleName(), pageInfo.getPageName(), pageInfo.getContextData());
        }
    }

    @Override
    protected void onPause() {
        mIsPaused = true;
        super.onPause();
    }

    private void checkKillSwitch() {
        Foundation foundation = foundationConfiguration == null ? null : foundationConfiguration.getFoundation();
        KillSwitchConfig config = foundation == null ? null : foundation.getKillSwitchConfig();
        if (config == null || !Boolean.TRUE.equals(config.getEnabled()) || TextUtils.isEmpty(config.getUrl())) {
            return;
        }
        boolean showDismiss = Boolean.TRUE.equals(config.getShowDismiss());
        startActivity(new Intent(this, KillSwitchActivity.class)
                .putExtra("kill_switch_url", config.getUrl())
                .putExtra("show_dismiss", showDismiss));
        if (!showDismiss) {
            finish();
        }
    }
}
