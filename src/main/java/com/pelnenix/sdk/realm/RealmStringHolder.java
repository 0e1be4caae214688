package com.pelnenix.sdk.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model that wraps one string. There is no setter here, so the value is only read through
 * this class.
 */
public class RealmStringHolder extends RealmObject {
  private String value;

  // Realm proxy subclasses get their state set up on construction
  public RealmStringHolder() {
     if (this instanceof RealmObjectProxy) {
      ((RealmObjectProxy)this).realm$injectObjectContext();
     }
  }

  public String getValue() {
    return value;
  }
}
