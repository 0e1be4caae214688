package com.pelnenix.prep.features.home.title;

/**
 *  Represents the state of the static text seen at the top of the screen.
 */
public enum TitleState {
    /**
     * TitleAdapter shows the empty-state heading only for this value.
     */
    EMPTY_STATE,
    /**
     * HomeController sets this whenever the deck list is non-empty.
     */
    RECENT_ACTIVITY_STATE
}
