/*
 * Each instance creates its own single worker thread and queues tasks onto it, so tasks from that
 * instance run one at a time in submission order.
 */
package com.pelnenix.sdk.network.apiclient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Runs each task on one background thread, in order.
 */
public class BackgroundThreadExecutor implements Executor {
    private final Executor executor = Executors.newSingleThreadExecutor();

    @Inject
    public BackgroundThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
