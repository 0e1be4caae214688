/*
 * Declares a Dagger subcomponent that injects a MoreFragment and binds its builder to
 * AndroidInjector.Factory<?>.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.more.MoreFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = MoreFragmentModule.MoreFragmentSubcomponent.class
)
public abstract class MoreFragmentModule {

    @Subcomponent
    public interface MoreFragmentSubcomponent extends AndroidInjector<MoreFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<MoreFragment> { }
    }

    private MoreFragmentModule() {
    }


    /**
     * Dagger supplies the builder, and this method only declares the type it is exposed as, with
     * no instance of the module needed.
     */
    @Binds
    abstract AndroidInjector.Factory<?> bindMoreFragmentInjectorFactory(MoreFragmentSubcomponent.Builder builder);
}
