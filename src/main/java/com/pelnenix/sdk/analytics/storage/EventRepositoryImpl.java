/*
 * Keeps the given RealmSource for analytics storage and defines no operations of its own.
 */
package com.pelnenix.sdk.analytics.storage;

/**
 * Analytics storage over a RealmSource.
 */
public class EventRepositoryImpl implements EventRepository {
    private final RealmSource realmSource;

    public EventRepositoryImpl(RealmSource realmSource) {
        this.realmSource = realmSource;
    }
}
