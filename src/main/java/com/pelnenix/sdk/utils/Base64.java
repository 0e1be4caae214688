package com.pelnenix.sdk.utils;

/**
 * Standard Base64 on one line, without line breaks.
 */
public final class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
