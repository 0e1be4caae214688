/*
 * Handles the "share" command, which takes a "method" and a "params" object, and the
 * "getSupportedMethods" command. The method picks the channel: facebook goes through the injected
 * FacebookAuthManager, while twitter, email and text go through ShareHelper with the fields each
 * channel uses. KermitInjectorProvider fills the FacebookAuthManager field, both in the
 * constructor and again in initialize.
 */
package com.pelnenix.sdk.kermit.plugins;

import com.pelnenix.sdk.auth.FacebookAuthManager;
import com.pelnenix.sdk.kermit.inject.KermitInjectorProvider;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.browser.ShareChannel;
import com.pelnenix.sdk.browser.ShareHelper;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service "PelnenixCordovaSharePlugin". It shares through facebook, twitter, email or text, and lists
 * those four methods.
 */
public class SharePlugin extends KermitCordovaPlugin {

    /**
     * Set by SharePluginMembersInjector and used only for facebook shares, so it must be injected
     * before one runs.
     */
    @Inject
    FacebookAuthManager shareSender;

    public SharePlugin() {
        KermitInjectorProvider.INSTANCE.inject(this);
    }

    private void shareByEmail(ShareContent shareContent) {
        // Email carries message and subject but no url, so any url in params is dropped.
        ShareHelper.shareVia(getActivity(), ShareChannel.email, shareContent.message, shareContent.subject, null);
    }

    private void shareBySms(ShareContent shareContent) {
        // A text share sends only the message.
        ShareHelper.shareVia(getActivity(), ShareChannel.sms, shareContent.message, null, null);
    }

    private void shareByTwitter(ShareContent shareContent) {
        // A twitter share sends the message and url without the subject.
        ShareHelper.shareVia(getActivity(), ShareChannel.twitter, shareContent.message, null, shareContent.url);
    }

    private void shareByFacebook(ShareContent shareContent) {
        // Facebook is the only channel that receives subject, message and url together.
        shareSender.shareLink(getActivity(), shareContent.subject, shareContent.message, shareContent.url);
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        KermitInjectorProvider.INSTANCE.inject(this);
        registerCommands(new PluginCommand[]{
                new ShareCommand(),
                new GetSupportedMethodsCommand()
        });
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaSharePlugin";
    }



    private class ShareCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            Logger.tag("Kermit_SharePlugin").d("received a share from web page: %s", args == null ? "{}" : args instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject)args) : args.toString());
            if (args == null) {
                return CommandStatus.InvalidParameters;
            }
            try {
                // getString and getJSONObject throw when "method" or "params" is missing, or when
                // "params" is not an object, and that ends as InvalidParameters.
                String method = args.getString("method");
                JSONObject params = args.getJSONObject("params");
                ShareContent shareContent = new ShareContent(params);
                // Method names are compared exactly, so "Facebook" or an unknown name falls
                // through to InvalidParameters below.
                if ("facebook".equals(method)) {
                    shareByFacebook(shareContent);
                    return CommandStatus.Ok;
                } else if ("twitter".equals(method)) {
                    shareByTwitter(shareContent);
                    return CommandStatus.Ok;
                } else if ("text".equals(method)) {
                    // The page's "text" method maps to the sms channel.
                    shareBySms(shareContent);
                    return CommandStatus.Ok;
                } else if ("email".equals(method)) {
                    shareByEmail(shareContent);
                    return CommandStatus.Ok;
                }
            } catch (JSONException e) {
                return CommandStatus.InvalidParameters;
            }
            return CommandStatus.InvalidParameters;
        }

        @Override
        public String getName() {
            return "share";
        }
    }

    private class GetSupportedMethodsCommand implements PluginCommand {
        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            JSONArray methods = new JSONArray();
            methods.put("facebook");
            methods.put("twitter");
            methods.put("email");
            methods.put("text");
            callbackContext.success(methods);
            // CallbackAnswered keeps runCommand from sending a second reply after this list.
            return CommandStatus.CallbackAnswered;
        }

        @Override
        public String getName() {
            return "getSupportedMethods";
        }
    }

}
