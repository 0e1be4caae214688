package com.pelnenix.sdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that passes its messages to a provider it holds weakly, so a pending
 * message does not keep the provider alive.
 */
public class IncomingHandler extends Handler {

    public interface IncomingHandlerProvider {
        void handleMessage(Message msg);
    }

    private final WeakReference<IncomingHandlerProvider> provider;

    public IncomingHandler(IncomingHandlerProvider provider) {
        super(Looper.getMainLooper());
        this.provider = new WeakReference<>(provider);
    }

    @Override
    public void handleMessage(Message msg) {
        IncomingHandlerProvider target = provider.get();
        if (target != null) {
            target.handleMessage(msg);
        }
    }
}
