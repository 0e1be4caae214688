/*
 * Supplies AccountUserService instances for dependency injection from seven providers. Each get()
 * builds a new service, and that service registers itself on the EventBus and refreshes from the
 * AccountManager inside its own constructor. create builds the factory, and the static newInstance
 * builds one service directly from the providers.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.utils.PelnenixCookieManager;

import org.greenrobot.eventbus.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountUserServiceFactory implements Factory<AccountUserService> {
    private final Provider<ClientInfo> config;
    private final Provider<PreferenceStore> prefs;
    private final Provider<PelnenixCookieManager> cookieManager;
    private final Provider<EventBus> eventBus;
    private final Provider<FacebookAuthManager> facebookManager;
    private final Provider<AccountStore> accountHelper;
    private final Provider<AccountErrorNotifier> authNotifier;

    @Override
    public AccountUserService get() {
        return newInstance();
    }

    public AccountUserServiceFactory(Provider<ClientInfo> config, Provider<PreferenceStore> prefs, Provider<PelnenixCookieManager> cookieManager, Provider<EventBus> eventBus, Provider<FacebookAuthManager> facebookManager, Provider<AccountStore> accountHelper, Provider<AccountErrorNotifier> authNotifier) {
        this.config = config;
        this.prefs = prefs;
        this.cookieManager = cookieManager;
        this.eventBus = eventBus;
        this.facebookManager = facebookManager;
        this.accountHelper = accountHelper;
        this.authNotifier = authNotifier;
    }

    /**
     * Delegates to the static overload with this factory's providers, so get() and newInstance()
     * build services the same way.
     */
    public AccountUserService newInstance() {
        return newInstance(config, prefs, cookieManager, eventBus, facebookManager, accountHelper, authNotifier);
    }

    public static AccountUserService newInstance(Provider<ClientInfo> configProvider, Provider<PreferenceStore> prefsProvider, Provider<PelnenixCookieManager> cookieManagerProvider, Provider<EventBus> eventBusProvider, Provider<FacebookAuthManager> facebookManagerProvider, Provider<AccountStore> accountHelperProvider, Provider<AccountErrorNotifier> authNotifierProvider) {
        // The prefs provider is asked twice, once for the current store and once for the legacy
        // store read during migration, so both arguments come from the same provider.
        return new AccountUserService(configProvider.get(), prefsProvider.get(), prefsProvider.get(), cookieManagerProvider.get(), eventBusProvider.get(), facebookManagerProvider.get(), accountHelperProvider.get(), authNotifierProvider.get());
    }

    public static AccountUserServiceFactory create(Provider<ClientInfo> configProvider, Provider<PreferenceStore> prefsProvider, Provider<PelnenixCookieManager> cookieManagerProvider, Provider<EventBus> eventBusProvider, Provider<FacebookAuthManager> facebookManagerProvider, Provider<AccountStore> accountHelperProvider, Provider<AccountErrorNotifier> authNotifierProvider) {
        return new AccountUserServiceFactory(configProvider, prefsProvider, cookieManagerProvider, eventBusProvider, facebookManagerProvider, accountHelperProvider, authNotifierProvider);
    }
}
