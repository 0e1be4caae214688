package com.pelnenix.mobileapi;

import com.pelnenix.sdk.kermit.KermitAnalytics;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the web checkout page. It holds only what the Kermit injector sets: this build
 * takes no payment.
 */
public class CheckoutPagePresenter {
    @Inject
    KermitAnalytics analytics;
    @Inject
    EventBus eventBus;
}
