/*
 * Declares a Dagger subcomponent whose injector fills in a SearchFragment, and binds its builder
 * as an AndroidInjector.Factory.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.search.SearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FeatureFragmentModule.FeatureFragmentSubcomponent.class
)
public abstract class FeatureFragmentModule {

    @Subcomponent
    public interface FeatureFragmentSubcomponent extends AndroidInjector<SearchFragment> {

        /**
         * Inherits create() from AndroidInjector.Builder, which first seeds the SearchFragment and
         * then builds the subcomponent.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<SearchFragment> { }
    }

    private FeatureFragmentModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindFeatureFragmentInjectorFactory(FeatureFragmentSubcomponent.Builder builder);
}
