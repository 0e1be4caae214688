package com.pelnenix.sdk.inapppurchase.events;

/**
 * Posted on the EventBus when a purchase flow ends.
 */
public class SubscriptionResult {
    private final boolean success;

    public SubscriptionResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
