/*
 * Base for analytics events about a card in a deck, adding both ids as event parameters.
 */
package com.pelnenix.prep.features.deck;

import com.pelnenix.prep.common.util.AnalyticsEvent;

public abstract class CardDeckEvent extends AnalyticsEvent {
  public CardDeckEvent(String name, String cardId, String deckId) {
    super(name, null, 2, null);

    getParams().put("cardId", cardId);
    getParams().put("deckId", deckId);
  }
}
