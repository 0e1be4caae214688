// Stand-in for io.realm.Realm (Realm, realm-android-library), whose database engine is a native
// library built for Android that can't load on this JVM. The SDK opens Realms but stores nothing
// in them, so a Realm here holds no data. Realm.init must run before getDefaultInstance, as with
// the real one.
package io.realm;

import android.content.Context;

public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private Realm() {
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm();
    }
}
