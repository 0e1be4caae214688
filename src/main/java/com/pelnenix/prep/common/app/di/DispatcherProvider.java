package com.pelnenix.prep.common.app.di;

import kotlinx.coroutines.p;
import kotlinx.coroutines.u;

/**
 * Bound in AppModule as a per-component singleton, so all injectees share one.
 */
public interface DispatcherProvider {
    p mainDispatcher();
    u backgroundDispatcher();
}
