/*
 * Lazily builds one Dagger KermitInjector and forwards each inject call to it. The first inject
 * call from any thread reads nine dependencies off PelnenixSdk.getInjector(), adds
 * EventBus.getDefault(), and passes all ten into KermitModule. Every later call reuses the
 * component built then.
 */
package com.pelnenix.sdk.kermit.inject;

import android.app.Application;

import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.inject.SDKInjector;
import com.pelnenix.sdk.kermit.KermitActivity;
import com.pelnenix.sdk.kermit.KermitActivityController;
import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.kermit.KermitWebView2;
import com.pelnenix.sdk.kermit.PayPalNativeActivity;
import com.pelnenix.sdk.kermit.plugins.AuthenticationPlugin;
import com.pelnenix.sdk.kermit.plugins.ContestAuthenticationPlugin;
import com.pelnenix.sdk.kermit.plugins.LoggingPlugin;
import com.pelnenix.sdk.kermit.plugins.SharePlugin;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the one Kermit component. It is built on first use from the SDK graph, so PelnenixSdk.init
 * must have run before any Kermit class is injected.
 */
public final class KermitInjectorProvider {
    /**
     * The only instance, since the constructor is private, so every caller shares one component
     * and its scoped objects.
     */
    public static final KermitInjectorProvider INSTANCE = new KermitInjectorProvider();

    /**
     * Null until the first getInjector call; it is written and read only while holding the
     * instance lock.
     */
    private KermitInjector injector;

    private KermitInjectorProvider() {
    }

    /**
     * synchronized so that two threads injecting at once cannot both see null and build two
     * components with separate scoped instances.
     */
    private synchronized KermitInjector getInjector() {
        if (injector == null) {
            // The SDK injector is read only on the first build; later changes to it do not reach
            // the cached component.
            SDKInjector sdk = PelnenixSdk.getInjector();
            // The application context is cast to Application, so a different Context type from the
            // SDK fails here with ClassCastException.
            injector = DaggerKermitInjector.builder()
                    .kermitModule(new KermitModule(
                            (Application) sdk.getApplicationContext(),
                            sdk.getAppBuildConfig(),
                            sdk.getAnalyticsService(),
                            EventBus.getDefault(),
                            sdk.getPelnenixAccountManager(),
                            sdk.getAuthServices(),
                            sdk.getTaskStackBuilder(),
                            sdk.getAccountManager(),
                            sdk.getAndroidAccountManagerHelper(),
                            sdk.getPelnenixFoundationConfiguration().getFoundation()))
                    .build();
        }
        return injector;
    }

    /**
     * Each overload names a concrete class, so Dagger picks that class's members injection at
     * compile time; a subclass passed in gets only the fields of the declared type.
     */
    public void inject(KermitActivity activity) {
        getInjector().inject(activity);
    }

    public void inject(KermitActivityController controller) {
        getInjector().inject(controller);
    }

    public void inject(KermitWebView2 webView) {
        getInjector().inject(webView);
    }

    public void inject(KermitFragment fragment) {
        getInjector().inject(fragment);
    }

    public void inject(SharePlugin plugin) {
        getInjector().inject(plugin);
    }

    public void inject(LoggingPlugin plugin) {
        getInjector().inject(plugin);
    }

    public void inject(AuthenticationPlugin plugin) {
        getInjector().inject(plugin);
    }

    public void inject(ContestAuthenticationPlugin plugin) {
        getInjector().inject(plugin);
    }

    public void inject(PayPalNativeActivity activity) {
        getInjector().inject(activity);
    }
}
