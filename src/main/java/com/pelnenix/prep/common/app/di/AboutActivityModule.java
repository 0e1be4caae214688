/*
 * Declares a Dagger subcomponent whose injector fills in an AboutActivity, and exposes that
 * subcomponent's builder as a generic AndroidInjector.Factory.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.more.about.AboutActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(
    subcomponents = AboutActivityModule.AboutActivitySubcomponent.class
)
public abstract class AboutActivityModule {
    @Subcomponent
    public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<AboutActivity> { }
    }

    /**
     * Private constructor, because every binding here is abstract and the module is never
     * instantiated.
     */
    private AboutActivityModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindAboutActivityInjectorFactory(AboutActivitySubcomponent.Builder builder);
}
