/*
 * Fills the @Inject fields of a PrepApplication from eight providers. The constructor only stores
 * the providers, and nothing is resolved until injectMembers or injectApplication runs. Each
 * injection then calls every provider's get exactly once and writes the result into the matching
 * public field. The static setters each write one field, so callers can assign a single dependency
 * without an injector instance.
 */
package com.pelnenix.prep.common.app;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.pelnenix.prep.common.util.ApplicationLifeCycle;
import com.pelnenix.prep.data.UserDataCleaner;
import com.pelnenix.sdk.auth.AuthSessionManager;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class PrepApplication_MembersInjector implements MembersInjector {

    /**
     * Providers are held rather than values. Whether an injection receives a fresh or a shared
     * object is therefore decided by each provider, not here.
     */
    private Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;
    private Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;
    private Provider<HooksManager> hooksManagerProvider;
    private Provider<ApplicationLifeCycle> applicationLifeCycleProvider;
    private Provider<UserDataCleaner> userDataCleanerProvider;
    private Provider<SignInNotifier> signInNotifierProvider;
    private Provider<AuthSessionManager> superAuthBridgeProvider;
    private Provider<SubscriptionManager> sdkSettingsProvider;

    public PrepApplication_MembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider, Provider<HooksManager> hooksManagerProvider, Provider<ApplicationLifeCycle> applicationLifeCycleProvider, Provider<UserDataCleaner> userDataCleanerProvider, Provider<SignInNotifier> signInNotifierProvider, Provider<AuthSessionManager> superAuthBridgeProvider, Provider<SubscriptionManager> sdkSettingsProvider) {
        this.activityInjectorProvider = activityInjectorProvider;
        this.fragmentInjectorProvider = fragmentInjectorProvider;
        this.hooksManagerProvider = hooksManagerProvider;
        this.applicationLifeCycleProvider = applicationLifeCycleProvider;
        this.userDataCleanerProvider = userDataCleanerProvider;
        this.signInNotifierProvider = signInNotifierProvider;
        this.superAuthBridgeProvider = superAuthBridgeProvider;
        this.sdkSettingsProvider = sdkSettingsProvider;
    }

    @Override
    public void injectMembers(Object obj) {
        // Casts the target to PrepApplication, so passing any other type throws
        // ClassCastException.
        injectApplication((PrepApplication) obj);
    }

    /**
     * Resolves and assigns in a fixed order: hooks manager, session manager, subscription manager,
     * lifecycle, activity injector, fragment injector, data cleaner, then sign-in notifier. If one
     * get throws, every field after it in this order stays unset.
     */
    public void injectApplication(PrepApplication prepApplication) {
        setAuthHooksManager(prepApplication, (HooksManager) this.hooksManagerProvider.get());
        setSuperAuthBridge(prepApplication, (AuthSessionManager) this.superAuthBridgeProvider.get());
        setSdkSettings(prepApplication, (SubscriptionManager) this.sdkSettingsProvider.get());
        setApplicationLifeCycle(prepApplication, (ApplicationLifeCycle) this.applicationLifeCycleProvider.get());
        setActivityInjector(prepApplication, (DispatchingAndroidInjector) this.activityInjectorProvider.get());
        setFragmentInjector(prepApplication, (DispatchingAndroidInjector) this.fragmentInjectorProvider.get());
        setUserDataCleaner(prepApplication, (UserDataCleaner) this.userDataCleanerProvider.get());
        setSignInNotifier(prepApplication, (SignInNotifier) this.signInNotifierProvider.get());
    }

    /**
     * Each static setter writes its field directly with no null check. A null value passes through
     * and fails only later, at the guarded read in PrepApplication.
     */
    public static void setAuthHooksManager(PrepApplication prepApplication, HooksManager hooksManager) {
        prepApplication.authHooksManager = hooksManager;
    }

    public static void setSuperAuthBridge(PrepApplication prepApplication, AuthSessionManager authSessionManager) {
        prepApplication.superAuthBridge = authSessionManager;
    }

    public static void setSdkSettings(PrepApplication prepApplication, SubscriptionManager subscriptionManager) {
        prepApplication.sdkSettings = subscriptionManager;
    }

    public static void setApplicationLifeCycle(PrepApplication prepApplication, ApplicationLifeCycle applicationLifeCycle) {
        prepApplication.applicationLifeCycle = applicationLifeCycle;
    }

    /**
     * The generic type is checked only at compile time, because injectApplication passes a raw
     * cast value.
     */
    public static void setActivityInjector(PrepApplication prepApplication, DispatchingAndroidInjector<Activity> injector) {
        prepApplication.activityInjector = injector;
    }

    public static void setFragmentInjector(PrepApplication prepApplication, DispatchingAndroidInjector<Fragment> injector) {
        prepApplication.fragmentInjector = injector;
    }

    public static void setUserDataCleaner(PrepApplication prepApplication, UserDataCleaner userDataCleaner) {
        prepApplication.userDataCleaner = userDataCleaner;
    }

    public static void setSignInNotifier(PrepApplication prepApplication, SignInNotifier signInNotifier) {
        prepApplication.signInNotifier = signInNotifier;
    }
}
