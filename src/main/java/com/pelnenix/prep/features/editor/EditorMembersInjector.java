/*
 * Dagger members injector for EditorFragment: each injectMembers call fetches an
 * EditorViewModelFactory from the provider and writes it into the fragment's viewModelFactory
 * field through the static setter.
 */
package com.pelnenix.prep.features.editor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorMembersInjector implements MembersInjector<EditorFragment> {
    private Provider<EditorViewModelFactory> viewModelFactoryProvider;

    public EditorMembersInjector(Provider<EditorViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(EditorFragment editorFragment) {
        injectViewModel(editorFragment);
    }

    public void injectViewModel(EditorFragment editorFragment) {
        setViewModel(editorFragment, (EditorViewModelFactory) this.viewModelFactoryProvider.get());
    }

    /**
     * Static, so the field can be set without an injector instance; it only assigns the field.
     */
    public static void setViewModel(EditorFragment editorFragment, EditorViewModelFactory editorViewModelFactory) {
        editorFragment.viewModelFactory = editorViewModelFactory;
    }
}
