/*
 * Hands out the I/O coroutine dispatcher and the scope used for background work.
 */
package com.pelnenix.prep.common.app.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public interface DispatcherProvider {
    CoroutineDispatcher getIoDispatcher();
    CoroutineScope getBackgroundDispatcher();
}
