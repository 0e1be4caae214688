/*
 * Sign-in form screen built on AuthFragment. newInstance packs three flags into the arguments, and
 * createView uses one of them to pick a layout with or without Google sign-in. setupViews builds
 * the "forgot password" line with a tappable span; tapping it copies the typed email into the
 * shared credentials and hands them to the listener. validateInput only requires a non-empty
 * password before copying it into credentials.
 */
package com.pelnenix.sdk.auth;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenix.sdk.AppResources;

/**
 * Fragment with UI components for signing in
 */
public class SignInFragment extends AuthFragment {

    private TextView forgotPasswordText;

    /**
     * createView reads the Google flag back by this key. The other two keys are not read in this
     * class.
     */
    public static SignInFragment newInstance(boolean isGoogleSignInEnabled, boolean validateOnFocusChange, String urlActivationReason) {
        Bundle args = new Bundle();
        args.putBoolean("com.pelnenix.sdk.auth.KEY_VALIDATE_ON_FOCUS_CHANGE", validateOnFocusChange);
        args.putString("com.pelnenix.sdk.auth.KEY_EXT_ACTIVATION_REASON", urlActivationReason);
        args.putBoolean("com.pelnenix.sdk.auth.KEY_EXT_IS_GOOGLE_SIGNIN_ENABLED", isGoogleSignInEnabled);

        SignInFragment fragment = new SignInFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        forgotPasswordText = (TextView) root.findViewById(AppResources.IdRes.login_forgot_password);

        // bind link for the forgot password action
        String forgot = getString(AppResources.StringIds.authenticate_forgot);
        String password = getString(AppResources.StringIds.authenticate_password);
        String message = forgot + " " + password;
        SpannableString messageString = new SpannableString(message);
        // This is the offset of the password word in the joined text. With a 6-character forgot
        // string, password starts at index 7 after the space, so the link covers 7 to 7 +
        // password.length().
        final int starting = message.indexOf(password);

        ClickableSpan forgotPasswordLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    // Copies the current email before notifying, so the listener receives whatever
                    // the user has typed even if validation never ran.
                    credentials.email = emailField.getText().toString();
                    listener.onForgotPasswordClicked(credentials);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides without calling super, so the default underline and link colour are
                // not applied and the colour spans below decide the look.
                ds.setUnderlineText(false);
            }
        };

        // Only the leading forgot text gets the promo colour. The password part gets the link
        // colour and bold.
        messageString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorRes.auth_activity_promo_text_color)),
                0, forgot.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageString.setSpan(forgotPasswordLink, starting, starting + password.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageString.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorRes.link_selector)),
                starting, starting + password.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageString.setSpan(new StyleSpan(Typeface.BOLD), starting, starting + password.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        forgotPasswordText.setLinksClickable(true);
        // LinkMovementMethod routes touches to the ClickableSpan. Without it, the span's onClick
        // never fires.
        forgotPasswordText.setMovementMethod(LinkMovementMethod.getInstance());
        forgotPasswordText.setText(messageString, TextView.BufferType.SPANNABLE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        forgotPasswordText.setOnClickListener(this);
    }

    @Override
    protected boolean validateInput() {
        String password = passwordField.getText().toString();
        if (TextUtils.isEmpty(password)) {
            passwordLayout.setErrorEnabled(true);
            passwordLayout.setError(getString(AppResources.StringIds.authenticate_err_password_required));
            return false;
        } else {
            passwordLayout.setErrorEnabled(false);
            passwordLayout.setError(null);
        }
        // The password is stored only after it passes. On failure, credentials keep their previous
        // password.
        credentials.password = password;
        return true;
    }

    @Override
    protected CredentialsForm getCredentials() {
        // Returns null when isInputValid reports invalid input, so callers must check the result
        // before use.
        return isInputValid() ? credentials : null;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getBoolean("com.pelnenix.sdk.auth.KEY_EXT_IS_GOOGLE_SIGNIN_ENABLED")
                        ? AppResources.LayoutRes.auth_sign_in_layout : AppResources.LayoutRes.auth_sign_in_layout_no_google
                , container, false);
    }

}
