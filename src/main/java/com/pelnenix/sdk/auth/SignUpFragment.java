/*
 * Registration form screen built on AuthFragment. validateInput checks the typed password against
 * three criteria: a format rule from Utils, mixed case, and a digit or punctuation mark. For each
 * criterion it flips a ViewSwitcher and recolours a text view to show it as met or unmet.
 * bindListeners builds a "terms and privacy" line with two tappable spans that call the listener.
 * getCredentials returns the shared credentials only while isInputValid is true.
 */
package com.pelnenix.sdk.auth;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.utils.Utils;

/**
 * Fragment with UI components for registering new users
 */
public class SignUpFragment extends AuthFragment {

    private TextView termsPrivacyText;
    private TextView criteriaCharsText;
    private TextView criteriaUpperText;
    private TextView criteriaPuncText;
    private ViewSwitcher criteriaCharsSwitcher;
    private ViewSwitcher criteriaUpperSwitcher;
    private ViewSwitcher criteriaPuncSwitcher;

    /**
     * Uses the same argument keys as the sign-in fragment. createView reads back the Google flag
     * to choose the layout.
     */
    public static SignUpFragment newInstance(boolean isGoogleSignInEnabled, boolean validateOnFocusChange, String urlActivationReason) {
        Bundle args = new Bundle();
        args.putBoolean("com.pelnenix.sdk.auth.KEY_VALIDATE_ON_FOCUS_CHANGE", validateOnFocusChange);
        args.putString("com.pelnenix.sdk.auth.KEY_EXT_ACTIVATION_REASON", urlActivationReason);
        args.putBoolean("com.pelnenix.sdk.auth.KEY_EXT_IS_GOOGLE_SIGNIN_ENABLED", isGoogleSignInEnabled);

        SignUpFragment fragment = new SignUpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);
        // The criterion views come in pairs. Each switcher shows child 0 for unmet or empty and
        // child 1 for met, and its text view is recoloured to match.
        termsPrivacyText = (TextView) root.findViewById(AppResources.IdRes.login_terms_privacy_links);
        criteriaCharsText = (TextView) root.findViewById(AppResources.IdRes.text_view_criteria_chars);
        criteriaUpperText = (TextView) root.findViewById(AppResources.IdRes.text_view_criteria_upper);
        criteriaPuncText = (TextView) root.findViewById(AppResources.IdRes.text_view_criteria_punc);
        criteriaCharsSwitcher = (ViewSwitcher) root.findViewById(AppResources.IdRes.view_switcher_criteria_chars);
        criteriaUpperSwitcher = (ViewSwitcher) root.findViewById(AppResources.IdRes.view_switcher_criteria_upper);
        criteriaPuncSwitcher = (ViewSwitcher) root.findViewById(AppResources.IdRes.view_switcher_criteria_punc);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getArguments().getBoolean("com.pelnenix.sdk.auth.KEY_EXT_IS_GOOGLE_SIGNIN_ENABLED")
                        ? AppResources.LayoutRes.auth_sign_up_layout
                        : AppResources.LayoutRes.auth_sign_up_layout_no_google
                , container, false);
    }

    @Override
    protected CredentialsForm getCredentials() {
        return isInputValid() ? credentials : null;

    }

    @Override
    protected boolean validateInput() {
        String password = passwordField.getText().toString();
        boolean valid = true;

        // Case is detected by comparing the password with case-converted copies. "abc1!" equals
        // its lowercase form, so hasUpper is false, while "Abc1!" differs, so hasUpper is true.
        boolean hasUpper = !password.equals(password.toLowerCase());
        boolean hasLower = !password.equals(password.toUpperCase());
        boolean hasAlphabetic = password.matches(".*[a-zA-z].*");

        boolean upperCriteria = hasUpper && hasLower && hasAlphabetic;
        // Met by any digit or any ASCII punctuation mark: "Abcdefgh" fails, while "Abcdefg1" and
        // "Abcdefg!" pass.
        boolean puncCriteria = password.matches("(.)*(\\d)(.)*") || password.matches("(.)*\\p{Punct}(.)*");

        // The format rule comes entirely from Utils.isValidPasswordFormat, and whatever it returns
        // for an empty string also decides validity here.
        if (!Utils.isValidPasswordFormat(password)) {
            criteriaCharsSwitcher.setDisplayedChild(0);
            criteriaCharsText.setTextColor(getResources().getColor(AppResources.ColorRes.password_critiria_nutral));
            valid = false;
        } else {
            // A password that passes the format check still shows unmet styling when it is empty.
            criteriaCharsSwitcher.setDisplayedChild(!password.isEmpty() ? 1 : 0);
            criteriaCharsText.setTextColor(!password.isEmpty() ? getResources().getColor(AppResources.ColorRes.primary_text_color) : getResources().getColor(AppResources.ColorRes.password_critiria_nutral));
        }

        // An empty password shows neutral styling for this criterion but does not fail it. Failure
        // needs non-empty text that lacks mixed case.
        if (!password.isEmpty() && !upperCriteria) {
            criteriaUpperSwitcher.setDisplayedChild(0);
            criteriaUpperText.setTextColor(getResources().getColor(AppResources.ColorRes.password_critiria_nutral));
            valid = false;
        } else {
            criteriaUpperSwitcher.setDisplayedChild(!password.isEmpty() ? 1 : 0);
            criteriaUpperText.setTextColor(!password.isEmpty() ? getResources().getColor(AppResources.ColorRes.primary_text_color) : getResources().getColor(AppResources.ColorRes.password_critiria_nutral));
        }

        // Same rule for digits and punctuation. "Abcdefgh" shows child 0 and marks the input
        // invalid, while an empty field only resets the styling.
        if (!password.isEmpty() && !puncCriteria) {
            criteriaPuncSwitcher.setDisplayedChild(0);
            criteriaPuncText.setTextColor(getResources().getColor(AppResources.ColorRes.password_critiria_nutral));
            valid = false;
        } else {
            criteriaPuncSwitcher.setDisplayedChild(password.isEmpty() ? 0 : 1);
            criteriaPuncText.setTextColor(!password.isEmpty() ? getResources().getColor(AppResources.ColorRes.primary_text_color) : getResources().getColor(AppResources.ColorRes.password_critiria_nutral));
        }

        // Stored whether or not the checks passed, unlike the sign-in form. getCredentials still
        // returns credentials only when isInputValid is true.
        credentials.password = password;

        // There is no early return, so all three indicators update on every call even after an
        // earlier criterion fails.
        return valid;
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // bind links for terms and privacy pages
        String terms = getString(AppResources.StringIds.authenticate_pelnenix_terms);
        String privacy = getString(AppResources.StringIds.authenticate_pelnenix_privacy);
        String message = terms + " and " + privacy;
        SpannableString messageString = new SpannableString(message);
        // The text reads terms, " and ", privacy. With terms of length 5, privacy starts at index
        // 10.
        final int termsStartIndex = message.indexOf(terms);
        final int privacyStartIndex = message.indexOf(privacy);
        // Both names refer to the same SpannableString, so all six spans land on the one text set
        // below.
        Spannable termsSpan = messageString;
        Spannable privacySpan = messageString;
        ClickableSpan termsLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onTermsClicked();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super leaves out the default underline and link colour, so the
                // foreground spans set the look.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan privacyLink = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onPrivacyClicked();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        termsSpan.setSpan(termsLink, termsStartIndex, termsStartIndex + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpan.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorRes.link_selector)),
                termsStartIndex, termsStartIndex + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsSpan.setSpan(new StyleSpan(Typeface.BOLD), termsStartIndex, termsStartIndex + terms.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        privacySpan.setSpan(privacyLink, privacyStartIndex, privacyStartIndex + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(new ForegroundColorSpan(getResources().getColor(AppResources.ColorRes.link_selector)),
                privacyStartIndex, privacyStartIndex + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpan.setSpan(new StyleSpan(Typeface.BOLD), privacyStartIndex, privacyStartIndex + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsPrivacyText.setLinksClickable(true);
        // Without LinkMovementMethod, the two ClickableSpans would not receive taps.
        termsPrivacyText.setMovementMethod(LinkMovementMethod.getInstance());
        termsPrivacyText.setText(messageString, TextView.BufferType.SPANNABLE);
    }
}
