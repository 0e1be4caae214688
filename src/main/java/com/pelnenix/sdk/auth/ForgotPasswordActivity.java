/*
 * Collects an email address for a password reset, sends it through AuthServices and, on success,
 * opens CheckEmailActivity with the same address. The field is pre-filled from the "extra.email"
 * extra. A text watcher keeps the clear icon and the reset button in step with whether the field
 * is empty, while validateEmail, run on prefill and on submit, shows format errors in the
 * TextInputLayout. A submit shows a non-cancelable loading dialog, and the service result is
 * handled on the main looper, where the dialog is dismissed and either the next screen or an error
 * dialog appears. Analytics record views, back-button cancels and successful submits.
 */
package com.pelnenix.sdk.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.analytics.AuthAnalytics;
import com.pelnenix.sdk.auth.api.AuthServices;
import com.pelnenix.sdk.auth.api.impl.AuthResultCallback;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.dialog.InfoDialog;
import com.pelnenix.sdk.dialog.LoadingDialog;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import javax.inject.Inject;

public class ForgotPasswordActivity extends PelnenixActivity implements View.OnFocusChangeListener {

    @Inject
    AuthServices authServices;

    @Inject
    AuthAnalytics analytics;

    private View clearEmailView;
    private EditText emailEditText;
    private TextInputLayout emailTextInputLayout;
    private TextView resetPasswordTextView;
    /**
     * Doubles as the "loading is showing" flag: non-null only between showProgress and
     * dismissProgress.
     */
    private Dialog progressDialog;
    /**
     * Kept beside the dialog so dismissProgress can adjust its content before dismissing it.
     */
    private LoadingDialog progressDialogHelper;

    @Override
    protected final void inject() {
        PelnenixSdk.getInjector().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.forgot_password_layout);
        // initViews must run first, because initData reads the view fields it assigns.
        initViews();
        initData();

        analytics.trackForgotPasswordEvent(AuthAnalytics.ForgotPasswordEvent.VIEWED);
    }

    @Override
    public void onBackPressed() {
        analytics.trackForgotPasswordEvent(AuthAnalytics.ForgotPasswordEvent.CANCELED);
        super.onBackPressed();
    }

    protected void initViews() {
        clearEmailView = findViewById(AppResources.IdRes.clearEmailView);
        emailEditText = (EditText) findViewById(AppResources.IdRes.emailEditText);
        emailTextInputLayout = findViewById(AppResources.IdRes.emailTextInputLayout);
        resetPasswordTextView = (TextView) findViewById(AppResources.IdRes.resetPasswordTextView);
        emailEditText.setOnFocusChangeListener(this);
    }

    protected void initData() {
        String email = null;
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            email = extras.getString("extra.email", null);
        }

        // Covers both a missing extra (null) and an empty string.
        final boolean emailEmpty = TextUtils.isEmpty(email);
        if (!emailEmpty) {
            emailEditText.setText(email);
            clearEmailView.setVisibility(View.VISIBLE);
        } else {
            clearEmailView.setVisibility(View.INVISIBLE);
        }

        resetPasswordTextView.setEnabled(!emailEmpty);

        resetPasswordTextView.setBackgroundResource(emailEmpty ? AppResources.DrawableRes.pelnenix_sunkist_big_button_bg_disabled :
                AppResources.DrawableRes.pelnenix_sunkist_big_button_bg);

        if (!emailEmpty) {
            // A prefilled address that fails validateEmail disables the button again and shows its
            // error immediately.
            resetPasswordTextView.setEnabled(validateEmail());
        }

        clearEmailView.setOnClickListener(ForgotPasswordActivity.this::onClearEmailClick);
        resetPasswordTextView.setOnClickListener(ForgotPasswordActivity.this::onResetPasswordClick);
        // Added after the prefill setText, so the prefill does not fire the watcher and the state
        // set above is kept.
        emailEditText.addTextChangedListener(emailTextWatcher);
        emailEditText.setOnEditorActionListener(ForgotPasswordActivity.this::onEditorAction);
        Utils.showSoftKeyboard(this);
    }

    /**
     * setText("") fires the watcher, which hides the clear icon and disables the button.
     * validateEmail then shows the "email required" error.
     */
    private void onClearEmailClick(View v) {
        emailEditText.setText("");
        validateEmail();
    }

    private void onResetPasswordClick(View v) {
        resetPassword(emailEditText.getText().toString());
    }

    private boolean onEditorAction(TextView v, int actionId,
                                   KeyEvent event) {
        // The IME "Go" action is routed through the reset button's click. Other actions return
        // false so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            resetPasswordTextView.performClick();
            return true;
        }
        return false;
    }

    /**
     * Reads the current field text and reports it as valid only if it is non-empty and passes
     * Utils.validEmailFormat. Each outcome also updates the error shown: "required" for empty
     * text, "not valid" for a bad format, and no error otherwise.
     */
    protected boolean validateEmail() {
        String email = emailEditText.getText().toString();
        boolean isValid = true;

        if (TextUtils.isEmpty(email)) {
            emailTextInputLayout.setErrorEnabled(true);
            emailTextInputLayout.setError(getString(AppResources.StringIds.authenticate_err_email_required));
            isValid = false;
        } else if(!Utils.validEmailFormat(email)) {
            emailTextInputLayout.setError(getString(AppResources.StringIds.authenticate_err_email_not_valid));
            isValid = false;
        } else {
            emailTextInputLayout.setErrorEnabled(false);
            emailTextInputLayout.setError(null);
        }
        return isValid;
    }

    private void resetPassword(final String email) {
        // Validation is repeated at submit time. On failure it returns without a request and
        // leaves the error visible.
        if (!validateEmail()) {
            return;
        }

        showProgress(AppResources.StringIds.please_wait);
        authServices.resetPassword(email, new AuthResultCallback() {
            @Override
            public void onResult(AuthErrorMapper.AuthError result) {
                // handleResetResult touches views and dialogs, so it is posted to the main looper
                // instead of running on the callback's thread.
                runOnMainLooper(ForgotPasswordActivity.this, () -> handleResetResult(email, result));
            }
        });
    }

    private void handleResetResult(String email, AuthErrorMapper.AuthError result) {
        // The title is the same for every error. The message stays the general one for any result
        // not matched below.
        int title = AppResources.StringIds.dialog_forgot_password, message = AppResources.StringIds.error_general_message;
        // Dismissed before branching, so the loading dialog never stays over the next screen or
        // over the error dialog.
        dismissProgress(false);
        switch (result) {
            case Ok:
                analytics.trackForgotPasswordEvent(AuthAnalytics.ForgotPasswordEvent.SUBMIT_SUCCESS);
                openCheckEmail(email);
                // Returns early so a success never reaches the error dialog.
                return;

            case UserDoesNotExist:
            case EmailNotRegistered:
                message = AppResources.StringIds.error_user_does_not_exists_for_the_email;
                break;

            case InvalidParameters:
                message = AppResources.StringIds.error_reset_psw_invalid_email;
                break;
            default:
        }

        InfoDialog helper = new InfoDialog(ForgotPasswordActivity.this)
                .setTitleRes(title)
                .setMessageRes(message)
                .setButtonTextRes(AppResources.StringIds.ok);

        Dialog errorDialog = helper.build();
        errorDialog.show();
    }

    private void showProgress(@StringRes int messageId) {
        // While a dialog is already showing, further calls do nothing and their message is
        // ignored.
        if (progressDialog == null) {
            progressDialogHelper = new LoadingDialog(this)
                    .setMessage(getString(messageId));
            progressDialog = progressDialogHelper.build();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    private void dismissProgress(boolean keepContentVisible) {
        if (progressDialog != null) {
            progressDialogHelper.setContentShown(keepContentVisible);
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void openCheckEmail(String email) {
        pageTrackAnalytics.trackAdobeState("", "forgot password", null);
        Intent checkEmailIntent = new Intent(this, CheckEmailActivity.class);
        checkEmailIntent.putExtra("extra.email", email);
        startActivity(checkEmailIntent);
        // Finishing removes this screen, so back from CheckEmailActivity skips past the reset
        // form.
        finish();
    }

    /**
     * Any edit clears the shown error. After the edit, only emptiness decides the clear icon and
     * button state; the format is checked only on submit.
     */
    private final TextWatcher emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            emailTextInputLayout.setErrorEnabled(false);
            emailTextInputLayout.setError(null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            boolean isValid = !TextUtils.isEmpty(s.toString());
            clearEmailView.setVisibility(isValid ? View.VISIBLE : View.INVISIBLE);
            resetPasswordTextView.setEnabled(isValid);
            resetPasswordTextView.setBackgroundResource(isValid ? AppResources.DrawableRes.pelnenix_sunkist_big_button_bg :
                    AppResources.DrawableRes.pelnenix_sunkist_big_button_bg_disabled);
        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus on the email field clears any error left from an earlier validation.
        if (view.getId() == emailEditText.getId() && hasFocus) {
            emailTextInputLayout.setErrorEnabled(false);
            emailTextInputLayout.setError(null);
        }
    }
}
