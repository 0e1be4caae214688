/*
 * Builds an AppSwitcher by resolving a Context, the Foundation config and a DefaultTracker from
 * their providers and passing them to SDKModule.provideOtherApps. get() goes through the static
 * provideInstance, which resolves all three dependencies on each call, and then through the proxy
 * method, which rejects a null result. The factory holds only the module and the three providers,
 * so each get() asks the module again, and sharing one switcher has to happen outside this class.
 */
package com.pelnenix.sdk.inject;

import android.content.Context;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.DefaultTracker;
import com.pelnenix.sdk.ui.drawer.AppSwitcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SDKModule_ProvideOtherAppsFactory implements Factory<AppSwitcher> {
    private final SDKModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Foundation> configProvider;

    /**
     * The tracker binding is not declared in SDKModule, so it must come from elsewhere in the
     * component.
     */
    private final Provider<DefaultTracker> appLinkingAnalyticsProvider;

    public SDKModule_ProvideOtherAppsFactory(
            SDKModule module,
            Provider<Context> contextProvider,
            Provider<Foundation> configProvider,
            Provider<DefaultTracker> appLinkingAnalyticsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.appLinkingAnalyticsProvider = appLinkingAnalyticsProvider;
    }

    @Override
    public AppSwitcher get() {
        return provideInstance(
                module, contextProvider, configProvider, appLinkingAnalyticsProvider);
    }

    public static AppSwitcher provideInstance(
            SDKModule module,
            Provider<Context> contextProvider,
            Provider<Foundation> configProvider,
            Provider<DefaultTracker> appLinkingAnalyticsProvider) {
        // The providers are asked in argument order: context first, then config, then tracker. A
        // failure in a later provider therefore happens after the earlier ones have already been
        // resolved.
        return proxyProvideOtherApps(
                module, contextProvider.get(), configProvider.get(), appLinkingAnalyticsProvider.get());
    }

    public static SDKModule_ProvideOtherAppsFactory create(
            SDKModule module,
            Provider<Context> contextProvider,
            Provider<Foundation> configProvider,
            Provider<DefaultTracker> appLinkingAnalyticsProvider) {
        return new SDKModule_ProvideOtherAppsFactory(
                module, contextProvider, configProvider, appLinkingAnalyticsProvider);
    }

    public static AppSwitcher proxyProvideOtherApps(
            SDKModule instance,
            Context context,
            Foundation config,
            DefaultTracker appLinkingTracker) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(
                instance.provideOtherApps(context, config, appLinkingTracker),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
