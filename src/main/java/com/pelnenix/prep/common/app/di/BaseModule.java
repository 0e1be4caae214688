/*
 * An empty Dagger module that adds no bindings to the component.
 */
package com.pelnenix.prep.common.app.di;

import dagger.Module;

@Module
public abstract class BaseModule {
}
