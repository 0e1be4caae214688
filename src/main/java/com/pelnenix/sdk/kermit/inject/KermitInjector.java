/*
 * Declares the Dagger component for the Kermit SDK, with one inject overload for each class that
 * receives fields. Every binding comes from KermitModule, and the component is singleton-scoped,
 * so cached bindings live as long as the component instance. DaggerKermitInjector implements this
 * interface.
 */
package com.pelnenix.sdk.kermit.inject;

import com.pelnenix.mobileapi.CheckoutPagePresenter;
import com.pelnenix.mobileapi.navpages.NavPageCheckout;
import com.pelnenix.sdk.kermit.KermitActivity;
import com.pelnenix.sdk.kermit.KermitActivityController;
import com.pelnenix.sdk.kermit.KermitFragment;
import com.pelnenix.sdk.kermit.KermitWebView2;
import com.pelnenix.sdk.kermit.LightKermitWebView;
import com.pelnenix.sdk.kermit.PayPalNativeActivity;
import com.pelnenix.sdk.kermit.plugins.AuthenticationPlugin;
import com.pelnenix.sdk.kermit.plugins.ContestAuthenticationPlugin;
import com.pelnenix.sdk.kermit.plugins.LoggingPlugin;
import com.pelnenix.sdk.kermit.plugins.SharePlugin;

import dagger.Component;

import javax.inject.Singleton;

@Component(modules = {KermitModule.class})
@Singleton
public interface KermitInjector {
    // Holds the same module list as the @Component annotation.
    Class<?>[] MODULES = {KermitModule.class};

    void inject(KermitActivityController controller);

    void inject(SharePlugin plugin);

    void inject(LoggingPlugin plugin);

    void inject(AuthenticationPlugin plugin);

    void inject(LightKermitWebView view);

    void inject(KermitWebView2 webView2);

    void inject(KermitFragment kermitFragment);

    void inject(ContestAuthenticationPlugin plugin);

    void inject(PayPalNativeActivity payPalNativeActivity);

    void inject(KermitActivity kermitActivity);

    void inject(CheckoutPagePresenter checkoutPagePresenter);

    void inject(NavPageCheckout navPageCheckout);
}
