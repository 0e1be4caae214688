/*
 * Dagger factory for ApplicationLifeCycle. create returns one shared factory object, while get,
 * provide and newInstance each build a fresh instance, so keeping only one instance is up to the
 * code that holds the factory.
 */
package com.pelnenix.prep.common.util;

import dagger.internal.Factory;

public final class ApplicationLifeCycleFactory implements Factory<ApplicationLifeCycle> {
    private static final ApplicationLifeCycleFactory INSTANCE = new ApplicationLifeCycleFactory();

    @Override
    public ApplicationLifeCycle get() {
        return provide();
    }

    public ApplicationLifeCycle provide() {
        return newInstance();
    }

    public static ApplicationLifeCycleFactory create() {
        return INSTANCE;
    }

    public static ApplicationLifeCycle newInstance() {
        return new ApplicationLifeCycle();
    }
}
