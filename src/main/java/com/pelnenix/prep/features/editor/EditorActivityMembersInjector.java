package com.pelnenix.prep.features.editor;

public final class EditorActivityMembersInjector {

    /**
     * Writes the field directly, so viewModelFactory on EditorActivity must stay visible to this
     * package.
     */
    public static void injectViewModelFactory(EditorActivity instance, EditorViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
