/*
 * Declares a Dagger subcomponent that injects an EditorFragment and binds that subcomponent's
 * builder to the wildcard AndroidInjector.Factory type.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.editor.EditorFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = EditorPageModule.EditorPageSubcomponent.class)
public abstract class EditorPageModule {
    @Subcomponent
    public interface EditorPageSubcomponent extends AndroidInjector<EditorFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditorFragment> { }
    }

    private EditorPageModule() {
    }

    /**
     * There is no body: Dagger returns the given builder itself wherever the factory type is
     * requested.
     */
    @Binds
    abstract AndroidInjector.Factory<?> bindEditorPageInjectorFactory(EditorPageSubcomponent.Builder builder);
}
