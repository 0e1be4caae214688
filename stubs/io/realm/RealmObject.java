// Stand-in for io.realm.RealmObject (Realm, realm-android-library), the base class of Realm model
// classes.
package io.realm;

public abstract class RealmObject {
}
