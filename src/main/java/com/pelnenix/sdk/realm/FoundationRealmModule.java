/*
 * Marks an empty class as a Realm module, the annotation Realm uses to group model classes into a
 * schema.
 */
package com.pelnenix.sdk.realm;

import io.realm.annotations.RealmModule;

@RealmModule
public class FoundationRealmModule {
}
