/*
 * Supplies an OffersAccessChecker to Dagger through AuthModule.provideRequestManager. On each get
 * call it resolves an AccessApi and a PreferenceStore from their providers and passes them to the
 * module, which adds the module's own name list. A null result is rejected.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.access.AccessApi;
import com.pelnenix.sdk.access.OffersAccessChecker;
import com.pelnenix.sdk.prefs.PreferenceStore;

import javax.inject.Provider;

public final class AuthManagerFactory2 implements dagger.internal.Factory<OffersAccessChecker> {
    private final AuthModule module;
    /**
     * Whatever the field names suggest, these providers yield AccessApi and PreferenceStore, which
     * become the checker's first two constructor inputs.
     */
    private final Provider<AccessApi> managerProvider;
    private final Provider<PreferenceStore> helperProvider;

    public AuthManagerFactory2(AuthModule module, Provider<AccessApi> managerProvider, Provider<PreferenceStore> helperProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.helperProvider = helperProvider;
    }

    public OffersAccessChecker createManager() {
        return provideManagerFromProviders(module, managerProvider, helperProvider);
    }

    public static OffersAccessChecker provideManagerFromProviders(AuthModule module, Provider<AccessApi> managerProvider, Provider<PreferenceStore> helperProvider) {
        return provideManagerNonNull(module, managerProvider.get(), helperProvider.get());
    }

    public static AuthManagerFactory2 newFactory(AuthModule module, Provider<AccessApi> managerProvider, Provider<PreferenceStore> helperProvider) {
        return new AuthManagerFactory2(module, managerProvider, helperProvider);
    }

    public static OffersAccessChecker provideManagerNonNull(AuthModule module, AccessApi manager, PreferenceStore helper) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null.
        return dagger.internal.Preconditions.checkNotNull(module.provideRequestManager(manager, helper), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public OffersAccessChecker get() {
        return createManager();
    }
}
