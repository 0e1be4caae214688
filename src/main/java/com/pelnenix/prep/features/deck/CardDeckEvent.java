package com.pelnenix.prep.features.deck;

import com.pelnenix.prep.common.util.Event;

public abstract class CardDeckEvent extends Event {
  public CardDeckEvent(String name, String cardId, String deckId) {
    // Subclasses supply only the name; both ids always go into params.
    super(name, null, 2, null);

    getParams().put("cardId", cardId);
    getParams().put("deckId", deckId);
  }
}
