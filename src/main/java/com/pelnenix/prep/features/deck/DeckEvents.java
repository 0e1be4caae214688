/*
 * Defines the analytics events raised from the deck screen, each a subclass of AnalyticsEvent with
 * a fixed dotted event name. Deck views carry the deck id as a parameter, card taps hand both card
 * and deck id to CardDeckEvent, and settings taps build their name from the menu item. The outer
 * class only groups them, and its private constructor keeps it from being instantiated.
 */
package com.pelnenix.prep.features.deck;

import com.pelnenix.prep.common.util.AnalyticsEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DeckEvents {

    private DeckEvents() {
    }

    public static final class DeckViewEvent extends AnalyticsEvent {

        public DeckViewEvent(String deckId) {
            // The trailing 2 and marker follow Kotlin's default-argument constructor convention,
            // asking AnalyticsEvent to use its own default for the second argument instead of the
            // null given.
            super("deck.view", null, 2, (DefaultConstructorMarker) null);
            getParams().put("deckId", deckId);
        }
    }

    public static final class CardEvents {

        public static final class CardTapEvent extends CardDeckEvent {

            public CardTapEvent(String cardId, String deckId) {
                super("deck.card.tap", cardId, deckId);
            }
        }

        public static final class CardSeeMoreTapEvent extends CardDeckEvent {

            public CardSeeMoreTapEvent(String cardId, String deckId) {
                super("deck.card.seeMore.tap", cardId, deckId);
            }
        }

        public static final class CardEditTapEvent extends CardDeckEvent {

            public CardEditTapEvent(String cardId, String deckId) {
                super("deck.card.edit.tap", cardId, deckId);
            }
        }

    }

    public static final class StudyButtonTapEvent extends AnalyticsEvent {

        public StudyButtonTapEvent() {
            super("deck.studyButton.tap", null, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class DeckSettingsTapEvent extends AnalyticsEvent {

        public DeckSettingsTapEvent(String menuItem) {
            // The menu item becomes part of the event name, so an item "rename" yields
            // "deck.settings.rename.tap".
            super("deck.settings." + menuItem + ".tap", null, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class DeckDeletedEvent extends AnalyticsEvent {

        public DeckDeletedEvent() {
            super("deck.deleted", null, 2, (DefaultConstructorMarker) null);
        }
    }

    public static final class DeckDeleteFailedEvent extends AnalyticsEvent {

        public DeckDeleteFailedEvent() {
            super("deck.delete.failed", null, 2, (DefaultConstructorMarker) null);
        }
    }
}
