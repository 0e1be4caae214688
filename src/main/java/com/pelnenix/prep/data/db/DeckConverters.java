/*
 * Converts a deck's card list to and from one JSON string, so the list can live in a single text
 * column. The static toJson and fromJson delegate to the CONVERTER singleton. CONVERTER and the
 * shared Gson are both created in the static initializer before any call can reach them. Reading
 * builds a fresh CardListTypeToken to recover the element type. A null input or a null parse
 * result becomes an empty list, so callers never receive null.
 */
package com.pelnenix.prep.data.db;

import kotlin.collections.CollectionsKt;

import com.pelnenix.prep.data.model.Card;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.lang.reflect.Type;
import java.util.List;

public final class DeckConverters {

    /**
     * The private constructor leaves the static initializer as the only place an instance is made.
     */
    public static final CardListConverter CONVERTER;
    private static final Gson gson;

    static {
        CardListConverter cardListConverter = new CardListConverter();
        CONVERTER = cardListConverter;
        gson = new Gson();
    }

    public static final String toJson(List<Card> value) {
        return CONVERTER.toJson(value);
    }

    public static final List<Card> fromJson(String value) {
        return CONVERTER.fromJson(value);
    }

    public static final class CardListConverter {
        private CardListConverter() {
        }

        public final Gson getGson() {
            return gson;
        }

        public final String toJson(List<Card> value) {
            Gson gson = getGson();
            String json;
            // Serialization goes through New Relic's instrumentation when available.
            if (!(gson instanceof Gson)) {
                json = gson.toJson(value);
            } else {
                json = GsonInstrumentation.toJson((Gson) gson, value);
            }
            return json;
        }

        public final List<Card> fromJson(String value) {
            List list;
            if (value != null) {
                // Without the token's element type, Gson would produce generic maps instead of
                // Card objects.
                Type listType = new CardListTypeToken().getType();
                Gson gson = CONVERTER.getGson();
                list = !(gson instanceof Gson)
                        ? gson.fromJson(value, listType)
                        : GsonInstrumentation.fromJson((Gson) gson, value, listType);
                if (list != null) {
                    return list;
                }
            }

            // Missing or null JSON yields an empty list.
            list = CollectionsKt.emptyList();
            return list;
        }
    }
}
