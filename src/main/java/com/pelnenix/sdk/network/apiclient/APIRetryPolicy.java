package com.pelnenix.sdk.network.apiclient;

import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.pelnenix.sdk.log.Logger;

import java.util.Random;

/**
 * Retry policy for Volley http requests.
 * Sleeps a random time between {@link #MIN_SLEEP_SECONDS} and {@link #MAX_SLEEP_SECONDS}
 * before each retry, scaling the sleep time by the backoff factor after every retry.
 */
class APIRetryPolicy implements RetryPolicy {

    /**
     * Together with MAX_SLEEP_SECONDS this bounds the first sleep to 2000–5000 ms.
     */
    private static final int MIN_SLEEP_SECONDS = 2;
    private static final int MAX_SLEEP_SECONDS = 5;
    private final int requestTimeout;
    private final int maxRetryCount;
    private final float retryBackoffFactor;

    private int currentRetryAttempts = 0;
    private long currentSleepTime;

    public APIRetryPolicy(int requestTimeout, int maxRetryCount, float retryBackoffFactor) {
        this.requestTimeout = requestTimeout;
        this.maxRetryCount = maxRetryCount;
        this.retryBackoffFactor = retryBackoffFactor;
        // random sleep time between MIN_SLEEP_SECONDS and MAX_SLEEP_SECONDS, in milliseconds
        currentSleepTime = 1000 * (new Random().nextInt(MAX_SLEEP_SECONDS - MIN_SLEEP_SECONDS + 1) + MIN_SLEEP_SECONDS);
    }

    @Override
    public int getCurrentTimeout() {
        return requestTimeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return currentRetryAttempts;
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        // The counter is incremented before the check, so with maxRetryCount 2 the first two calls
        // sleep and the third rethrows. With 0 the first call rethrows at once.
        if (currentRetryAttempts++ >= maxRetryCount) {
            throw error;
        }
        try {
            Logger.d("sleeping %d ms before next retry (%d of %d)", currentSleepTime, currentRetryAttempts, maxRetryCount);
            Thread.sleep(currentSleepTime);
            // A long times a float is truncated back to long, e.g. 3000 ms with factor 1.5 becomes
            // 4500 ms. A factor of 1 keeps every sleep equal.
            currentSleepTime *= retryBackoffFactor;
        } catch (InterruptedException e) {
            throw error;
        }
    }
}
