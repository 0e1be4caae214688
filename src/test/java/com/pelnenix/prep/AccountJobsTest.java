package com.pelnenix.prep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.auth.AuthenticateActivity;
import com.pelnenix.sdk.auth.CheckEmailActivity;
import com.pelnenix.sdk.auth.ForgotPasswordActivity;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.i.subscription.SubscriptionManager;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.tos.TOSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.UUID;

import standin.StandInServer;

/** Accounts: sign-in and sign-up, the More tab, terms of service on an API error, offers access. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppDriver {

    private static final String PASSWORD = "Passw0rd!";


    /**
     * Sign up from Home's sign-in row, sign out and in again through the More tab's account row
     * (which shows the profile name); a wrong password or an unknown e-mail is refused.
     */
    @Test
    public void signUpThenSignIn() throws Exception {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        Activity home = AppDriver.launch();
        AppDriver.tapText(home, home.getString(R.string.sign_in));
        Activity auth = AppDriver.follow(home);
        assertTrue(auth instanceof AuthenticateActivity);

        submit(auth, email, PASSWORD);
        assertEquals(auth.getString(com.pelnenix.sdk.R.string.authenticate_err_wrong_credentials), dialogText());
        // Facebook's servers can't be had here: with no Facebook app id its button fails cleanly.
        AppDriver.tapText(auth, "Facebook");
        assertEquals(auth.getString(com.pelnenix.sdk.R.string.error_general_message), dialogText());

        AppDriver.tapText(auth, auth.getString(R.string.authenticate_sign_up));
        submit(auth, email, PASSWORD);
        assertTrue(String.valueOf(dialogText()), auth.isFinishing());
        // The sign-in hooks told Home: its sign-in row is gone.
        assertTrue(AppDriver.settle(() -> AppDriver.findText(home, home.getString(R.string.sign_in)) == null, 5000));
        assertEquals(email, PelnenixSdk.getUserService().getEmail());

        // Signed out through the More tab's account row, then signed in again from it.
        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.sign_out));
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.guest)));
        AppDriver.tapText(home, home.getString(R.string.sign_in));
        auth = AppDriver.follow(home);
        submit(auth, email, "Wrong" + PASSWORD);
        assertEquals(auth.getString(com.pelnenix.sdk.R.string.authenticate_err_wrong_credentials), dialogText());
        submit(auth, email, PASSWORD);
        assertTrue(String.valueOf(dialogText()), auth.isFinishing());
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.sign_out)));
        assertTrue(AppDriver.screenText(home).contains(PelnenixSdk.getUserService().getUserName()));
    }

    /** A mapped auth error keeps its code once another request's error maps to the same result. */
    @Test
    public void authErrorKeepsItsOwnCode() {
        AuthErrorMapper.AuthError first = AuthErrorMapper.fromApiError(new PelnenixAPIError(500, null));
        int code = first.getErrorCode();
        assertEquals(AuthErrorMapper.AuthError.UnknownError, AuthErrorMapper.fromApiError(new PelnenixAPIError(503, null)));
        assertEquals(code, first.getErrorCode());
    }

    /** Forgot password, from the sign-in form's link to the check-your-mail screen. */
    @Test
    public void forgotPassword() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.tapText(home, home.getString(R.string.sign_in));
        Activity auth = AppDriver.follow(home);
        ((EditText) auth.findViewById(com.pelnenix.sdk.R.id.editText_authenticate_email)).setText("ann@example.com");
        TextView link = auth.findViewById(com.pelnenix.sdk.R.id.login_forgot_password);
        Spanned text = (Spanned) link.getText();
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        Activity forgot = AppDriver.follow(auth);
        assertTrue(forgot instanceof ForgotPasswordActivity);
        assertEquals("the prefilled address has no clear button", View.VISIBLE, forgot.findViewById(com.pelnenix.sdk.R.id.clearEmailView).getVisibility());
        forgot.findViewById(com.pelnenix.sdk.R.id.resetPasswordTextView).performClick();
        AppDriver.settle(forgot::isFinishing, 10000);
        Activity checkEmail = AppDriver.follow(forgot);
        assertTrue(checkEmail instanceof CheckEmailActivity);
        assertTrue(AppDriver.screenText(checkEmail).contains("ann@example.com"));
        System.out.println("CHECK:\n" + AppDriver.screenText(checkEmail));
    }

    /** The More tab's rows: feedback e-mail (with the account once signed in), other apps, About. */
    @Test
    public void moreTabRows() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.give_feedback));
        String guestMail = feedbackText(home);
        assertTrue(guestMail, guestMail.contains(Build.MODEL) && !guestMail.contains("User id"));

        AppDriver.tapText(home, "Math");
        assertEquals(home.getString(R.string.unable_to_open_app), ShadowToast.getTextOfLatestToast());

        AppDriver.signUp(home, "more@example.com", PASSWORD);
        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.give_feedback));
        String userMail = feedbackText(home);
        assertTrue(userMail, userMail.contains(PelnenixSdk.getUserService().getUuid()) && userMail.contains("more@example.com"));

        RecyclerView rows = home.findViewById(R.id.moreOptionsMenuRV);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        AppDriver.settle(() -> false, 300);
        AppDriver.tapText(home, home.getString(R.string.about_the_app));
        Activity about = AppDriver.follow(home);
        assertTrue(AppDriver.screenText(about).contains("1.0.0"));
        AppDriver.tapText(about, about.getString(R.string.about_privacy_and_terms));
        Activity terms = AppDriver.follow(about);
        WebView termsView = findWebView(terms.getWindow().getDecorView());
        assertTrue(AppDriver.settle(() -> shadowOf(termsView).getLastLoadDataWithBaseURL() != null
                && shadowOf(termsView).getLastLoadDataWithBaseURL().data.contains("Privacy"), 10000));
        AppDriver.tapText(about, about.getString(R.string.about_the_app_licenses));
        Activity licenses = AppDriver.follow(about);
        assertTrue(AppDriver.screenText(licenses).contains("Open source licenses"));
    }

    /** After new terms are published, a signed-in call opens them; accepting lets calls go on, declining signs out. */
    @Test
    public void termsOnApiError() throws Exception {
        Activity home = AppDriver.launch();
        AppDriver.signUp(home, "terms@example.com", PASSWORD);
        signOut(home);
        StandInServer.publishTerms();
        signIn(home, "terms@example.com");
        Activity terms = AppDriver.follow(home);
        assertTrue(terms instanceof TOSActivity);
        WebView termsView = findWebView(terms.getWindow().getDecorView());
        assertTrue(AppDriver.settle(() -> shadowOf(termsView).getLastLoadDataWithBaseURL() != null, 10000));
        assertTrue(shadowOf(termsView).getLastLoadDataWithBaseURL().data.contains("Terms of use"));
        terms.findViewById(com.pelnenix.sdk.R.id.tos_layout_accept_btn).performClick();
        assertTrue(AppDriver.settle(terms::isFinishing, 10000));

        // The server holds the acceptance: the next sign-in goes on without the terms.
        signOut(home);
        signIn(home, "terms@example.com");
        assertEquals(null, shadowOf(home).peekNextStartedActivity());

        signOut(home);
        StandInServer.publishTerms();
        signIn(home, "terms@example.com");
        terms = AppDriver.follow(home);
        terms.findViewById(com.pelnenix.sdk.R.id.tos_layout_decline_btn).performClick();
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.guest)));
        assertFalse(PelnenixSdk.getUserService().isLoggedIn());
    }

    /** Back in the foreground, a signed-in user's offers access is asked of the server, which answers none: unpaid. */
    @Test
    public void offersAccess() throws Exception {
        Activity home = AppDriver.launch();
        SubscriptionManager subscriptions = PelnenixSdk.getSubscriptionManager();
        // Offers cached from an earlier session count only for a signed-in user.
        SharedPreferences prefs = home.getSharedPreferences("pelnenix_prep", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("has_offers", true).commit();
        assertFalse(subscriptions.isSubscribed());

        Activity auth = AppDriver.signUp(home, "offers@example.com", PASSWORD);
        assertTrue(subscriptions.isSubscribed());
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnStop(auth);
        instrumentation.callActivityOnStop(home);
        instrumentation.callActivityOnRestart(home);
        instrumentation.callActivityOnStart(home);
        assertTrue(AppDriver.settle(() -> !prefs.getBoolean("has_offers", true), 10000));
        assertFalse(subscriptions.isSubscribed());
    }

    /** Signs out through the More tab's account row. */
    private static void signOut(Activity home) {
        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.sign_out));
        assertTrue(AppDriver.waitForText(home, home.getString(R.string.guest)));
    }

    /** Signs in through the More tab's account row. */
    private static void signIn(Activity home, String email) throws Exception {
        AppDriver.tapText(home, home.getString(R.string.navigation_more));
        AppDriver.tapText(home, home.getString(R.string.sign_in));
        Activity auth = AppDriver.follow(home);
        submit(auth, email, PASSWORD);
        assertTrue(String.valueOf(dialogText()), auth.isFinishing());
        AppDriver.settle(() -> false, 1000);
    }


    /** The body of the feedback e-mail that the app just handed to the chooser. */
    private static String feedbackText(Activity from) {
        Intent chooser = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals(from.getString(R.string.feedback_us_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        return mail.getStringExtra(Intent.EXTRA_TEXT);
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the e-mail and password into the shown form and submits it; waits for the answer. */
    private static void submit(Activity auth, String email, String password) {
        ShadowDialog.reset();
        ((EditText) auth.findViewById(com.pelnenix.sdk.R.id.editText_authenticate_email)).setText(email);
        ((EditText) auth.findViewById(com.pelnenix.sdk.R.id.editText_authenticate_password)).setText(password);
        auth.findViewById(com.pelnenix.sdk.R.id.login_btn).performClick();
        AppDriver.settle(() -> auth.isFinishing() || dialogText() != null, 10000);
    }

    /** The message of the shown info dialog, null while none (or only the progress dialog) is shown. */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing() || dialog.findViewById(com.pelnenix.sdk.R.id.progress_bar) != null) {
            return null;
        }
        TextView message = dialog.findViewById(com.pelnenix.sdk.R.id.dialog_content);
        return message == null ? null : message.getText().toString();
    }
}
