/*
 * Tracks whether the app is in the foreground and tells registered listeners on each change. It
 * observes ON_START and ON_STOP lifecycle events, and acts only when the flag differs from the
 * event, so repeated events of one kind notify nobody. Listeners can be added or removed at any
 * time, and the singleton instance holds them all.
 */
package com.pelnenix.prep.common.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ApplicationLifeCycle implements LifecycleObserver {
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "LifeCycle";
    /**
     * volatile so that a flag written during one lifecycle callback is seen by the next callback
     * on any thread.
     */
    private volatile boolean isForeground;
    /**
     * A set backed by ConcurrentHashMap. Adding the same listener twice keeps one entry, and
     * adding or removing during a notification loop does not throw
     * ConcurrentModificationException.
     */
    private final Set<Listener> listeners = Collections.newSetFromMap(new ConcurrentHashMap());

    public interface Listener {
        void onBackground();

        void onForeground();
    }

    @Inject
    public ApplicationLifeCycle() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        // This guard makes a second ON_START without an ON_STOP in between a no-op.
        if (!this.isForeground) {
            moveToForeground();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        if (this.isForeground) {
            moveToBackground();
        }
    }

    public final void addListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "l");
        this.listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "l");
        this.listeners.remove(listener);
    }

    private final void moveToForeground() {
        this.isForeground = true;
        // Iteration is weakly consistent, so a listener added during this loop may or may not be
        // called this time.
        for (Listener it : this.listeners) {
            it.onForeground();
        }
    }

    private final void moveToBackground() {
        this.isForeground = false;
        for (Listener it : this.listeners) {
            it.onBackground();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
