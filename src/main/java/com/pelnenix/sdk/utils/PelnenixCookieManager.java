/*
 * Reads, writes and deletes cookies in the platform WebView cookie store. Every entry point first
 * makes sure a CookieSyncManager exists. Reads drop expired cookies, then match one name in the
 * URL's cookie header with a regex. Writes and deletes go through storeCookie(), which serializes
 * a PelnenixCookie and syncs. A cookie is deleted by overwriting it with an empty value and an
 * expiry of 0. The single-argument delete takes its domain from ClientInfo.
 */
package com.pelnenix.sdk.utils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.pelnenix.sdk.appconfig.ClientInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PelnenixCookieManager {

    /**
     * Captures everything after "=" up to the next ";" or the end of the string. The reluctant
     * quantifier stops at the first ";".
     */
    private final static String COOKIE_PATTERN = "=(.*?)(?:;|$)";
    public final static long COOKIE_MAX_TIME = Long.parseLong("2524608000000");
    public static final String COOKIE_VALUE_PATH = "/";
    public static final String PHPSESSID_COOKIE_NAME = "PHPSESSID";
    private Context context;

    private final ClientInfo foundationConfiguration;

    @Inject
    public PelnenixCookieManager(Context context, ClientInfo foundationConfiguration) {
        this.context = context;
        this.foundationConfiguration = foundationConfiguration;
    }

    /**
     * CookieSyncManager.getInstance() throws IllegalStateException until createInstance() has been
     * called once, so the catch creates the instance on first use.
     */
    private CookieSyncManager createCookieSyncManagerIfNeeded() {
        try {
            return CookieSyncManager.getInstance();
        } catch (IllegalStateException e) {
            return CookieSyncManager.createInstance(context);
        }
    }

    public String getCookieValue(String url, String name) {
        // The return value is ignored here. The call only guarantees the sync manager exists
        // before CookieManager is used.
        createCookieSyncManagerIfNeeded();
        CookieManager.getInstance().removeExpiredCookie();
        String cookieStr = CookieManager.getInstance().getCookie(url);

        if (cookieStr == null)
            return null;

        // The name must start the string or follow a ";" and optional spaces, and matching ignores
        // case. For example, with "a=1; PHPSESSID=xyz; b=2" and name PHPSESSID, the method returns
        // "xyz". The name is inserted into the regex as written.
        String rgxStr = "(?:^|;\\s*)" + name + COOKIE_PATTERN;
        Pattern pattern = Pattern.compile(rgxStr, Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(cookieStr);
        if (m.find()) {
            return m.group(1);
        } else {
            return null;
        }
    }

    public void storeCookie(PelnenixCookie cookie) {
        CookieSyncManager csm = createCookieSyncManagerIfNeeded();
        // The domain is passed as the URL argument, and toString() must yield a full Set-Cookie
        // style string.
        CookieManager.getInstance().setCookie(cookie.getDomain(), cookie.toString());
        // Flushes the change to persistent storage right away rather than waiting for the periodic
        // sync.
        csm.sync();
    }

    //Overrides the value of a cookie with an empty value and 0 expire time to delete it
    public void removeCookie(String domain, String cookieToRemoveName, String cookieToRemovePath) {
        // The cookie only disappears if domain and path match the ones it was stored with.
        // Otherwise a separate empty cookie is written.
        PelnenixCookie pelnenixCookie = new PelnenixCookie();
        pelnenixCookie.setDomain(domain);
        pelnenixCookie.setName(cookieToRemoveName);
        pelnenixCookie.setExpires(0);
        pelnenixCookie.setValue("");
        pelnenixCookie.setPath(cookieToRemovePath);
        storeCookie(pelnenixCookie);
    }

    /**
     * Removes the named cookie from the configured cookie domain at the root path.
     */
    public void removeCookie(String name) {
        // The domain comes from ClientInfo on every call, so it follows any change to that
        // configuration.
        String cookieDomain = foundationConfiguration.getFoundation().getCookieDomain();
        removeCookie(cookieDomain, name, COOKIE_VALUE_PATH);
    }

    public void removeAllCookies() {
        CookieSyncManager csm = createCookieSyncManagerIfNeeded();
        CookieManager.getInstance().removeAllCookie();
        csm.sync();
    }
}
