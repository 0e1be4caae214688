/*
 * Lists the channels a sharing link can name. fromName lower-cases the name and returns none when
 * no constant matches.
 */
package com.pelnenix.sdk.browser;

public enum ShareChannel {
    none, facebook, twitter, sms, email, text;

    public static ShareChannel fromName(String name) {
        ShareChannel shareChannel;
        try {
            shareChannel = ShareChannel.valueOf(name.toLowerCase());
        } catch (IllegalArgumentException e) {
            shareChannel = ShareChannel.none;
        }
        return shareChannel;
    }
}
