/*
 * Turns sign-in, sign-up and forgot-password outcomes into named analytics events, sent through
 * the shared analytics manager. Enum-based events are also written to the debug log under TAG,
 * with a bracketed postfix naming the method or error reason. The two result methods map each
 * AuthErrorMapper.AuthError value to a success event or an error event with a reason. Error events
 * may add attributes taken from the AuthError itself. The direct "fnd." tap and failure events go
 * only to the analytics manager and never reach the debug log.
 */
package com.pelnenix.sdk.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.log.Logger;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthAnalytics extends BaseAnalyticsTracker {

    private static final String TAG = "n";

    /**
     * Each constant carries the event name passed to the analytics manager and repeated in the
     * debug log.
     */
    public enum ForgotPasswordEvent {
        VIEWED("auth.forgot_password_viewed"),
        VALID("auth.password_valid"),
        SUBMIT_SUCCESS("auth.forgot_password_submit_success"),
        CANCELED("auth.forgot_password_canceled");

        private final String eventName;

        ForgotPasswordEvent(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    public enum SignInEvent {
        VIEWED("auth.signin_viewed"),
        FLIP_SIGN_UP("auth.flipped_to_signup"),
        FLIP_PASSWORD("auth.flipped_to_forgotpw"),
        SUCCESS("auth.signin_success"),
        ERROR("auth.signin_error"),
        METHOD("auth.signin_method"),
        SHOW_PASSWORD("auth.signin_show_password"),
        HIDE_PASSWORD("auth.signin_hide_password");

        private final String eventName;

        SignInEvent(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    public enum SignUpEvent {
        VIEWED("auth.signup_viewed"),
        FLIP_SIGN_IN("auth.flipped_to_signin"),
        ACCOUNT_SELECTED("auth.signup_create_account_selected"),
        COMPLETE("auth.signup_complete"),
        ERROR("auth.signup_error"),
        METHOD("auth.signup_method");

        private final String eventName;

        SignUpEvent(String eventName) {
            this.eventName = eventName;
        }

        public String getEventName() {
            return eventName;
        }
    }

    /**
     * The label becomes the "method" attribute value and the bracketed postfix in the debug log,
     * for example "auth.signin_success [Google]".
     */
    public enum AuthMethod {
        PELNENIX("email/password"),
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        ANONYMOUS("Anonymous");

        private final String label;

        AuthMethod(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * The message becomes the "reason" attribute value and the debug-log postfix for error events.
     */
    public enum AuthErrorReason {
        EMAIL_PASSWORD("Email and password do not match"),
        EMAIL_INVALID("Email Invalid"),
        PASSWORD_INVALID("password not valid"),
        EMAIL_REGISTERED("email already registered"),
        NO_NETWORK("no network"),
        ACCOUNT_TAKE_OVER("account takeover"),
        TOS_DECLINED("TOS declined"),
        API("api error");

        private final String message;

        AuthErrorReason(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Filled by field injection after the constructor runs, through AuthAnalyticsMembersInjector
     * or the factory, so it is still null inside the constructor.
     */
    @Inject
    Context context;

    @Inject
    public AuthAnalytics(AnalyticsManager analyticsManager) {
        super(analyticsManager);
    }

    /**
     * The tap and failure events below bypass logTagged, so they appear in analytics only and
     * never in the debug log.
     */
    public void trackFacebookConnectFailed() {
        analyticsManager.logEvent("fnd.Facebook connect failed");
    }

    public void trackGoogleSignInFailed() {
        analyticsManager.logEvent("fnd.google sign in.failed");
    }

    public void trackFacebookSignInTapped() {
        analyticsManager.logEvent("fnd.facebook sign in.tap");
    }

    public void trackFacebookSignUpTapped() {
        analyticsManager.logEvent("fnd.facebook sign up.tap");
    }

    public void trackGoogleSignInTapped() {
        analyticsManager.logEvent("fnd.google sign in.tap");
    }

    public void trackGoogleSignUpTapped() {
        analyticsManager.logEvent("fnd.google sign up.tap");
    }

    /**
     * A null or empty postfix logs the bare event name, while "Google" turns
     * "auth.signup_complete" into "auth.signup_complete [Google]".
     */
    private void logTagged(String eventName, String postfix) {
        String message = eventName + (TextUtils.isEmpty(postfix) ? "" : " [" + postfix + "]");
        Logger.tag(TAG).d(message);
    }

    private void logMessage(String message) {
        logTagged(message, null);
    }

    /**
     * Marks the end of a sign-in or sign-up flow in the debug log.
     */
    public void onAuthFlowCompleted() {
        logMessage("auth flow completed");
    }

    /**
     * Sends the event and logs the same name; the event must be non-null, because getEventName is
     * called on it.
     */
    public void trackForgotPasswordEvent(ForgotPasswordEvent event) {
        analyticsManager.logEvent(event.getEventName());
        logMessage(event.getEventName());
    }

    public void trackSignInEvent(SignInEvent event) {
        analyticsManager.logEvent(event.getEventName());
        logMessage(event.getEventName());
    }

    /**
     * The method must be non-null, because its label is read for both the attribute and the log
     * postfix.
     */
    public void trackSignInEvent(SignInEvent event, AuthMethod method) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("method", method.getLabel());
        analyticsManager.logEventWithParams(event.getEventName(), attributes);
        logTagged(event.getEventName(), method.getLabel());
    }

    /**
     * The reason is required, since its message is always read. A null error sends only the
     * "reason" attribute. A non-null error adds "error", "error.code" and "error.description", and
     * a missing source error is stored as an empty string.
     */
    public void trackSignInError(SignInEvent event, AuthErrorReason reason, AuthErrorMapper.AuthError error) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("reason", reason.getMessage());
        if (error != null) {
            attributes.put("error", error.getSourceError() == null ? "" : error.getSourceError().toString());
            attributes.put("error.code", Integer.toString(error.getErrorCode()));
            attributes.put("error.description", error.getErrorMessage());
        }
        analyticsManager.logEventWithParams(event.getEventName(), attributes);
        logTagged(event.getEventName(), reason.getMessage());
    }

    public void trackSignUpEvent(SignUpEvent event, AuthMethod method) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("method", method.getLabel());
        analyticsManager.logEventWithParams(event.getEventName(), attributes);
        logTagged(event.getEventName(), method.getLabel());
    }

    public void trackSignUpEvent(SignUpEvent event) {
        analyticsManager.logEvent(event.getEventName());
        logMessage(event.getEventName());
    }

    /**
     * Builds the same attributes as trackSignInError, but reports them under a SignUpEvent.
     */
    public void trackSignUpError(SignUpEvent event, AuthErrorReason reason, AuthErrorMapper.AuthError error) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("reason", reason.getMessage());
        if (error != null) {
            attributes.put("error", error.getSourceError() == null ? "" : error.getSourceError().toString());
            attributes.put("error.code", Integer.toString(error.getErrorCode()));
            attributes.put("error.description", error.getErrorMessage());
        }
        analyticsManager.logEventWithParams(event.getEventName(), attributes);
        logTagged(event.getEventName(), reason.getMessage());
    }

    /**
     * Switching on a null authError throws NullPointerException. The method is used only on the Ok
     * path. Each error path passes authError itself, so the error attributes are always included.
     * For example, NetworkError sends "auth.signin_error" with reason "no network" and the error's
     * code and description.
     */
    public void trackSignInResult(AuthErrorMapper.AuthError authError, AuthMethod method) {
        switch (authError) {
            case Ok:
                trackSignInEvent(SignInEvent.SUCCESS, method);
                break;
            case TokenPelnenixCredentials:
                trackSignInError(SignInEvent.ERROR, AuthErrorReason.EMAIL_PASSWORD, authError);
                break;
            case NetworkError:
                trackSignInError(SignInEvent.ERROR, AuthErrorReason.NO_NETWORK, authError);
                break;
            case TokenPelnenixPassword:
                trackSignInError(SignInEvent.ERROR, AuthErrorReason.ACCOUNT_TAKE_OVER, authError);
                break;
            case TOSDeclined:
                trackSignInError(SignInEvent.ERROR, AuthErrorReason.TOS_DECLINED, authError);
                break;
            // Any value not listed above, including EmailIsInUse and PasswordTooShort, is reported
            // with the "api error" reason.
            default:
                trackSignInError(SignInEvent.ERROR, AuthErrorReason.API, authError);
                break;
        }
    }

    /**
     * Same mapping for sign-up, but EmailIsInUse and PasswordTooShort get their own reasons.
     * TokenPelnenixPassword and TOSDeclined fall to API here.
     */
    public void trackSignUpResult(AuthErrorMapper.AuthError authError, AuthMethod method) {
        // The method reaches the event only for Ok; the error branches drop it, so failed sign-ups
        // carry no "method" attribute.
        switch (authError) {
            case Ok:
                trackSignUpEvent(SignUpEvent.COMPLETE, method);
                break;
            case TokenPelnenixCredentials:
                trackSignUpError(SignUpEvent.ERROR, AuthErrorReason.EMAIL_PASSWORD, authError);
                break;
            case NetworkError:
                trackSignUpError(SignUpEvent.ERROR, AuthErrorReason.NO_NETWORK, authError);
                break;
            case EmailIsInUse:
                trackSignUpError(SignUpEvent.ERROR, AuthErrorReason.EMAIL_REGISTERED, authError);
                break;
            case PasswordTooShort:
                trackSignUpError(SignUpEvent.ERROR, AuthErrorReason.PASSWORD_INVALID, authError);
                break;
            default:
                trackSignUpError(SignUpEvent.ERROR, AuthErrorReason.API, authError);
                break;
        }
    }

}
