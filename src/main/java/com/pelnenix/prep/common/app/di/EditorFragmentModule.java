/*
 * Declares a Dagger subcomponent whose injector fills in a DeckDetailsFragment, and exposes that
 * subcomponent's builder as an AndroidInjector.Factory.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.editor.DeckDetailsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = EditorFragmentModule.EditorFragmentSubcomponent.class)
public abstract class EditorFragmentModule {
    @Subcomponent
    public interface EditorFragmentSubcomponent extends AndroidInjector<DeckDetailsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DeckDetailsFragment> { }
    }

    /**
     * Private constructor, because the only binding is abstract and no module instance is needed.
     */
    private EditorFragmentModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindEditorFragmentInjectorFactory(EditorFragmentSubcomponent.Builder builder);
}
