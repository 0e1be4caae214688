package com.pelnenix.prep.features.editor;

public final class DeckDetailsFragmentMembersInjector {

    /**
     * Writes the field directly, so viewModelFactory on DeckDetailsFragment must stay visible to
     * this package.
     */
    public static void injectViewModelFactory(DeckDetailsFragment instance, EditorViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
