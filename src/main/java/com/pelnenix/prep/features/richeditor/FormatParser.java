/*
 * Maps a string to the IncomingMessage constant with that exact name, logging and returning null
 * when none matches.
 */
package com.pelnenix.prep.features.richeditor;

import com.pelnenix.sdk.log.Logger;

public final class FormatParser {

    public static final IncomingMessage parseFormatType(String input) {
        return parseOrNull(input);
    }

    private static IncomingMessage parseOrNull(String input) {
        IncomingMessage formatType;
        try {
            // valueOf is case-sensitive, and a null input throws NullPointerException, which is
            // not caught here.
            formatType = IncomingMessage.valueOf(input);
        } catch (IllegalArgumentException e) {
            Logger.e(e);
            formatType = null;
        }
        return formatType;
    }
}
