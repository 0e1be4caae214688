/*
 * Sends sign-in and sign-up page, success, failure, captcha and token events to the shared
 * analytics manager, most with a "source" attribute naming the page. On success it first calls
 * trackSignedInUser, which copies the current user's login type, UUID and email from UserService
 * into super properties and tells the manager the session changed. trackAnonymousUser resets those
 * same super properties for a signed-out state.
 */
package com.pelnenix.sdk.analytics;

import com.pelnenix.sdk.auth.UserService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignInAnalytics extends BaseAnalyticsTracker {

    private UserService userService;

    @Inject
    public SignInAnalytics(AnalyticsManager analyticsManager, UserService userService) {
        super(analyticsManager);
        this.userService = userService;
    }

    public void trackPageOpened(String pageName, String source) {
        Map<String, String> data = new HashMap<>();
        data.put("pageName", pageName);
        data.put("source", source);
        analyticsManager.logEventWithParams("Sign In/Up page opened", data);
    }

    public void trackSignInClicked(UserService.LoginType loginType) {
        Map<String, String> data = new HashMap<>();
        data.put("loginType", loginType.name());
        analyticsManager.logEventWithParams("Sign In/Up.sign in clicked", data);
    }

    /**
     * The user's identity is pushed before the event is logged, so the super properties and
     * session are updated first. The registration completion is then reported with the label "Sign
     * in". Attribute keys, including "mathod", are sent as written.
     */
    public void trackSignInSuccess(String mPage, String mathod) {
        trackSignedInUser();
        Map<String, String> data = new HashMap<>();
        data.put("mathod", mathod);
        data.put("source", mPage);
        analyticsManager.logEventWithParams("fnd.Successful sign in", data);
        analyticsManager.logBranchCompleteRegistration("Sign in");
    }

    /**
     * HashMap accepts null values, so userId, userUUID and Email are sent as keys with null
     * values. The session is then changed to null.
     */
    public void trackAnonymousUser() {
        Map<String, String> data = new HashMap<>();
        data.put("userStatus", "Anonymous");
        data.put("userType", UserService.LoginType.Anonymous.name());
        data.put("userId", null);
        data.put("userUUID", null);
        data.put("Email", null);
        analyticsManager.setSuperProperties(data);
        analyticsManager.onSessionChanged(null);
    }

    public void trackSignInFailed(int aErrorCode, String aErrorDescription, String userType, String mPage) {
        Map<String, String> data = new HashMap<>();
        data.put("error.code", Integer.toString(aErrorCode));
        data.put("error.description", aErrorDescription);
        data.put("userType", userType);
        data.put("source", mPage);
        analyticsManager.logEventWithParams("Sign In/Up.sign in failed", data);
    }

    /**
     * The login type must be non-null; its enum name becomes userType, so LoginType.Anonymous is
     * sent as "Anonymous".
     */
    public void trackSignInFailed(int aErrorCode, String aErrorDescription, UserService.LoginType userType, String mPage) {
        trackSignInFailed(aErrorCode, aErrorDescription, userType.name(), mPage);
    }

    public void trackCaptchaViewed(String mPage) {
        Map<String, String> data = new HashMap<>();
        data.put("source", mPage);
        analyticsManager.logEventWithParams("fnd.Captcha.View", data);
    }

    public void trackCaptchaSucceeded(String mPage) {
        Map<String, String> data = new HashMap<>();
        data.put("source", mPage);
        analyticsManager.logEventWithParams("fnd.Captcha.Success", data);
    }

    @Deprecated
    public void trackCaptchaFailed(String mPage) {
        Map<String, String> data = new HashMap<>();
        data.put("source", mPage);
        analyticsManager.logEventWithParams("fnd.Captcha.Failure", data);
    }

    public void trackBlockScreenViewed(String mPage) {
        Map<String, String> data = new HashMap<>();
        data.put("source", mPage);
        analyticsManager.logEventWithParams("fnd.Block screen.View", data);
    }

    /**
     * Delegates to the inherited helper, which attaches the page as the source.
     */
    public void trackSignInCancelled(String mPage) {
        trackEventWithSource("Sign In/Up.cancel clicked", mPage);
    }

    /**
     * Follows the same order as trackSignInSuccess, but with the sign-up event name and the
     * registration label "Sign up".
     */
    public void trackSignUpSuccess(String mPage, String mathod) {
        trackSignedInUser();
        Map<String, String> data = new HashMap<>();
        data.put("mathod", mathod);
        data.put("source", mPage);
        analyticsManager.logEventWithParams("fnd.Successful sign up", data);
        analyticsManager.logBranchCompleteRegistration("Sign up");
    }

    public void trackSignUpFailed(int aErrorCode, String aErrorDescription, String mPage) {
        Map<String, String> data = new HashMap<>();
        data.put("error.code", Integer.toString(aErrorCode));
        data.put("error.description", aErrorDescription);
        data.put("source", mPage);
        analyticsManager.logEventWithParams("Sign In/Up.sign up failed", data);
    }

    public void trackForceSignOut() {
        analyticsManager.logEvent("auth.force_signout");
    }

    public void trackForgotPasswordClicked() {
        analyticsManager.logEvent("Sign In/Up.forgot password clicked");
    }

    public void trackRefreshTokenFailed(String aFailureReason, String aFailureValue) {
        HashMap<String, String> data = new HashMap<>();
        data.put("failureReason", aFailureReason);
        data.put("failureValue", aFailureValue);
        analyticsManager.logEventWithParams("auth.Refresh token failed", data);
    }

    /**
     * The login type must be non-null, because name() is called on it. Unlike trackAnonymousUser,
     * this sets no userId key. The UUID is read from UserService twice, once for the property and
     * once for the session.
     */
    public void trackSignedInUser() {
        Map<String, String> data = new HashMap<>();
        data.put("userStatus", "Sign In");
        data.put("userType", userService.getLoginType().name());
        data.put("userUUID", userService.getUuid());
        data.put("Email", userService.getEmail());
        analyticsManager.setSuperProperties(data);
        analyticsManager.onSessionChanged(userService.getUuid());
    }


}
