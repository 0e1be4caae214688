/*
 * Backs DispatcherProvider with the kotlinx.coroutines defaults: the shared IO dispatcher and
 * GlobalScope.
 */
package com.pelnenix.prep.common.app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class DispatcherProviderImpl implements DispatcherProvider {

    /**
     * The constructor is package-private, and AppModule in this package creates the instance.
     */
    DispatcherProviderImpl() {
    }

    @Override
    public CoroutineDispatcher getIoDispatcher() {
        return Dispatchers.getIO();
    }

    @Override
    public CoroutineScope getBackgroundDispatcher() {
        // Returns a scope rather than a dispatcher: the process-wide GlobalScope, which is tied to
        // no lifecycle.
        return GlobalScope.INSTANCE;
    }
}
