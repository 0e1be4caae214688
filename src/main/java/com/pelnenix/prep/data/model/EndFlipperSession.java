/*
 * A minimal FlipperSession that holds only a session id and a deck id, each checked non-null in
 * the constructor. CreateFlipperSessionResponse implements the same interface and adds size,
 * filter and side.
 */
package com.pelnenix.prep.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class EndFlipperSession implements FlipperSession {
    private final String id;
    private final String deckId;

    public EndFlipperSession(String id, String deckId) {
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(deckId, "deckId");
        this.id = id;
        this.deckId = deckId;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getDeckId() {
        return this.deckId;
    }
}
