/*
 * Mutable cookie bean whose toString writes name=value, then adds domain, path and expires
 * attributes only when each is set.
 */
package com.pelnenix.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One cookie for the WebView cookie store; toString gives its Set-Cookie form. expires is in
 * milliseconds since the epoch, and a negative value makes a session cookie.
 */
public class PelnenixCookie {
    private String name;
    private String value;
    private String domain;
    private String path;
    /**
     * Defaults to -1, so a cookie whose expiry is never set gets no expires attribute.
     */
    private long expires = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        // A null value gives name= with nothing after it.
        b.append(name).append('=').append(value == null ? "" : value);
        if (domain != null) {
            b.append("; domain=").append(domain);
        }
        if (path != null) {
            b.append("; path=").append(path);
        }
        // Zero is kept as a real date: expires 0 prints Thu, 01 Jan 1970 00:00:00 GMT.
        if (expires >= 0) {
            // A new formatter on each call is never shared between threads. Locale.US keeps day
            // and month names in English whatever the device locale, e.g. 86400000 gives Fri, 02
            // Jan 1970 00:00:00 GMT.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            // Without this the formatter would use the device zone, while the pattern still prints
            // a literal GMT.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            b.append("; expires=").append(format.format(new Date(expires)));
        }
        return b.toString();
    }
}
