/*
 * Dagger module that gives the graph, as a singleton, the Foundation passed in at construction.
 */
package com.pelnenix.sdk.appconfig;

import com.pelnenix.config.Foundation;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ConfigModule {
    private Foundation foundation;

    public ConfigModule(Foundation foundation){
        this.foundation = foundation;
    }

    @Singleton
    @Provides
    Foundation provideFoundation(){
        return foundation;
    }
}
