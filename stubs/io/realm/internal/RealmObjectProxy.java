// Stand-in for io.realm.internal.RealmObjectProxy (Realm, realm-android-library), the interface of
// the proxy classes Realm's annotation processor generates; none are made here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
