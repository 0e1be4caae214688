package com.pelnenix.prep.data.model;

/**
 * Has no originalCreated or originalUpdated getters, unlike the columns stored in recentdecks.
 */
public interface DeckMetadataContract {
    String getId();

    String getTitle();

    String getCreatorId();

    String getCreated();

    String getUpdated();

    String getDeckType();

    int getNumCards();

    String getEdition();

    boolean getConfidential();
}
