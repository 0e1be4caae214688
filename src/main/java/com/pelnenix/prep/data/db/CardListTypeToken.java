/*
 * Subclassing TypeToken keeps the type List<? extends Card> at runtime, so Gson can rebuild card
 * lists from JSON.
 */
package com.pelnenix.prep.data.db;

import com.pelnenix.prep.data.model.Card;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CardListTypeToken extends TypeToken<List<? extends Card>> {
    CardListTypeToken() {
    }
}
