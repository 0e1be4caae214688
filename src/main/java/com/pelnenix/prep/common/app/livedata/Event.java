/*
 * Wraps a value so that one consumer can take it once, while getContent still reads it regardless
 * of that.
 */
package com.pelnenix.prep.common.app.livedata;

public class Event<T> {
    private boolean handled;
    private final T content;

    public final T getContent() {
        return this.content;
    }

    public Event(T content) {
        this.content = content;
    }

    /**
     * The first call marks the event handled and returns the content, and every later call returns
     * null.
     */
    public final T getContentIfNotHandled() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.content;
    }
}
