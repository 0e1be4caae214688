/*
 * Common read-only view of a session's id and the id of its deck.
 */
package com.pelnenix.prep.data.model;

public interface FlipperSession {
    String getId();

    String getDeckId();
}
