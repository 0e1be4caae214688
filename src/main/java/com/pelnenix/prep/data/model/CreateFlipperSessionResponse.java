/*
 * Holds the fixed result of creating a flipper session: its id, deck id, size, filter and side.
 * The main constructor rejects null strings but accepts any sessionSize, including zero or a
 * negative value. The second constructor swaps in defaults for the filter and side, then passes
 * everything to the main constructor.
 */
package com.pelnenix.prep.data.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CreateFlipperSessionResponse implements FlipperSession {
    private final String id;
    private final String deckId;
    private final int sessionSize;
    private final String sessionFilter;
    private final String sessionSide;

    public CreateFlipperSessionResponse(String id, String deckId, int sessionSize, String sessionFilter, String sessionSide) {
        // Each check throws before any field is assigned, so no half-built object exists.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(deckId, "deckId");
        Intrinsics.checkParameterIsNotNull(sessionFilter, "sessionFilter");
        Intrinsics.checkParameterIsNotNull(sessionSide, "sessionSide");
        this.id = id;
        this.deckId = deckId;
        this.sessionSize = sessionSize;
        this.sessionFilter = sessionFilter;
        this.sessionSide = sessionSide;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getDeckId() {
        return this.deckId;
    }

    public final int getSessionSize() {
        return this.sessionSize;
    }

    public final String getSessionFilter() {
        return this.sessionFilter;
    }

    // Bits 8 and 16 of the mask select the default filter and side.
    public CreateFlipperSessionResponse(String id, String deckId, int sessionSize, String sessionFilter, String sessionSide, int defaultsMask, DefaultConstructorMarker marker) {
        // With mask 24, the filter becomes "ORDERED" and the side "FRONT", whatever was passed in.
        // With mask 8, only the filter is replaced, so the passed side must be non-null or the
        // main constructor throws.
        this(id, deckId, sessionSize, (defaultsMask & 8) != 0 ? "ORDERED" : sessionFilter, (defaultsMask & 16) != 0 ? "FRONT" : sessionSide);
    }

    public final String getSessionSide() {
        return this.sessionSide;
    }
}
