package com.pelnenix.prep.features.search;

import com.pelnenix.prep.common.util.AnalyticsEvent;

/**
 * Search analytics events
 */
public abstract class SearchEvent extends AnalyticsEvent {

    /**
     * Private, so only the nested event types below can extend this class. Each one passes its own
     * event name.
     */
    private SearchEvent(String name) {
        super(name, null, 2, null);
    }

    /**
     * Triggered when a search is initiated
     */
    public static final class SearchInitiatedEvent extends SearchEvent {

        public SearchInitiatedEvent() {
            super("search.initiated");
        }
    }

    /**
     * Triggered when a user taps on a card deck presented in search results
     */
    public static final class DeckTapEvent extends SearchEvent {

        public DeckTapEvent(String deckId) {
            super("search.deck.tap");
            // The deck id is added to the parameters under the key deckId after the base event is
            // built.
            getParams().put("deckId", deckId);
        }
    }

    /**
     * Triggered when any search results are presented
     */
    public static final class ResultsPageViewEvent extends SearchEvent {

        public ResultsPageViewEvent() {
            super("search.resultsPage.view");
        }
    }

    /**
     * Triggered when search term returns no results
     */
    public static final class NoDecksViewEvent extends SearchEvent {

        public NoDecksViewEvent() {
            super("search.noDecks.view");
        }
    }

    /**
     * Triggered when a search error message is shown
     */
    public static final class ErrorMessageViewEvent extends SearchEvent {

        public ErrorMessageViewEvent() {
            super("search.errorMessage.view");
        }
    }
}
