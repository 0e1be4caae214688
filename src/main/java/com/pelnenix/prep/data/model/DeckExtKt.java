/*
 * Returns true only when a user id is given and equals the deck's creator id. A null user id
 * always gives false.
 */
package com.pelnenix.prep.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeckExtKt {
   public static final boolean isUserDeck(Deck $this$isUserDeck, String userId) {
      Intrinsics.checkParameterIsNotNull($this$isUserDeck, "$this$isUserDeck");
      return userId != null?Intrinsics.areEqual((Object)$this$isUserDeck.getCreatorId(), (Object)userId):false;
   }
}
