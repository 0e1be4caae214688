package com.pelnenix.prep.data.model;

import c.f.b.i;

public final class DeckExtKt {
   /**
    * A null userId returns false without reading the deck's creator id.
    */
   public static final boolean isUserDeck(Deck $this$isUserDeck, String userId) {
      i.b($this$isUserDeck, "$this$isUserDeck");
      return userId != null?i.a((Object)$this$isUserDeck.getCreatorId(), (Object)userId):false;
   }
}
