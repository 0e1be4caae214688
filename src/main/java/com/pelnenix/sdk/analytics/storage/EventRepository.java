package com.pelnenix.sdk.analytics.storage;

/**
 * Storage of analytics data.
 */
public interface EventRepository {
}
