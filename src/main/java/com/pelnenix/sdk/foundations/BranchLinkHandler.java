/*
 * Starts a Branch deep-link session for an activity when the client configuration enables Branch,
 * and opens the resolved link path as a VIEW intent. initBranch checks the foundation flag first,
 * then sends the Marketing Cloud visitor id on a new background thread while the session starts
 * with the activity's current intent data. onBranchResult receives the session callback, logs the
 * params or the error, and builds the target URI by joining the scheme and the deep-link path.
 */
package com.pelnenix.sdk.foundations;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.adobe.mobile.Visitor;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.log.Logger;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

class BranchLinkHandler {
    static void initBranch(final ClientInfo clientInfo, final Activity activity, final String scheme) {

        // With Branch off, neither the visitor id nor the session is touched.
        if (isBranchDisabled(clientInfo)) {
            return;
        }


        final Branch branch = Branch.getInstance();
        new Thread(() -> sendMarketingCloudVisitorId(branch, activity)).start();

        // The callback captures scheme and activity so the result can start an activity from the
        // same screen.
        branch.initSession((referringParams, error) -> onBranchResult(scheme, activity, referringParams, error), activity.getIntent().getData(), activity);
    }

    private static void sendMarketingCloudVisitorId(Branch branch, Activity activity) {
        final String marketingCloudVisitorId = Visitor.getMarketingCloudId();
        if (branch != null && activity != null) {
            branch.setRequestMetadata("$marketing_cloud_visitor_id", marketingCloudVisitorId);
        }
    }

    private static void onBranchResult(String scheme, Activity activity, JSONObject referringParams, BranchError error) {
        if (error == null) {
            Logger.i("BRANCH SDK", (referringParams instanceof JSONObject ? JSONObjectInstrumentation.toString(referringParams) : referringParams.toString()));

            // optString yields an empty string when the key is absent, so a missing path and an
            // empty path both skip navigation.
            String deepLinkValue = referringParams.optString("$android_deeplink_path");
            if (!TextUtils.isEmpty(deepLinkValue)) {
                Uri uri = Uri.parse(scheme + deepLinkValue);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                activity.startActivity(intent);
            }
        } else {
            Logger.i("BRANCH SDK", error.getMessage());
        }
    }

    private static boolean isBranchDisabled(ClientInfo clientInfo) {
        // A null at any level counts as disabled; only an explicit true enables Branch.
        return clientInfo == null ||
                clientInfo.getFoundation() == null ||
                clientInfo.getFoundation().getIsBranchEnabled() == null ||
                //branch not enabled
                !clientInfo.getFoundation().getIsBranchEnabled();
    }
}
