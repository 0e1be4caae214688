package com.pelnenix.prep.data.model;

import c.f.b.i;

/**
 * Carries only the session id and deck id, with no size, filter or side, unlike the create
 * response.
 */
public final class EndFlipperSession implements FlipperSession {
    private final String id;
    private final String deckId;

    public EndFlipperSession(String id, String deckId) {
        i.b(id, "id");
        i.b(deckId, "deckId");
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
