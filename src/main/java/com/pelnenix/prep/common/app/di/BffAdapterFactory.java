/*
 * Dagger factory for BFFAdapter that reads AppModule2.provideBffAdapter() through get(),
 * provideInstance and provideFrom, with a null check at the end.
 */
package com.pelnenix.prep.common.app.di;

import com.pelnenix.sdk.network.bff.BFFAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BffAdapterFactory implements Factory<BFFAdapter> {
    private final AppModule2 module;

    @Override
    public BFFAdapter get() {
        return provideInstance(this.module);
    }

    public BffAdapterFactory(AppModule2 module) {
        this.module = module;
    }

    public static BFFAdapter provideInstance(AppModule2 module) {
        return provideFrom(module);
    }

    public static BffAdapterFactory create(AppModule2 module) {
        return new BffAdapterFactory(module);
    }

    public static BFFAdapter provideFrom(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideBffAdapter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
