/*
 * Declares a Dagger subcomponent that injects a DeckActivity and binds its builder to the wildcard
 * AndroidInjector.Factory type.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.deck.DeckActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = DeckActivityModule.DeckActivitySubcomponent.class
)
public abstract class DeckActivityModule {
    @Subcomponent
    public interface DeckActivitySubcomponent extends AndroidInjector<DeckActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<DeckActivity> { }
    }

    private DeckActivityModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindDeckActivityInjectorFactory(DeckActivitySubcomponent.Builder builder);
}
