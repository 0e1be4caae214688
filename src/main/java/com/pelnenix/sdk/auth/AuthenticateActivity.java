/*
 * Hosts a sign-in or sign-up form fragment and acts as its AuthListener. Submitting, Facebook and
 * Google each start an auth call with a callback that passes the resulting AuthError to
 * onAuthResult on the main thread. Results coming back through onActivityResult are offered first
 * to the Facebook helper, then to the Google helper. onAuthResult hides the progress dialog and,
 * on success with a signed-in user, answers any AccountManager request and finishes; otherwise it
 * shows an error dialog. The current mode survives recreation, saved under the same key as the
 * start extra.
 */
package com.pelnenix.sdk.auth;

import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnenix.config.Foundation;
import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.analytics.SignInAnalytics;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.facebook.FacebookAuthHelper;
import com.pelnenix.sdk.auth.api.google.GoogleSignInHelper;
import com.pelnenix.sdk.auth.api.impl.AuthResultCallback;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.dialog.InfoDialog;
import com.pelnenix.sdk.dialog.LoadingDialog;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.tos.TOSActivity;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sign in and sign up, by email and password, Facebook or Google. The extra
 * "signin_activity_start_state" names the AuthMode to start in; the screen finishes with RESULT_OK
 * once the user is signed in. A Facebook sign-in that completes in the background comes back to
 * this screen with its result in the intent.
 */
public class AuthenticateActivity extends PelnenixActivity implements AuthFragment.AuthListener {

    public enum AuthMode {
        SIGNIN,
        SIGNUP
    }

    @Inject
    AuthServices authServices;

    @Inject
    FacebookAuthHelper socialAuthHandler;

    @Inject
    GoogleSignInHelper oauthHandler;

    @Inject
    SignInAnalytics loginAnalytics;

    @Inject
    AuthAnalytics authAnalytics;

    @Inject
    AccountUserService userService;

    @Inject
    ClientInfo configService;

    /**
     * Stays sign-in when neither the saved state nor the intent names a mode.
     */
    private AuthMode authMode = AuthMode.SIGNIN;
    private TextView switchModeText;
    private Dialog progressDialog;

    @Override
    protected void inject() {
        PelnenixSdk.getInjector().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.activity_authenticate);
        switchModeText = (TextView) findViewById(AppResources.IdRes.txt_sign_in_out);
        // Each tap flips the mode, replaces the form and tracks a new viewed event.
        switchModeText.setOnClickListener(v -> showMode(authMode == AuthMode.SIGNIN ? AuthMode.SIGNUP : AuthMode.SIGNIN));

        // Saved state wins over the intent, so a mode the user switched to is kept on recreation;
        // the value must be an AuthMode name, since valueOf throws on anything else.
        String startState = savedInstanceState != null ? savedInstanceState.getString("signin_activity_start_state")
                : getIntent().getStringExtra("signin_activity_start_state");
        if (startState != null) {
            authMode = AuthMode.valueOf(startState);
        }
        // On recreation the fragment manager brings back the form itself, so only the titles are
        // set here and the form is not replaced.
        if (savedInstanceState == null) {
            showMode(authMode);
        } else {
            updateSwitchModeText();
        }
        // Runs on every creation, so a result already carried by the launching intent is handled
        // at once.
        handleAuthResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleAuthResult(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("signin_activity_start_state", authMode.name());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook helper returns true when it consumed the result; anything else is handed to
        // the Google helper.
        if (!socialAuthHandler.onActivityResult(requestCode, resultCode, data)) {
            oauthHandler.onActivityResult(requestCode, data, AuthServices.AuthProvider.Google.name(), authMode, authResultCallback());
        }
    }

    private void showMode(AuthMode mode) {
        authMode = mode;
        Foundation foundation = configService.getFoundation();
        // Google stays off unless the foundation config exists and its flag is exactly TRUE; a
        // null flag counts as off.
        boolean googleEnabled = foundation != null && Boolean.TRUE.equals(foundation.getIsGoogleAuthEnabled());
        Fragment fragment = mode == AuthMode.SIGNIN
                ? SignInFragment.newInstance(googleEnabled, true, null)
                : SignUpFragment.newInstance(googleEnabled, true, null);
        getSupportFragmentManager().beginTransaction()
                .replace(AppResources.IdRes.authenticate_activity_fragment_container, fragment)
                .commit();
        updateSwitchModeText();
        if (mode == AuthMode.SIGNIN) {
            authAnalytics.trackSignInEvent(AuthAnalytics.SignInEvent.VIEWED);
        } else {
            authAnalytics.trackSignUpEvent(AuthAnalytics.SignUpEvent.VIEWED);
        }
    }

    private void updateSwitchModeText() {
        // The title names the current mode, while the switch link names the other one.
        setTitle(authMode == AuthMode.SIGNIN ? AppResources.StringIds.sign_in : AppResources.StringIds.authenticate_sign_up);
        switchModeText.setText(authMode == AuthMode.SIGNIN ? AppResources.StringIds.authenticate_sign_up : AppResources.StringIds.sign_in);
    }

    @Override
    public void onSubmitClicked(CredentialsForm credentials) {
        // The dialog cannot be cancelled, so it stays up until a result reaches onAuthResult.
        showProgress();
        AuthServices.Credential credential = new AuthServices.Credential(credentials.email, credentials.password, AuthServices.AuthProvider.Pelnenix.name());
        // Only the mode picks sign-in over sign-up; both pass the same result callback, plus a
        // no-op callback for the other callback argument.
        if (authMode == AuthMode.SIGNIN) {
            authServices.signIn(AuthServices.AuthProvider.Pelnenix, credential, authResultCallback(), AuthResultCallback.getNoOpCallback());
        } else {
            authServices.signUp(AuthServices.AuthProvider.Pelnenix, credential, authResultCallback(), AuthResultCallback.getNoOpCallback());
        }
    }

    @Override
    public void onForgotPasswordClicked(CredentialsForm credentials) {
        authAnalytics.trackSignInEvent(AuthAnalytics.SignInEvent.FLIP_PASSWORD);
        startActivity(new Intent(this, ForgotPasswordActivity.class).putExtra("extra.email", credentials.email));
    }

    @Override
    public void onTermsClicked() {
        // One screen shows either the terms or the privacy text, chosen by show_terms_of_use, with
        // its accept and decline buttons hidden.
        startActivity(new Intent(this, TOSActivity.class)
                .putExtra("show_accept_decline", false)
                .putExtra("show_terms_of_use", true));
    }

    @Override
    public void onPrivacyClicked() {
        startActivity(new Intent(this, TOSActivity.class)
                .putExtra("show_accept_decline", false)
                .putExtra("show_terms_of_use", false));
    }

    @Override
    public void onFacebookClicked() {
        if (authMode == AuthMode.SIGNIN) {
            authAnalytics.trackFacebookSignInTapped();
        } else {
            authAnalytics.trackFacebookSignUpTapped();
        }
        // The Facebook token is read from the Facebook SDK once its login is done.
        socialAuthHandler.signIn(this, null, AuthServices.AuthProvider.Facebook.name(), authMode, authResultCallback());
    }

    @Override
    public void onGoogleClicked() {
        if (authMode == AuthMode.SIGNIN) {
            authAnalytics.trackGoogleSignInTapped();
        } else {
            authAnalytics.trackGoogleSignUpTapped();
        }
        oauthHandler.signIn(this, authResultCallback());
    }

    /**
     * Results may arrive on any thread; they are handled on the main thread.
     */
    private Function1<AuthErrorMapper.AuthError, Unit> authResultCallback() {
        return error -> {
            runOnUiThread(() -> onAuthResult(error));
            // Unit is returned because the callback is a Kotlin Function1 with no meaningful
            // value.
            return Unit.INSTANCE;
        };
    }

    private void handleAuthResult(Intent intent) {
        // Null when the intent carries no auth_error extra, as on a normal launch, so nothing is
        // shown.
        AuthErrorMapper.AuthError error = AuthErrorMapper.AuthError.fromIntent(intent);
        if (error != null) {
            onAuthResult(error);
        }
    }

    private void onAuthResult(AuthErrorMapper.AuthError error) {
        dismissProgress();
        // A result that arrives while the screen is finishing opens no dialog.
        if (isFinishing()) {
            return;
        }
        // Ok alone is not enough; without a signed-in user the result falls through to the dialog,
        // where Ok maps to the general error message.
        if (error == AuthErrorMapper.AuthError.Ok && userService.isLoggedIn()) {
            answerAccountAuthenticator(true);
            setResult(RESULT_OK);
            finish();
            return;
        }
        new InfoDialog(this)
                .setTitleRes(authMode == AuthMode.SIGNIN ? AppResources.StringIds.sign_in : AppResources.StringIds.authenticate_sign_up)
                .setMessageRes(getErrorMessage(error))
                .setButtonTextRes(AppResources.StringIds.ok)
                .build()
                .show();
    }

    private int getErrorMessage(AuthErrorMapper.AuthError error) {
        // Several codes share a message, and any code not listed gets the general message.
        switch (error) {
            case TokenPelnenixCredentials:
            case InvalidCredentials:
                return AppResources.StringIds.authenticate_err_wrong_credentials;
            case EmailIsInUse:
                return AppResources.StringIds.authenticate_err_email_in_use;
            case InvalidParameters:
                return AppResources.StringIds.authenticate_err_email_not_valid;
            case NetworkError:
                return AppResources.StringIds.error_lost_connection_row1;
            default:
                return AppResources.StringIds.error_general_message;
        }
    }

    @Override
    public void onBackPressed() {
        // Backing out tells a waiting AccountManager request that it was canceled before the
        // screen closes.
        answerAccountAuthenticator(false);
        super.onBackPressed();
    }

    /**
     * Answers AccountManager when it opened this screen to add an account.
     */
    private void answerAccountAuthenticator(boolean signedIn) {
        AccountAuthenticatorResponse response = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (response == null) {
            return;
        }
        Account account = userService.getAccount();
        // Without an account, even a successful sign-in is reported as canceled.
        if (signedIn && account != null) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            response.onResult(result);
        } else {
            response.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
        }
    }

    private void showProgress() {
        // Built once and reused on later submits.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this)
                    .setMessage(getString(AppResources.StringIds.please_wait))
                    .build();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive the activity's window.
        dismissProgress();
        progressDialog = null;
        super.onDestroy();
    }
}
