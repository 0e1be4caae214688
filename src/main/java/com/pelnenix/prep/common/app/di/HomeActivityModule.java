/*
 * Declares a Dagger subcomponent that injects a HomeActivity and exposes its builder as an
 * AndroidInjector.Factory.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.home.HomeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = HomeActivityModule.HomeActivitySubcomponent.class
)
public abstract class HomeActivityModule {
    @Subcomponent
    public interface HomeActivitySubcomponent extends AndroidInjector<HomeActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<HomeActivity> { }
    }

    /**
     * Private constructor, because the module holds only an abstract binding and is never
     * instantiated.
     */
    private HomeActivityModule() {
    }


    @Binds
    abstract AndroidInjector.Factory<?> bindHomeActivityInjectorFactory(HomeActivitySubcomponent.Builder builder);
}
