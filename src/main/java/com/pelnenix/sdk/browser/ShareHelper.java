/*
 * Starts the activities behind the WebView client's link routing. It can reopen a URL as a
 * pelnenix browse deep link, hand a pelnenix link to whichever app handles it, or share text
 * through Facebook, Twitter, SMS, a plain-text chooser or an email chooser. All methods are static
 * and take the Context that starts the activity. shareVia picks the path from a ShareChannel and
 * reports whether an activity was started. Email always counts as started, and Twitter alone shows
 * a toast when its app is missing.
 */
package com.pelnenix.sdk.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.Toast;

import com.pelnenix.sdk.AppResources;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.browser.WebViewCallback.UrlScheme;
import com.pelnenix.sdk.browser.WebViewCallback.WebHost;
import com.pelnenix.sdk.log.Logger;

import java.util.List;

public class ShareHelper {

    public static void openInWebBrowser(Context context, String url, boolean showWebControls) {
        Uri.Builder builder = new Uri.Builder();
        String host = String.format("%s.%s",ConfigRegistry.getFoundation().getDeepLinkAppID(), WebHost.browser.toString());

        // pelnenix://host/browse?
        builder.scheme(UrlScheme.pelnenix.toString()).authority(host).appendEncodedPath("browse").
                appendQueryParameter("url", url).appendQueryParameter("showwebcontrols",showWebControls ? "1" : "0");

        shareOnOS(context, builder.build().toString());
    }

    /**
     * A plain VIEW intent with no chooser or category, so the system picks the handler for the
     * URL's scheme.
     */
    public static void shareOnOS(Context context, String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);

        Logger.d(String.format("PelnenixWebViewClient:shareOnOS - Intent for url(%s)", url));

    }

    /**
     * Returns the host it launched an activity for. It returns unknown for a null or non-pelnenix
     * scheme, an unknown host, or sharing, and starts nothing in those cases.
     */
    public static WebHost openPelnenixLink(Context context, UrlScheme urlScheme, WebHost webHost, String url) {
        // The null test comes first so that name() is never called on a null scheme.
        if (urlScheme == null || urlScheme != UrlScheme.pelnenix) {
            String name = urlScheme != null ? urlScheme.name() : "unknown";
            Logger.e("call with wrong scheme (%s)", name);
            return WebHost.unknown;
        }
        // Every known host other than sharing is fired as a VIEW intent carrying the full original
        // URL, query string included.
        if (webHost != WebHost.unknown && webHost != WebHost.sharing) {
            // fire intent to let external app to handle
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
            Logger.d("Intent for scheme(%s), host(%s)", urlScheme, webHost);
            return webHost;
        }
        // sharing is handled by PelnenixWebViewClient since it requires special handling
        return WebHost.unknown;
    }

    /**
     * The none channel, and any channel not listed, returns false without starting anything.
     */
    public static boolean shareVia(Context context, ShareChannel shareChannel, String text, String subject,String url) {
        switch (shareChannel) {
            case facebook:
                return shareToFacebook(context, text, url);
            case twitter:
                return shareToTwitter(context, text, url);
            case sms:
                return sendSms(context, text);
            case text:
                return shareAsText(context, text);
            case email:
                shareByEmail(context, subject, text);
                return true;
            default:
                return false;
        }
    }

    private static boolean shareToFacebook(Context context, String text, String url) {
        // The package name is matched by prefix, so any package that starts with this string is
        // accepted.
        return sendToPackage(context, "com.facebook.katana", text, url);
    }

    private static boolean shareToTwitter(Context context, String text, String url) {
        boolean handled = sendToPackage(context, "com.twitter.android", text, url);
        if (!handled) {
            Toast.makeText(context, AppResources.StringIds.share_twitter_not_installed, Toast.LENGTH_SHORT).show();
        }
        return handled;
    }

    /**
     * Resolves the ACTION_SEND text/plain activities with MATCH_DEFAULT_ONLY and picks the first
     * one whose package starts with the prefix. It then targets that activity explicitly, so no
     * chooser is shown. When no activity matches, it returns false and starts nothing.
     */
    private static boolean sendToPackage(Context context, String packagePrefix, String text, String url) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (text == null) {
            text = "";
        }

        if (url == null) {
            url = "";
        }
        String textUrl = String.format("%s%s%s",text, text.isEmpty() ? "" : " ", url);

        shareIntent.putExtra(Intent.EXTRA_TEXT, textUrl);
        shareIntent.setType("text/plain");

        boolean found = false;

        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resInfo) {
            if (info.activityInfo.packageName.startsWith(packagePrefix)) {
                shareIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                found = true;
                break;
            }
        }

        if (!found) {
            return false;
        }

        context.startActivity(shareIntent);

        return true;
    }

    private static boolean sendSms(Context context, String text) {
        PackageManager pm = context.getPackageManager();
        // Devices without telephony get false, which lets the caller know no SMS app was opened.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return false;
        }

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        // The sms_body extra pre-fills the message in the app that handles the bare "sms:" URI.
        sendIntent.setData(Uri.parse("sms:"));
        sendIntent.putExtra("sms_body", text);

        context.startActivity(sendIntent);
        return true;
    }

    private static boolean shareAsText(Context context, String text) {

        Intent shareIntent=new Intent();

        //Common start and msg.
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        //Set generic data.
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        // The chooser lets the user pick any app that accepts plain text, so this always reports
        // success.
        context.startActivity(Intent.createChooser(shareIntent, "Share via"));

        return true;
    }

    private static void shareByEmail(Context context, String subject,String text) {
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        shareIntent.setType("message/rfc822");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);

        context.startActivity(Intent.createChooser(shareIntent, "Choose an Email client :"));
    }
}
