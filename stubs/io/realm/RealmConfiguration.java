// Stand-in for io.realm.RealmConfiguration (Realm, realm-android-library): the stand-in Realm keeps
// no file and no schema, so a configuration holds nothing.
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {
        public Builder name(String filename) {
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
