/*
 * Callbacks through which home list rows report user taps to their host.
 */
package com.pelnenix.prep.features.home2;

public interface HomeActionsListener {
    void openDeck(String id);

    void openSearch();

    void tapSignIn();

    void createDeck();
}
