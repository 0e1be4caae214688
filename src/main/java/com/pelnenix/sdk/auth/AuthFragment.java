/*
 * A base form fragment: onCreateView inflates the subclass's layout through createView, finds the
 * shared email, password, clear and social-button views, then wires them to this fragment. Clicks
 * go to the hosting activity through AuthListener, which is captured on attach and dropped on
 * detach. Typing in the password re-runs the subclass's validateInput, and typing in the email
 * shows or hides the clear control. The email is checked through isInputValid or, when the
 * argument flag is set, on losing focus. A valid email is stored in the shared credentials form,
 * which subclasses fill out and return from getCredentials.
 */
package com.pelnenix.sdk.auth;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the sign-in and sign-up forms: the email and password fields, the submit button and the
 * Facebook and Google buttons. The hosting activity is the listener.
 */
public abstract class AuthFragment extends Fragment implements View.OnClickListener {

    /**
     * Null when the host does not implement AuthListener, and after detach; onClick then ignores
     * every click.
     */
    protected AuthListener listener;
    /**
     * Shared with subclasses; validateEmail writes the trimmed email here only when it passes both
     * checks.
     */
    protected CredentialsForm credentials = new CredentialsForm();
    protected EditText emailField;
    protected EditText passwordField;
    protected TextInputLayout emailLayout;
    protected TextInputLayout passwordLayout;
    private View emailClearView;
    private View submitButton;
    private View facebookButton;
    private View googleButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AuthListener) {
            listener = (AuthListener) context;
        }
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bindListeners uses the views found by setupViews, checking only the two social buttons
        // for null, so setupViews must run first.
        View root = createView(inflater, container, savedInstanceState);
        setupViews(root);
        bindListeners();
        return root;
    }

    protected void setupViews(View root) {
        emailField = (EditText) root.findViewById(AppResources.IdRes.editText_authenticate_email);
        passwordField = (EditText) root.findViewById(AppResources.IdRes.editText_authenticate_password);
        emailLayout = (TextInputLayout) root.findViewById(AppResources.IdRes.til_authenticate_email);
        passwordLayout = (TextInputLayout) root.findViewById(AppResources.IdRes.til_authenticate_password);
        emailClearView = root.findViewById(AppResources.IdRes.view_authenticate_email_clear);
        submitButton = root.findViewById(AppResources.IdRes.login_btn);
        // The layouts without Google have no Google button.
        facebookButton = root.findViewById(AppResources.IdRes.authenticate_facebook_container);
        googleButton = root.findViewById(AppResources.IdRes.authenticate_google_container);
    }

    protected void bindListeners() {
        submitButton.setOnClickListener(this);
        emailClearView.setOnClickListener(this);
        // Either social button may be absent from a layout; a missing one is simply left unwired.
        if (facebookButton != null) {
            facebookButton.setOnClickListener(this);
        }
        if (googleButton != null) {
            googleButton.setOnClickListener(this);
        }
        emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // GONE rather than INVISIBLE, so the clear control takes no space while the field
                // is empty.
                emailClearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The result is ignored here; this only refreshes the password state as the user
                // types.
                validateInput();
            }
        });
        // Off unless the arguments set this flag; then leaving a non-empty email field checks it,
        // while an empty field is left unchecked until isInputValid runs.
        if (getArguments() != null && getArguments().getBoolean("com.pelnenix.sdk.auth.KEY_VALIDATE_ON_FOCUS_CHANGE")) {
            emailField.setOnFocusChangeListener((v, hasFocus) -> {
                if (!hasFocus && emailField.length() > 0) {
                    validateEmail();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        int id = v.getId();
        if (id == AppResources.IdRes.login_btn) {
            // getCredentials returns null on invalid input, so nothing is sent to the listener and
            // the fields keep their errors.
            CredentialsForm form = getCredentials();
            if (form != null) {
                listener.onSubmitClicked(form);
            }
        } else if (id == AppResources.IdRes.view_authenticate_email_clear) {
            // Emptying the field also hides the clear control through the email watcher.
            emailField.setText("");
        } else if (id == AppResources.IdRes.authenticate_facebook_container) {
            listener.onFacebookClicked();
        } else if (id == AppResources.IdRes.authenticate_google_container) {
            listener.onGoogleClicked();
        }
    }

    /**
     * Checks both fields, so both show their errors at once.
     */
    protected boolean isInputValid() {
        boolean emailValid = validateEmail();
        boolean inputValid = validateInput();
        return emailValid && inputValid;
    }

    /**
     * The required check runs first, so an empty or all-space entry shows the required message
     * rather than the format message.
     */
    private boolean validateEmail() {
        String email = emailField.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(AppResources.StringIds.authenticate_err_email_required));
            return false;
        }
        if (!Utils.validEmailFormat(email)) {
            emailLayout.setErrorEnabled(true);
            emailLayout.setError(getString(AppResources.StringIds.authenticate_err_email_not_valid));
            return false;
        }
        // Clears any error left by an earlier failed check before the email is accepted.
        emailLayout.setErrorEnabled(false);
        emailLayout.setError(null);
        credentials.email = email;
        return true;
    }

    /**
     * Checks the password field and shows its state.
     */
    protected abstract boolean validateInput();

    /**
     * The form when the input is valid; null otherwise.
     */
    protected abstract CredentialsForm getCredentials();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * What the form asks of the activity that hosts it.
     */
    public interface AuthListener {
        void onSubmitClicked(CredentialsForm credentials);

        void onForgotPasswordClicked(CredentialsForm credentials);

        void onTermsClicked();

        void onPrivacyClicked();

        void onFacebookClicked();

        void onGoogleClicked();
    }
}
