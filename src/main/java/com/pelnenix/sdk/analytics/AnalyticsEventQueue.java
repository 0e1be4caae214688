/*
 * Singleton in-memory list that records every event name and its parameter map in arrival order,
 * with no size limit or removal.
 */
package com.pelnenix.sdk.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AnalyticsEventQueue  {
    private List<QueuedEvent> events;

    @Inject
    public AnalyticsEventQueue(){
        events = new ArrayList<>();
    }

    public void enqueue(String name, Map<String, String> params) {
        QueuedEvent event = new QueuedEvent(name, params);
        // The entry keeps the caller's map itself, so later in-place edits, such as null-to-empty
        // rewriting in AnalyticsManager, show up in the queued entry.
        events.add(event);
    }

    private static class QueuedEvent {
        private String name;
        private Map<String, String> params;

        public QueuedEvent(String name, Map<String, String> params){
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            // A null map prints only the name, e.g. "open"; otherwise it prints "open,
            // params={k=v}".
            return name + (params == null? "" : ", params=" + params);
        }
    }

}
