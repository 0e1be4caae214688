package com.pelnenix.sdk.foundations;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells whether any activity of the application is started, and tells its listeners when the
 * application comes to the foreground or goes to the background.
 */
public class AppLifeCycle implements Application.ActivityLifecycleCallbacks {

    public interface LifecycleListener {
        void onForeground();

        void onBackground();
    }

    private final Set<LifecycleListener> listeners = new CopyOnWriteArraySet<>();
    private int startedActivities;

    public AppLifeCycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startedActivities++ == 0) {
            for (LifecycleListener listener : listeners) {
                listener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0 && --startedActivities == 0) {
            for (LifecycleListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
