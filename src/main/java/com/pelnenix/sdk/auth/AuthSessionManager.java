/*
 * Checks whether the stored account credentials look logged in, copies them into two cookies, and
 * signs the user out when a token-refresh event finds no usable credentials. The constructor
 * subscribes the instance to the event bus, so onEvent runs for each posted
 * SuperAuthResolver.SuperAuthTokenRefreshedEvent. Both onEvent and the predicate from
 * loggedInPredicate go through getLoginState. That method writes the id_token and access_token
 * cookies each time it returns Ok, so checking the state also refreshes the cookies.
 */
package com.pelnenix.sdk.auth;

import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.utils.PelnenixCookie;
import com.pelnenix.sdk.utils.PelnenixCookieManager;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AuthSessionManager {
  private final UserService userService;
  private final AccountUserService pelnenixAccountManager;
  private PelnenixCookieManager cookieManager;
  private final String idTokenCookieName = "id_token";
  private final String accessTokenCookieName = "access_token";

  @Inject
  public AuthSessionManager(UserService userService,
                            AccountUserService pelnenixAccountManager,
                            PelnenixCookieManager cookieManager,
                            EventBus eventBus) {
    super();
    this.userService = userService;
    this.pelnenixAccountManager = pelnenixAccountManager;
    this.cookieManager = cookieManager;
    // EventBus delivers only to registered subscribers, so without this call onEvent would never
    // run.
    eventBus.register(this);
  }

  @Subscribe
  public final void onEvent(SuperAuthResolver.SuperAuthTokenRefreshedEvent ev) {
    (new Thread((Runnable) (new Runnable() {
      
      public final void run() {
        // Sign-out happens only when one of credentials, access token or Pelnenix id is null;
        // present but empty values count as Ok and keep the session.
        if(getLoginState() == AuthErrorMapper.AuthError.InvalidCredentials)
          userService.signOut();
      }
    }))).start();
  }

  public final Function0<Boolean> loggedInPredicate() {
    return new Function0<Boolean>() {
      @Override
      public Boolean invoke() {
        // Each invoke reads the credentials again instead of caching a result, so the predicate
        // follows later sign-in and sign-out. Any Ok answer also rewrites both cookies as a side
        // effect.
        return getLoginState() == AuthErrorMapper.AuthError.Ok;
      }
    };
  }

  /**
   * The state is Ok only when the credentials, access token and Pelnenix id are all non-null. Empty
   * strings still count as present.
   */
  private final AuthErrorMapper.AuthError getLoginState() {
    if (pelnenixAccountManager.getCredentials() != null
            && pelnenixAccountManager.getCredentials().getAccessToken() != null
            && pelnenixAccountManager.getCredentials().getPelnenixId() != null ) {
      String pelnenixId = pelnenixAccountManager.getCredentials().getPelnenixId();
      String token = pelnenixAccountManager.getCredentials().getAccessToken();
      storeCookies(pelnenixId, token);
      return AuthErrorMapper.AuthError.Ok;
    } else {
      return AuthErrorMapper.AuthError.InvalidCredentials;
    }
  }

  /**
   * The id_token cookie receives the Pelnenix id, not an OIDC id token. Both cookies use the
   * foundation cookie domain.
   */
  private void storeCookies(String idToken, String accessToken) {
    PelnenixCookie cookie1 = new PelnenixCookie();
    cookie1.setDomain(ConfigRegistry.getFoundation().getCookieDomain());
    cookie1.setName(idTokenCookieName);
    cookie1.setValue(idToken);
    cookieManager.storeCookie(cookie1);
    PelnenixCookie cookie2 = new PelnenixCookie();
    cookie2.setDomain(ConfigRegistry.getFoundation().getCookieDomain());
    cookie2.setName(accessTokenCookieName);
    cookie2.setValue(accessToken);
    cookieManager.storeCookie(cookie2);
  }


}
