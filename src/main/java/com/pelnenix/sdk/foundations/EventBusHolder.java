package com.pelnenix.sdk.foundations;

import android.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A fragment that EventBusMembersInjector gives the shared EventBus.
 */
public abstract class EventBusHolder extends Fragment {
    protected EventBus eventBus;
}
