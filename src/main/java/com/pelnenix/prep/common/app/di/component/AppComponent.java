/*
 * A singleton-scoped Dagger root component that combines AppModule2, AppModule and BaseModule with
 * the data, database and search modules and the dagger-android injection modules, and injects
 * PrepApplication.
 */
package com.pelnenix.prep.common.app.di.component;

import com.pelnenix.prep.common.app.PrepApplication;
import com.pelnenix.prep.common.app.di.AppModule;
import com.pelnenix.prep.common.app.di.AppModule2;
import com.pelnenix.prep.common.app.di.BaseModule;
import com.pelnenix.prep.data.DatabaseModule;
import com.pelnenix.prep.data.model.DeckDataModule;
import com.pelnenix.prep.features.search.SearchModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules =
        {AppModule2.class, AppModule.class, BaseModule.class,
         AndroidInjectionModule.class, AndroidSupportInjectionModule.class,
    DeckDataModule.class, DatabaseModule.class, SearchModule.class})
public interface AppComponent extends AndroidInjector<PrepApplication> {
    // Redeclares, with the same signature, the inject method already inherited from
    // AndroidInjector.
    void inject(PrepApplication prepApplication);
}
