/*
 * Posts each task to a main-looper Handler, so a task submitted from the main thread runs later
 * rather than inline.
 */
package com.pelnenix.sdk.network.apiclient;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Runs each task on the main thread.
 */
public class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Inject
    public MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
