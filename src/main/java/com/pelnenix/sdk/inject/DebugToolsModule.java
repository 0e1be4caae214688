package com.pelnenix.sdk.inject;

import android.app.Application;

import dagger.Module;

/**
 * Module for debug-only tools; it provides no bindings.
 */
@Module
public class DebugToolsModule {
    private final Application application;

    public DebugToolsModule(Application application) {
        this.application = application;
    }
}
