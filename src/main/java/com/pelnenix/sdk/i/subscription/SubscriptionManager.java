/*
 * Answers whether the signed-in user is subscribed by combining, on each call, the login state of
 * UserService with the offers flag of OffersAccessChecker. Construction registers the manager on
 * the EventBus and as a lifecycle listener, then reports the account type to analytics. A refresh
 * runs on each foreground and after each successful SubscriptionResult. It fetches access and, on
 * success, re-reports the account type and posts a SubscriptionChangedEvent only if the subscribed
 * value differs from the one taken before the fetch. An unverified AuthOutcome clears the offers
 * flag without posting an event.
 */
package com.pelnenix.sdk.i.subscription;

import com.pelnenix.sdk.access.AccessResponse;
import com.pelnenix.sdk.access.OffersAccessChecker;
import com.pelnenix.sdk.analytics.AdobeAnalytics;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.auth.AuthOutcome;
import com.pelnenix.sdk.auth.UserService;
import com.pelnenix.sdk.foundations.AppLifeCycle;
import com.pelnenix.sdk.inapppurchase.events.SubscriptionResult;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.NetworkResult;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The SubscriptionManager keeps track of the signed in user's subscription status.
 * it provides the {@link SubscriptionChangedEvent} via the message event bus.
 */
@Singleton
public class SubscriptionManager implements AppLifeCycle.LifecycleListener {

    private final UserService userService;
    private final OffersAccessChecker subscriptionState;
    private final AdobeAnalytics analytics;
    private final EventBus eventBus;

    @Inject
    public SubscriptionManager(UserService userService,
                               OffersAccessChecker subscriptionState,
                               AdobeAnalytics analytics,
                               EventBus eventBus,
                               AppLifeCycle appLifeCycle) {
        this.userService = userService;
        this.subscriptionState = subscriptionState;
        this.analytics = analytics;
        this.eventBus = eventBus;
        // Registering here lets the two @Subscribe methods receive AuthOutcome and
        // SubscriptionResult events as soon as the instance exists.
        this.eventBus.register(this);
        appLifeCycle.addListener(this);
        this.analytics.trackAccountType(isSubscribed());
    }

    public void refresh() {
        // A signed-out user gets no fetch and therefore no analytics update or event.
        if (!this.userService.isLoggedIn()) {
            return;
        }
        Logger.d();

        // Captured before the request so the response can be compared with it; for example, false
        // before and true after posts an event with true.
        final boolean subscribed = isSubscribed();
        subscriptionState.fetchAccess(new NetworkResult() {
            @Override
            public void onSuccess(Object response, String responseString) {
                handleResponse((AccessResponse) response, responseString);
            }

            @Override
            public void onError(AuthErrorMapper.AuthError error) {

            }

            public void handleResponse(AccessResponse response, String responseString) {
                // Both steps read the state through isSubscribed rather than from the response
                // object.
                updateAnalytics();
                notifyIfChanged(subscribed);
            }
        });
    }

    private void notifyIfChanged(boolean wasSubscribed) {
        boolean nowSubscribed = isSubscribed();
        if (wasSubscribed != nowSubscribed) {
            eventBus.post(new SubscriptionChangedEvent(nowSubscribed));
        }
    }

    private void updateAnalytics() {
        analytics.trackAccountType(isSubscribed());
    }

    public boolean isSignedIn() {
        return userService.isLoggedIn();
    }

    /**
     * A signed-out user is never subscribed, whatever the offers flag holds.
     */
    public boolean isSubscribed() {
        return isSignedIn() && subscriptionState.hasOffers();
    }

    @Subscribe
    public void onEvent(AuthOutcome authOutcome) {
        // Clearing the flag keeps isSubscribed false until a later refresh sets it again.
        if (authOutcome.isUnverified()) {
            subscriptionState.setHasOffers(false);
            analytics.trackAccountType(false);
        }
    }

    @Subscribe
    public void onEvent(SubscriptionResult result) {
        // Failed purchase results trigger nothing.
        if (result.isSuccess()) {
            refresh();
        }
    }

    @Override
    public void onForeground() {
        refresh();
    }

    @Override
    public void onBackground() {
    }

    public static class SubscriptionChangedEvent {
        public final boolean subscribed;

        public SubscriptionChangedEvent(boolean subscribed) {
            this.subscribed = subscribed;
        }
    }
}
