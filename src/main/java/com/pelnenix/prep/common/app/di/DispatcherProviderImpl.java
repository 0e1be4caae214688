package com.pelnenix.prep.common.app.di;

import kotlinx.coroutines.ag;
import kotlinx.coroutines.an;
import kotlinx.coroutines.p;
import kotlinx.coroutines.u;

public final class DispatcherProviderImpl implements DispatcherProvider {

    /**
     * Package-private, so only this package, such as AppModule, can create one.
     */
    DispatcherProviderImpl() {
    }

    @Override
    public p mainDispatcher() {
        return ag.c();
    }

    @Override
    public u backgroundDispatcher() {
        return (u) an.a;
    }
}
