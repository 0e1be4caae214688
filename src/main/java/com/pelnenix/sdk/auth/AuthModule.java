/*
 * Declares the Dagger bindings for the auth layer: API wrappers, session and access managers,
 * Facebook and Google sign-in helpers, request resolvers and listener lists. Most bindings are
 * singletons built from other injected types. The name list given to the constructor reaches only
 * OffersAccessChecker. Two bindings read the global ConfigRegistry foundation at provision time,
 * so the super-auth choice and the AuthServicesImpl configuration reflect the config as it stands
 * when they are first injected.
 */
package com.pelnenix.sdk.auth;

import android.accounts.AccountManager;
import android.content.Context;

import com.pelnenix.sdk.access.AccessApi;
import com.pelnenix.sdk.access.PelnenixAccessApi;
import com.pelnenix.sdk.access.OffersAccessChecker;
import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.auth.api.AuthEventPoster;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.impl.AuthServicesImpl;
import com.pelnenix.sdk.auth.api.facebook.FacebookAuthHelper;
import com.pelnenix.sdk.auth.api.google.GoogleSignInHelper;
import com.pelnenix.sdk.auth.hooks.HooksManager;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.RequestResolver;
import com.pelnenix.sdk.prefs.PreferenceStore;
import com.pelnenix.sdk.tos.TosRequestResolver;
import com.pelnenix.sdk.utils.PelnenixCookieManager;

import dagger.Module;
import dagger.Provides;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AuthModule {
    /**
     * Read only by provideRequestManager and never changed after construction.
     */
    private List<String> names;

    public AuthModule(List<String> names) {
        this.names = names;
    }

    @Provides
    @Singleton
    ApiErrorChecker provideApiErrorChecker(PelnenixAPIClient pelnenixApiClient) {
        return new ApiErrorChecker(pelnenixApiClient);
    }

    @Provides
    @Singleton
    UserInfoApi provideUserInfoApi(PelnenixAPIClient pelnenixAPIClient) {
        return new UserInfoApiImpl(pelnenixAPIClient);
    }

    @Provides
    @Singleton
    AuthSessionManager provideSessionService(UserService userService, AccountUserService accountUserService, PelnenixCookieManager cookieManager, EventBus bus) {
        // The UserService argument resolves through provideUserService below, which returns the
        // injected AccountUserService.
        return new AuthSessionManager(userService, accountUserService, cookieManager, bus);
    }

    @Provides
    @Singleton
    AccessApi provideRequestHandler(PelnenixAPIClient pelnenixAPIClient, UserService userService) {
        return new PelnenixAccessApi(pelnenixAPIClient, userService);
    }

    @Provides
    public AccountManager provideAccountManager(Context c) {
        // This binding is unscoped, so each injection calls AccountManager.get again with the
        // supplied Context.
        return AccountManager.get(c);
    }

    @Provides
    @Singleton
    @Named("authResolver")
    RequestResolver provideAuthResolver(OAuthResolver oAuthResolver, SuperAuthResolver superAuthResolver) {
        // Because this binding is a singleton, the flag is read once. The SuperAuth resolver is
        // picked when the flag is true, and the OAuth one otherwise.
        return ConfigRegistry.getFoundation().getIsSuperAuthEnabled().booleanValue() ? superAuthResolver : oAuthResolver;
    }

    @Singleton
    @Provides
    public List<RequestResolver> provideResolvers(@Named("TOSResolver") RequestResolver tosResolver,
                                                  @Named("authResolver") RequestResolver authResolver) {
        // The list keeps this order: the TOS resolver first, then the auth resolver chosen above.
        List<RequestResolver> resolvers = new ArrayList<>();
        resolvers.add(tosResolver);
        resolvers.add(authResolver);
        return resolvers;
    }

    @Singleton
    @Provides
    public List<Object> provideAuthListeners(AuthSessionManager service, SubscriptionManager subscriptionManager) {
        // Holds the session manager and the subscription manager as plain Objects, in that order.
        List<Object> objects = new ArrayList<>();
        objects.add(service);
        objects.add(subscriptionManager);
        return objects;
    }
    @Provides
    @Singleton
    public OffersAccessChecker provideRequestManager(AccessApi pelnenixAccessApi, PreferenceStore preferenceStore) {
        // Passes the constructor's name list through unchanged.
        return new OffersAccessChecker(pelnenixAccessApi, preferenceStore, names);
    }

    @Singleton
    @Provides
    public HooksManager provideAuthRepository(ClientInfo sessionManager) {
        return new HooksManager(sessionManager);
    }

    @Provides
    @Singleton
    public AuthEventPoster provideAuthApi(EventBus bus) {
        return new AuthEventPoster(bus);
    }

    @Provides
    @Singleton
    public FacebookAuthHelper provideAuthBridge(FacebookAuthManager facebookAuthManager, AuthServices authServices, AuthAnalytics analytics, AccountUserService accountUserService) {
        return new FacebookAuthHelper(facebookAuthManager, authServices, analytics, accountUserService);
    }

    @Provides
    @Singleton
    public GoogleSignInHelper provideAuthCoordinator(AuthServices authServices, AppSettings appSettings, AuthAnalytics analytics, AccountUserService accountUserService) {
        return new GoogleSignInHelper(authServices, appSettings, analytics, accountUserService);
    }

    @Provides
    @Singleton
    public AuthServices provideAuthServices(AuthEventPoster authEventPoster, HooksManager hooksManager, SuperAuthApi superAuthApi, UserInfoApi userInfoApi, SignInAnalytics analytics, AccountUserService accountUserService, FacebookAuthManager facebookAuthManager) {
        // The foundation config is fetched when this singleton is first created and handed to
        // AuthServicesImpl.
        return new AuthServicesImpl(authEventPoster, hooksManager, superAuthApi, userInfoApi, analytics, accountUserService, facebookAuthManager, ConfigRegistry.getFoundation());
    }
    @Provides
    @Singleton
    public UserService provideUserService(AccountUserService accountUserService) {
        // Exposes the injected AccountUserService as UserService. provideOAuthToken below exposes
        // the same type again as the named TokenResponse.
        return accountUserService;
    }

    @Singleton
    @Provides
    @Named("TOSResolver")
    public RequestResolver provideTosResolver(TosRequestResolver tosRequestResolver) {
        return tosRequestResolver;
    }

    @Singleton
    @Provides
    @Named("oauth_access_token")
    public TokenResponse provideOAuthToken(AccountUserService accountUserService) {
        return accountUserService;
    }

}
