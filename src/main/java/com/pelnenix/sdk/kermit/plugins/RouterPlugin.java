/*
 * Handles the "routTo" command, which reads "endPoint" from the page's JSON. The value
 * "foundation/share" shares text, subject and url through the channel named by "channel". Any
 * other value is parsed as a URI and opened through ShareHelper when its scheme is the pelnenix
 * scheme. The command replies Ok, InvalidParameters, IllegalArguments or UnknownError depending on
 * where the input fails.
 */
package com.pelnenix.sdk.kermit.plugins;

import android.net.Uri;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.browser.WebViewCallback.UrlScheme;
import com.pelnenix.sdk.browser.WebViewCallback.WebHost;
import com.pelnenix.sdk.browser.ShareChannel;
import com.pelnenix.sdk.browser.ShareHelper;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import javax.inject.Inject;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service "PelnenixCordovaRouterPlugin" with one command that either opens a share or follows a
 * pelnenix-scheme link.
 */
public class RouterPlugin extends KermitCordovaPlugin {

    @Inject
    public RouterPlugin() {
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        registerCommands(new PluginCommand[]{new RouteToCommand()});
    }

    @Override
    public String getServiceName() {
        return "PelnenixCordovaRouterPlugin";
    }

    private class RouteToCommand implements PluginCommand {

        @Override
        public CommandStatus execute(JSONObject args, CallbackContext callbackContext) {
            if (args == null) {
                Logger.e("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - invalid parameter, args is null");
                return CommandStatus.InvalidParameters;
            }
            Logger.d("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - (%s)", args instanceof  JSONObject ? JSONObjectInstrumentation.toString((JSONObject)args) : args.toString());
            String endPoint;
            try {
                // A missing "endPoint" becomes null instead of an exception. A null endPoint then
                // fails equalsIgnoreCase and reaches the null check in the else branch.
                endPoint = args.has("endPoint") ? args.getString("endPoint") : null;
            } catch (JSONException e) {
                Logger.d("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - invalid parameter, endPoint = null");
                return CommandStatus.InvalidParameters;
            }

            // Matching ignores case, so "Foundation/Share" also shares.
            if ("foundation/share".equalsIgnoreCase(endPoint)) {
                String channelName = null;
                String text = null;
                String url = null;
                String subject = null;
                // Every share field is optional. If a read throws, the fields after it stay null
                // and the share still goes ahead.
                try {
                    channelName = args.has("channel") ? args.getString("channel") : null;
                    text = args.has("text") ? args.getString("text") : null;
                    url = args.has("url") ? args.getString("url") : null;
                    subject = args.has("subject") ? args.getString("subject") : null;
                } catch (JSONException e) {
                    Logger.e("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - missing params under foundation/share");
                }
                // The share returns Ok without checking the channel name, even when "channel" was
                // absent.
                ShareChannel shareChannel = ShareChannel.fromName(channelName);
                ShareHelper.shareVia(getActivity(), shareChannel, text, subject, url);
                return CommandStatus.Ok;
            } else {
                if (endPoint == null) {
                    Logger.d("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - invalid parameter, endPoint = null");
                    return CommandStatus.InvalidParameters;
                }
                Uri uri = Uri.parse(endPoint);
                String scheme = uri.getScheme();
                String hostString = uri.getHost();
                if (scheme == null) {
                    Logger.e("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - Illegal Arguments, Scheme = null, endPoint = (%s)", endPoint);
                    return CommandStatus.IllegalArguments;
                }
                UrlScheme urlScheme = UrlScheme.fromScheme(scheme);
                // hostString is null for a URI without an authority part, e.g. "pelnenix:home",
                // and is passed on as it is.
                WebHost host = WebHost.fromHost(hostString);
                // Only the pelnenix scheme is routed. Any other scheme, or a link that ShareHelper
                // reports as an unknown host, ends as UnknownError.
                if (urlScheme == UrlScheme.pelnenix) {
                    WebHost actual = ShareHelper.openPelnenixLink(getActivity(),urlScheme, host, endPoint);
                    if (actual != WebHost.unknown) {
                        return CommandStatus.Ok;
                    }
                }
                Logger.e("PelnenixCordovaRouterPlugin:PelnenixCordovaRouteTo:execute - Illegal Arguments, unknown error, endPoint = (%s)", endPoint);
                return CommandStatus.UnknownError;
            }
        }

        @Override
        public String getName() {
            // The page must call this exact name, "routTo", for execute to find the command.
            return "routTo";
        }
    }
}
