/*
 * Declares a Dagger subcomponent that injects a LicensesActivity and binds its builder as an
 * AndroidInjector.Factory.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.prep.features.more.about.LicensesActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = LicensesActivityModule.LicensesActivitySubcomponent.class)
public abstract class LicensesActivityModule {
    @Subcomponent
    public interface LicensesActivitySubcomponent extends AndroidInjector<LicensesActivity> {

        /**
         * create(activity), inherited from AndroidInjector.Builder, seeds the activity and then
         * builds the subcomponent, in that order.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LicensesActivity> { }
    }

    private LicensesActivityModule() {
    }

    @Binds
    abstract AndroidInjector.Factory<?> bindLicensesActivityInjectorFactory(LicensesActivitySubcomponent.Builder builder);
}
