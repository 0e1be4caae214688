package com.pelnenix.sdk.analytics.storage;

import io.realm.Realm;

/**
 * Analytics storage in the foundation Realm file.
 */
public class FoundationRealmSource implements RealmSource {
    private final Realm realm;

    public FoundationRealmSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public Realm getRealm() {
        return realm;
    }
}
