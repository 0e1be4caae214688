/*
 * Declares a Dagger subcomponent that injects an EditorActivity, with a builder that extends
 * AndroidInjector.Builder for that activity.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.editor.EditorActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = EditorActivityModule.EditorActivitySubcomponent.class
)
public abstract class EditorActivityModule {
    @Subcomponent
    public interface EditorActivitySubcomponent extends AndroidInjector<EditorActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<EditorActivity> { }
    }


    private EditorActivityModule() {
    }

    /**
     * The subcomponent's builder is bound to AndroidInjector.Factory<?>, so it can be requested
     * under that wildcard type.
     */
    @Binds
    abstract AndroidInjector.Factory<?> bindEditorActivityInjectorFactory(EditorActivitySubcomponent.Builder builder);
}
