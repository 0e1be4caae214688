/*
 * Supplies the Kermit component with objects created elsewhere. The constructor stores the
 * application, settings, analytics, event bus, user and auth services, task stack builder, account
 * objects and foundation config, and most provide methods return the stored object unchanged. Only
 * three methods compute a value: the application context, a new cached thread pool and a
 * Gson-backed PreferenceStore. For bindings whose factories appear here, a null constructor
 * argument fails with NullPointerException when that binding is first requested.
 */
package com.pelnenix.sdk.kermit.inject;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.Context;

import androidx.core.app.TaskStackBuilder;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.analytics.AnalyticsManager;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.auth.AccountStore;
import com.pelnenix.sdk.auth.AccountUserService;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Modifier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class KermitModule {
    private Application application;
    private AppSettings appBuildConfig;
    private AnalyticsManager analyticsService;
    private EventBus eventBus;
    private AccountUserService pelnenixAccountManager;
    private AuthServices authServices;
    private TaskStackBuilder taskStackBuilder;
    private AccountManager accountManager;
    private AccountStore androidAccountManagerHelper;
    private Foundation foundationConfig;

    public KermitModule(
            Application application,
            AppSettings appBuildConfig,
            AnalyticsManager analyticsService,
            EventBus eventBus,
            AccountUserService pelnenixAccountManager,
            AuthServices authServices,
            TaskStackBuilder taskStackBuilder,
            AccountManager accountManager,
            AccountStore androidAccountManagerHelper,
            Foundation foundationConfig) {
        this.application = application;
        this.appBuildConfig = appBuildConfig;
        this.analyticsService = analyticsService;
        this.eventBus = eventBus;
        this.pelnenixAccountManager = pelnenixAccountManager;
        this.authServices = authServices;
        this.taskStackBuilder = taskStackBuilder;
        this.accountManager = accountManager;
        this.androidAccountManagerHelper = androidAccountManagerHelper;
        this.foundationConfig = foundationConfig;
    }

    @Provides
    @Singleton
    Foundation provideFoundation() {
        return foundationConfig;
    }

    /**
     * Consumers must ask for this pool with the same name. A cached pool creates threads on demand
     * and reuses idle ones. The component's DoubleCheck wrapper means one pool per injector.
     */
    @Provides
    @Named("kermit.thread_pool")
    @Singleton
    public ExecutorService provideKermitThreadPool() {
        return Executors.newCachedThreadPool();
    }

    /**
     * Calls into the stored application, so that application must be set before the first context
     * request.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    AppSettings provideIAppBuildConfig() {
        return appBuildConfig;
    }

    @Provides
    @Singleton
    AnalyticsManager provideAnalyticsService() {
        return analyticsService;
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        return eventBus;
    }

    @Provides
    @Singleton
    UserService provideUserService() {
        return pelnenixAccountManager;
    }

    @Provides
    @Singleton
    AuthServices provideAuthServices() {
        return authServices;
    }

    @Provides
    @Named("main_activity_task_builder")
    public TaskStackBuilder provideTaskStackBuilderProvider() {
        return taskStackBuilder;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    /**
     * Builds one store per component from the context and the foundation's shared-preferences
     * name. Gson skips transient and static fields by default, but excludeFieldsWithModifiers
     * replaces that default. That is why transient and static are listed again next to final.
     */
    @Singleton
    @Provides
    PreferenceStore providePersistentStorage(Context context, Foundation foundationConfig) {
        // Final, transient and static fields are left out of the stored JSON
        Gson gson =
                new GsonBuilder()
                        .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
                        .create();
        return new PreferenceStore(context, foundationConfig.getSharedPrefsName(), gson);
    }

    @Singleton
    @Provides
    AccountManager provideAccountManager() {
        return accountManager;
    }

    @Singleton
    @Provides
    AccountStore provideAndroidAccountManagerHelper() {
        return androidAccountManagerHelper;
    }


}
