package com.pelnenix.sdk.analytics.storage;

import io.realm.Realm;

/**
 * Gives the Realm that analytics storage works in.
 */
public interface RealmSource {
    Realm getRealm();
}
