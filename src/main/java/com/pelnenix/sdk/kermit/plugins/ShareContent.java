/*
 * Holds share text from a page's JSON object; each of "message", "url" and "subject" becomes ""
 * when missing.
 */
package com.pelnenix.sdk.kermit.plugins;

import org.json.JSONObject;

public class ShareContent {
    public String message;
    public String subject;
    public String url;

    public ShareContent(JSONObject json){
        message = json.optString("message", "");
        url = json.optString("url", "");
        subject = json.optString("subject", "");
    }

    public ShareContent(){}
}
