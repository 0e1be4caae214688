/*
 * Declares a Dagger subcomponent that injects a FlipperActivity and binds its builder under
 * AndroidInjector.Factory<?>.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.flipper.FlipperActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = FlipperActivityModule.FlipperActivitySubcomponent.class
)
public abstract class FlipperActivityModule {
    /**
     * This is the injector for one FlipperActivity, and its members are filled in when inject is
     * called with that activity.
     */
    @Subcomponent
    public interface FlipperActivitySubcomponent extends AndroidInjector<FlipperActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<FlipperActivity> { }
    }

    private FlipperActivityModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindFlipperActivityInjectorFactory(FlipperActivitySubcomponent.Builder builder);
}
