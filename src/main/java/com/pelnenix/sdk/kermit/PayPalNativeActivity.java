/*
 * Activity that runs one Braintree PayPal billing-agreement request and returns the outcome to its
 * caller through setResult. onCreate sets up the views, reads the client token from the launch
 * intent, creates the Braintree fragment and starts the request unless saved state shows one was
 * already started. The requestCreated flag survives recreation, so a restored activity does not
 * start a second request. Braintree then reports back through the nonce, cancel or error listener,
 * and each of these sets a result code, adds an extra where there is one, and finishes.
 */
package com.pelnenix.sdk.kermit;

import android.content.Intent;
import android.os.Bundle;

import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.foundations.actionbar.ActionBarHelper;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.log.Logger;

public class PayPalNativeActivity extends PelnenixActivity implements com.braintreepayments.api.interfaces.BraintreeCancelListener, com.braintreepayments.api.interfaces.BraintreeErrorListener, com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener {
    /**
     * The token key is read from the launch intent; the nonce and error keys name extras on the
     * result intent.
     */
    private static final String KEY_CLIENT_TOKEN = "com.pelnenix.sdk.kermit.paypalnative.activity.key_client_token";
    private static final String KEY_CREATED_REQUEST = "com.pelnenix.sdk.kermit.paypalnative.activity.key_created_request";
    private static final String KEY_ERROR_EXTRA = "com.pelnenix.sdk.kermit.paypalnative.activity.extra_error_msg";
    private static final String KEY_PAYMENT_METHOD_NONCE = "com.pelnenix.sdk.kermit.paypalnative.activity.extra_payment_method_nonce";
    public static final String TAG = PayPalNativeActivity.class.getSimpleName();
    private com.braintreepayments.api.BraintreeFragment braintreeClient;
    private String clientToken;
    /**
     * Set once requestBillingAgreement has been called and saved in onSaveInstanceState.
     */
    private boolean requestCreated;

    @Override // android.app.Activity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupViews();
        // The token must be read before createBraintreeClient uses it.
        readClientToken();
        createBraintreeClient();
        // Restored state keeps the saved flag; a fresh start begins with false.
        if (bundle != null) {
            this.requestCreated = bundle.getBoolean(KEY_CREATED_REQUEST);
        } else {
            this.requestCreated = false;
        }
        if (!this.requestCreated) {
            startPayPalRequest();
        }
    }

    @Override // com.pelnenix.sdk.foundations.PelnenixActivity
    protected final void inject() {
        KermitInjectorProvider.INSTANCE.inject(this);
    }

    @Override // android.app.Activity
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean(KEY_CREATED_REQUEST, this.requestCreated);
    }

    private void setupViews() {
        setContentView(ResourceIds.layout.activity_pay_pal_native);
        ActionBarHelper.setDefaultDisplayOptions(this);
        ActionBarHelper.setTitle(this, ResourceIds.string.loading);
    }

    private void readClientToken() {
        // Null when the launch intent has no such extra.
        this.clientToken = getIntent().getStringExtra(KEY_CLIENT_TOKEN);
    }

    private void createBraintreeClient() {
        try {
            this.braintreeClient = com.braintreepayments.api.BraintreeFragment.newInstance(this, this.clientToken);
        } catch (com.braintreepayments.api.exceptions.InvalidArgumentException e) {
            Logger.tag(TAG).e(e.getMessage());
            // Result code 2 carries the exception object itself as the extra, while onError passes
            // only a message string. finish() only schedules the close, so onCreate carries on
            // afterwards.
            setResult(2, new Intent().putExtra(KEY_ERROR_EXTRA, e));
            finish();
        }
    }

    private void startPayPalRequest() {
        // isFinishing() is true after a failed client creation, so the request is not started with
        // an unset fragment.
        if (!isFinishing()) {
            com.braintreepayments.api.PayPal.requestBillingAgreement(this.braintreeClient, new com.braintreepayments.api.models.PayPalRequest().shippingAddressRequired(true));
            // Set only after the call, so a finishing activity leaves it false.
            this.requestCreated = true;
        }
    }

    @Override
    public void onPaymentMethodNonceCreated(com.braintreepayments.api.models.PaymentMethodNonce paymentMethodNonce) {
        Logger.tag(TAG).d("onPaymentMethodNonceCreated");
        Intent intent = new Intent();
        intent.putExtra(KEY_PAYMENT_METHOD_NONCE, paymentMethodNonce);
        // -1 is RESULT_OK; the nonce travels in the result intent under KEY_PAYMENT_METHOD_NONCE.
        setResult(-1, intent);
        finish();
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        // Set before super, which closes the activity, so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onCancel(int requestCode) {
        Logger.tag(TAG).d("onCancel");
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onError(Exception exc) {
        Logger.tag(TAG).e(exc != null ? exc.toString() : "onError");
        // A null exception is replaced so that the branches below can call getMessage() safely.
        if (exc == null) {
            exc = new Exception("Unknown Error - exception might be null");
        }
        Intent intent = new Intent();
        // Result codes by exception class: 2 for authentication, authorization and unprocessable
        // entity; 3 for configuration, rate limit and server; 4 for maintenance; 1232 for anything
        // else. Each carries the message string, which may be null.
        if ((exc instanceof com.braintreepayments.api.exceptions.AuthenticationException) || (exc instanceof com.braintreepayments.api.exceptions.AuthorizationException) || (exc instanceof com.braintreepayments.api.exceptions.UnprocessableEntityException)) {
            setResult(2, intent.putExtra(KEY_ERROR_EXTRA, exc.getMessage()));
        } else if (exc instanceof com.braintreepayments.api.exceptions.ConfigurationException) {
            setResult(3, intent.putExtra(KEY_ERROR_EXTRA, exc.getMessage()));
        } else if ((exc instanceof com.braintreepayments.api.exceptions.RateLimitException) || (exc instanceof com.braintreepayments.api.exceptions.ServerException)) {
            setResult(3, intent.putExtra(KEY_ERROR_EXTRA, exc.getMessage()));
        } else if (exc instanceof com.braintreepayments.api.exceptions.DownForMaintenanceException) {
            setResult(4, intent.putExtra(KEY_ERROR_EXTRA, exc.getMessage()));
        } else {
            setResult(1232, intent.putExtra(KEY_ERROR_EXTRA, exc.getMessage()));
        }
        finish();
    }
}
