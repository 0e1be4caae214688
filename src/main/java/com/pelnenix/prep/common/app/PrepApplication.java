/*
 * Bootstraps the app process. In LeakCanary's analyzer process it does no setup. Otherwise it
 * installs LeakCanary, publishes itself as the static instance, applies configuration, starts the
 * SDK, fills its injected fields from the Dagger app component, then wires user data cleanup,
 * lifecycle tracking and auth hooks. Injected fields are read only after injectApp has run, and
 * each guarded read throws an uninitialized-property exception while its field is still null. It
 * also serves Dagger's activity and fragment injectors and acts as its own LifecycleOwner, using a
 * registry created in onCreate.
 */
package com.pelnenix.prep.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.config.Configuration;
import com.pelnenix.prep.common.app.extensions.AppInitializerKt;
import com.pelnenix.prep.common.app.sdkinit2.AppGraphProvider;
import com.pelnenix.prep.common.app.sdkinit.SdkInitializer;
import com.pelnenix.prep.common.util.ApplicationLifeCycle;
import com.pelnenix.prep.data.UserDataCleaner;
import com.pelnenix.sdk.auth.AuthSessionManager;
import com.pelnenix.sdk.auth.hooks.HookPolicy;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.squareup.leakcanary.LeakCanary;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class PrepApplication extends Application implements LifecycleOwner, ApplicationLifeCycle.Listener, HasActivityInjector, HasSupportFragmentInjector {

    public static final Companion Companion = new Companion(null);

    /**
     * Set in onCreate, and only outside the analyzer process. It is read through
     * Companion.getInstance, which throws while it is null.
     */
    public static PrepApplication instance;

    @Inject
    public HooksManager authHooksManager;
    @Inject
    public ApplicationLifeCycle applicationLifeCycle;
    @Inject
    public DispatchingAndroidInjector<Activity> activityInjector;
    @Inject
    public DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Created in initLifecycle rather than injected, so getLifecycle throws until onCreate has
     * reached that step.
     */
    private LifecycleRegistry lifecycleRegistry;
    @Inject
    public UserDataCleaner userDataCleaner;
    @Inject
    public SignInNotifier signInNotifier;
    @Inject
    public AuthSessionManager superAuthBridge;
    @Inject
    public SubscriptionManager sdkSettings;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // Hands Dagger the dispatcher for support fragments, and throws if injectApp has not
        // filled the field yet.
        DispatchingAndroidInjector<Fragment> dispatchingInjector = this.fragmentInjector;
        if (dispatchingInjector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingSupportFragmentInjector");
        }
        return dispatchingInjector;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Same guard as the fragment injector, for activities.
        DispatchingAndroidInjector<Activity> dispatchingInjector = this.activityInjector;
        if (dispatchingInjector == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dispatchingAndroidInjector");
        }
        return dispatchingInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // None of the setup below runs in LeakCanary's separate analyzer process, so instance and
        // every injected field stay null there.
        if (!LeakCanary.isInAnalyzerProcess((Context) this)) {
            LeakCanary.install((Application) this);
            // Assigned before initConfig receives PrepIappBuilding, whose getApiBaseUrl reads the
            // application through Companion.getInstance.
            instance = this;
            AppInitializerKt.initConfig(this, PrepIappBuilding.INSTANCE);
            initLibraries();
            Configuration.INSTANCE.loadRemoteUpdate();
            AppInitializerKt.initMonitoring(this);
            // The injected fields can be used only from here on, because initLibraries has just
            // run injectApp.
            UserDataCleaner userDataCleaner2 = this.userDataCleaner;
            if (userDataCleaner2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDataCleaner");
            }
            userDataCleaner2.init();
            // Adds this app as a listener of the injected ApplicationLifeCycle before that same
            // object is attached to the process lifecycle in initLifecycle.
            registerLifeCycle();
            initLifecycle();
            setupAuth();
        }
    }

    private final void registerLifeCycle() {
        ApplicationLifeCycle applicationLifeCycle2 = this.applicationLifeCycle;
        if (applicationLifeCycle2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationLifeCycle");
        }
        applicationLifeCycle2.addListener(this);
    }

    private final void initLifecycle() {
        // This registry is the application's own lifecycle, separate from the process-wide
        // lifecycle from ProcessLifecycleOwner that is observed below.
        this.lifecycleRegistry = new LifecycleRegistry(this);
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        ApplicationLifeCycle applicationLifeCycle2 = this.applicationLifeCycle;
        if (applicationLifeCycle2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationLifeCycle");
        }
        lifecycle.addObserver(applicationLifeCycle2);
    }

    private final void initLibraries() {
        // The SDK is initialized before the Dagger component is asked for and injects this app's
        // fields.
        initSdk();
        injectApp();
    }

    private final void initSdk() {
        SdkInitializer.INSTANCE.initSdk();
    }

    private final void injectApp() {
        // Gets the app component from AppGraphProvider and lets it assign every @Inject field of
        // this application.
        AppGraphProvider.instance.createAppComponent().inject(this);
    }

    /**
     * Background and foreground callbacks from ApplicationLifeCycle do no work here.
     */
    @Override
    public void onBackground() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public Lifecycle getLifecycle() {
        LifecycleRegistry registry = this.lifecycleRegistry;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lifecycleRegistry");
        }
        return registry;
    }

    private final void setupAuth() {
        // Registers the session manager's logged-in predicate with the hooks manager under this
        // policy, then lets SignInNotifier register its own hooks. Both steps need injected
        // fields, so this runs last in onCreate.
        HookPolicy hookPolicy = new HookPolicy(true, Integer.valueOf(1));
        HooksManager hooksManager = this.authHooksManager;
        if (hooksManager == null) {
            // The exception message names hooksManager, while the field is authHooksManager.
            Intrinsics.throwUninitializedPropertyAccessException("hooksManager");
        }
        AuthSessionManager authSessionManager = this.superAuthBridge;
        if (authSessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("superAuthBridge");
        }
        hooksManager.addHooks(authSessionManager.loggedInPredicate(), hookPolicy);
        SignInNotifier signInNotifier2 = this.signInNotifier;
        if (signInNotifier2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signInNotifier");
        }
        signInNotifier2.registerHooks();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Throws an uninitialized-property exception when called before onCreate, or in the
         * analyzer process, where instance is never set.
         */
        public final PrepApplication getInstance() {
            PrepApplication application = PrepApplication.instance;
            if (application == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            return application;
        }

        /**
         * Takes a marker argument that it ignores and only delegates to the private constructor.
         * The static Companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
