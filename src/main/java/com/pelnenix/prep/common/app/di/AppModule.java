/*
 * Provides the app Context and a DispatcherProvider, both scoped @Singleton so one component
 * reuses a single instance of each.
 */
package com.pelnenix.prep.common.app.di;

import android.content.Context;

import com.pelnenix.prep.common.app.PrepApplication;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class AppModule {

    @Provides
    @Singleton
    public final Context provideContext() {
        // Returns the application object itself, taken from PrepApplication's companion.
        return PrepApplication.Companion.getInstance();
    }

    @Provides
    @Singleton
    public final DispatcherProvider provideDispatcherProvider() {
        return new DispatcherProviderImpl();
    }
}
