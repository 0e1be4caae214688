/*
 * Turns flipper events into analytics calls: a card tap logs its deck and card ids, and a done tap
 * logs the deck size and how far through it the user got, rounded to two places.
 */
package com.pelnenix.prep.features.flipper;

import com.pelnenix.prep.data.model.Card;
import com.pelnenix.prep.data.model.Deck;
import com.pelnenix.sdk.analytics.AnalyticsManager;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

import javax.inject.Inject;

public final class FlipperAnalytics {
    private final AnalyticsManager analyticsService;

    @Inject
    public FlipperAnalytics(AnalyticsManager analyticsManager) {
        this.analyticsService = analyticsManager;
    }

    public final void logCardTap(Card card) {
        this.analyticsService.logEventWithParams("flipper.card.tap", MapsKt.mapOf(TuplesKt.to("deckId", card.getDeckId()), TuplesKt.to("cardId", card.getId())));
    }

    /**
     * The event is skipped entirely when the deck has no cards, since no rate can be computed.
     */
    public final void logDoneTap(Deck deck, int i) {
        Map<String, String> buildCompletionParams = buildCompletionParams(deck, i);
        if (buildCompletionParams != null) {
            this.analyticsService.logEventWithParams("flipper.done.tap", buildCompletionParams);
        }
    }

    private final Map<String, String> buildCompletionParams(Deck deck, int i) {
        int size = deck.getCards().size();
        if (size == 0) {
            return null;
        }
        // i is the number of cards reached: 7 of 9 gives 0.777…, which rounds half-up to 0.78, and
        // 9 of 9 gives 1.0.
        double roundToPlaces = roundToPlaces(((double) i) / ((double) size), 2);
        return MapsKt.mapOf(TuplesKt.to("numberOfCards", String.valueOf(size)), TuplesKt.to("completionRate", String.valueOf(roundToPlaces)));
    }

    private final double roundToPlaces(double d, int i) {
        // Negative place counts throw; zero is accepted and rounds to a whole number.
        if (i >= 0) {
            BigDecimal scale = new BigDecimal(d).setScale(i, RoundingMode.HALF_UP);
            return scale.doubleValue();
        }
        throw new IllegalArgumentException("places for rounding number should be bigger than 0");
    }
}
