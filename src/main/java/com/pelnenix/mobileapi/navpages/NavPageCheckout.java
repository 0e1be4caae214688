package com.pelnenix.mobileapi.navpages;

import com.pelnenix.sdk.kermit.KermitAnalytics;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Native page of the checkout flow. It holds only what the Kermit injector sets: this build takes
 * no payment.
 */
public class NavPageCheckout {
    @Inject
    KermitAnalytics analytics;
    @Inject
    EventBus eventBus;
}
