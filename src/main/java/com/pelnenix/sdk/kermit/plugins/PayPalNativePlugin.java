/*
 * Runs a native PayPal payment for the page and answers with its outcome. The "paypalNative"
 * command queues the caller's callback and starts PayPalNativeActivity with the client token. When
 * the activity returns, onActivityResult takes the oldest queued callback, and handleResult
 * replies with either the nonce and payer details as JSON or an error object with a code and
 * reason. The queue is static, so all instances of this plugin share it in first-in, first-out
 * order.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.models.PostalAddress;
import com.pelnenix.sdk.kermit.PayPalNativeActivity;
import com.pelnenix.sdk.kermit.model.PayPalKermitErrorResponse;
import com.pelnenix.sdk.kermit.model.PayPalKermitResponse;
import com.pelnenix.sdk.log.Logger;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Cordova service "PelnenixCordovaPaymentPlugin". It starts PayPalNativeActivity and turns the
 * activity result into a JSON reply on the waiting callback.
 */
public class PayPalNativePlugin extends KermitCordovaPlugin {

    /**
     * Tags the activity request so onActivityResult can tell this payment's result from other
     * results delivered to the plugin.
     */
    private static final int REQUEST_CODE_PAYMENT = 2108;
    // Callbacks waiting for the result of the payment activity
    private static final ConcurrentLinkedQueue<CallbackContext> pendingCallbacks = new ConcurrentLinkedQueue<CallbackContext>();

    @Inject
    public PayPalNativePlugin() {  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // Results with any other request code are ignored and leave the queue untouched.
        if (REQUEST_CODE_PAYMENT == requestCode) {
            // poll takes the oldest waiting callback; on an empty queue it returns null and the
            // result is dropped.
            CallbackContext callbackContext = pendingCallbacks.poll();
            if (callbackContext != null) {
                handleResult(resultCode, result, callbackContext);
            }
        }
    }

    private void handleResult(int resultCode, Intent result, CallbackContext callbackContext) {
        // serializeNulls keeps unset fields in the output as JSON null, so the page sees every key
        // of the response.
        Gson gson = new GsonBuilder().serializeNulls().create();
        // There are three outcomes. RESULT_OK with a nonce is a success, RESULT_OK without a
        // usable nonce is UnknownError, and any other code becomes an error object from
        // buildErrorResponse.
        if (resultCode == Activity.RESULT_OK) {
            PaymentMethodNonce nonce = result.getParcelableExtra("com.pelnenix.sdk.kermit.paypalnative.activity.extra_payment_method_nonce");
            // An empty nonce string counts the same as no nonce at all.
            if (nonce == null || TextUtils.isEmpty(nonce.getNonce())) {
                Logger.e("onNativePaymentResult Activity.RESULT_OK with empty nonce");
                callbackContext.error(CommandStatus.UnknownError.toJson());
            } else {
                PayPalKermitResponse paymentResponse = buildResponse(nonce);
                JSONObject jsonObject = createJsonObject(gson instanceof Gson ? GsonInstrumentation.toJson(gson, paymentResponse) : gson.toJson(paymentResponse));
                // createJsonObject returns null when the Gson text cannot be parsed back; the page
                // then gets the fixed error from defaultErrorResponse instead.
                if (jsonObject != null) {
                    callbackContext.success(jsonObject);
                } else {
                    PayPalKermitErrorResponse kermitResponseError = defaultErrorResponse();
                    callbackContext.error(createJsonObject(gson instanceof Gson ? GsonInstrumentation.toJson(gson, kermitResponseError) : gson.toJson(kermitResponseError)));
                }
            }
        } else {
            PayPalKermitErrorResponse errorResponse = buildErrorResponse(resultCode, result);
            callbackContext.error(createJsonObject(gson instanceof Gson ? GsonInstrumentation.toJson(gson, errorResponse) : gson.toJson(errorResponse)));

        }
    }

    /**
     * Fixed error with code -12 and reason "Payment failed", used only when a success response
     * could not be turned into JSON.
     */
    private PayPalKermitErrorResponse defaultErrorResponse() {
        PayPalKermitErrorResponse kermitResponseError = new PayPalKermitErrorResponse();
        kermitResponseError.errorReason = "Payment failed";
        kermitResponseError.errorCode = -12;
        return kermitResponseError;
    }

    /**
     * Parses JSON text into a JSONObject, logging and returning null on a parse failure rather
     * than throwing.
     */
    private JSONObject createJsonObject(String jsonStr) {
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObjectInstrumentation.init(jsonStr);
        } catch (JSONException e) {
            Logger.e("createJSONObjectFromString > failed to create json from: " + jsonStr);
        }
        return jsonObject;
    }

    /**
     * RESULT_CANCELED maps to code -10 with "Canceled by user". Any other code passes through as
     * the error code, e.g. a result code of 1 gives errorCode 1 with the reason from
     * getErrorMessage.
     */
    private PayPalKermitErrorResponse buildErrorResponse(int resultCode, Intent result) {
        PayPalKermitErrorResponse response = new PayPalKermitErrorResponse();
        if (resultCode == Activity.RESULT_CANCELED) {
            Logger.d("The user canceled.");
            response.errorCode = -10;
            response.errorReason = "Canceled by user";
        } else {
            response.errorCode = resultCode;
            response.errorReason = getErrorMessage(result);
            Logger.e("Payment failed with CODE: " + response.errorCode + " REASON: " + response.errorReason);
        }

        return response;
    }

    /**
     * Reads the error message extra, falling back to "Payment failed" when the intent is null or
     * lacks the extra.
     */
    private String getErrorMessage(Intent result) {
        if (result != null && result.hasExtra("com.pelnenix.sdk.kermit.paypalnative.activity.extra_error_msg")) {
            return result.getStringExtra("com.pelnenix.sdk.kermit.paypalnative.activity.extra_error_msg");
        }
        return "Payment failed";
    }

    /**
     * A generic nonce sets only the nonce string. A PayPalAccountNonce also adds payer id, name,
     * phone and whichever shipping or billing address it carries.
     */
    private PayPalKermitResponse buildResponse(PaymentMethodNonce nonce) {
        PayPalKermitResponse result = new PayPalKermitResponse();
        if (nonce == null) {
            return new PayPalKermitResponse();
        }

        result.nonce = nonce.getNonce();
        if (nonce instanceof PayPalAccountNonce) {
            PayPalAccountNonce payPalNonce = (PayPalAccountNonce) nonce;
            fillDetails(payPalNonce, result.details);
            fillAddress(result.details, payPalNonce.getShippingAddress(), true);
            // The account phone is copied onto each address, but only onto one that fillAddress
            // actually created; a null address stays unset.
            if (result.details.shippingAddress != null) {
                result.details.shippingAddress.phone = payPalNonce.getPhone();
            }
            fillAddress(result.details, payPalNonce.getBillingAddress(), false);
            if (result.details.billingAddress != null) {
                result.details.billingAddress.phone = payPalNonce.getPhone();
            }
        }

        return result;
    }

    private void fillDetails(PayPalAccountNonce payPalNonce, PayPalKermitResponse.Details details) {
        if (payPalNonce == null) {
            return;
        }
        details.payerId = payPalNonce.getPayerId();
        details.firstName = payPalNonce.getFirstName();
        details.lastName = payPalNonce.getLastName();
        details.phone = payPalNonce.getPhone();
    }

    /**
     * The flag picks the target. True writes details.shippingAddress, including recipientName;
     * false writes details.billingAddress, which has no recipient name. A null postal address
     * leaves the target unchanged.
     */
    private void fillAddress(PayPalKermitResponse.Details details, PostalAddress postalAddress,
                             boolean shippingAddress) {
        if (postalAddress == null) {
            return;
        }

        if (shippingAddress) {
            PayPalKermitResponse.ShippingAddress address = new PayPalKermitResponse.ShippingAddress();
            details.shippingAddress = address;
            address.recipientName = postalAddress.getRecipientName();
            address.streetAddress = postalAddress.getStreetAddress();
            address.extendedAddress = postalAddress.getExtendedAddress();
            address.locality = postalAddress.getLocality();
            address.region = postalAddress.getRegion();
            address.postalCode = postalAddress.getPostalCode();
            address.countryCodeAlpha2 = postalAddress.getCountryCodeAlpha2();
        } else {
            PayPalKermitResponse.Address address = new PayPalKermitResponse.Address();
            details.billingAddress = address;
            address.streetAddress = postalAddress.getStreetAddress();
            address.extendedAddress = postalAddress.getExtendedAddress();
            address.locality = postalAddress.getLocality();
            address.region = postalAddress.getRegion();
            address.postalCode = postalAddress.getPostalCode();
            address.countryCodeAlpha2 = postalAddress.getCountryCodeAlpha2();
        }
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The names registered here are the only ones execute accepts for this service, and the
        // ones ValidationPlugin reports for it.
        registerCommands(new PluginCommand[]{
                new PaymentCommand(this),
                new GetSupportedPaymentMethodsCommand()});
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaPaymentPlugin";
    }

    private class PaymentCommand implements PluginCommand {

        /**
         * Held so the activity is started on behalf of the outer plugin, which is where Cordova
         * delivers the result.
         */
        private final CordovaPlugin plugin;

        public PaymentCommand(PayPalNativePlugin plugin) {
            this.plugin = plugin;
        }

        @Override
        public CommandStatus execute(JSONObject arg, CallbackContext callbackContext) {
            if (arg == null) {
                return CommandStatus.InvalidParameters;
            }
            String clientToken = null;
            try {
                // getString throws for a missing "token", which is logged and leaves clientToken
                // null. Both a missing and an empty token therefore end as InvalidParameters.
                clientToken = arg.getString("token");
            } catch (JSONException e) {
                Logger.e("JSONException Failed to extract \"token\" out of args");
            }

            if (TextUtils.isEmpty(clientToken)) {
                Logger.e("No client token supplied via token: authorization token (client token v1/client-token)");
                return CommandStatus.InvalidParameters;
            }
            // The callback is queued before the activity starts, so onActivityResult can find it
            // when the result arrives.
            pendingCallbacks.add(callbackContext);
            Intent paymentIntent = new Intent(getAppContext(), PayPalNativeActivity.class);
            paymentIntent.putExtra("com.pelnenix.sdk.kermit.paypalnative.activity.key_client_token", clientToken);
            paymentIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Starting through cordova with this plugin makes Cordova deliver the result to this
            // plugin's onActivityResult.
            plugin.cordova.startActivityForResult(plugin, paymentIntent, REQUEST_CODE_PAYMENT);
            // CallbackPending tells runCommand not to reply, since handleResult replies after the
            // activity finishes.
            return CommandStatus.CallbackPending;
        }

        @Override
        public String getName() {
            return "paypalNative";
        }
    }

    private class GetSupportedPaymentMethodsCommand implements PluginCommand {
        @Override
        public CommandStatus execute(JSONObject arg, CallbackContext callbackContext) {
            // Answers with a fixed string naming the single supported method.
            callbackContext.success("['paypalNative']");
            return CommandStatus.Ok;
        }

        @Override
        public String getName() {
            return "getSupportedPaymentMethods";
        }
    }
}
