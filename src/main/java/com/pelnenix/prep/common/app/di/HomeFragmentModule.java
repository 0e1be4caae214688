/*
 * Declares a Dagger subcomponent that injects a HomeFragment, and its builder is bound to the
 * wildcard AndroidInjector.Factory type.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.home.HomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = HomeFragmentModule.HomeFragmentSubcomponent.class
)
public abstract class HomeFragmentModule {

    @Subcomponent
    public interface HomeFragmentSubcomponent extends AndroidInjector<HomeFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeFragment> { }
    }

    private HomeFragmentModule() {
    }


    /**
     * Returning Factory<?> lets this builder be handed out without naming HomeFragment in the
     * type.
     */
    @Binds
    abstract AndroidInjector.Factory<?> bindHomeFragmentInjectorFactory(HomeFragmentSubcomponent.Builder builder);
}
