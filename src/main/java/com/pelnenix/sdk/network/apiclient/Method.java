package com.pelnenix.sdk.network.apiclient;

import com.android.volley.Request;

/**
 * HTTP methods, with the Volley value of each.
 */
public enum Method {
    GET(Request.Method.GET),
    POST(Request.Method.POST);

    private final int value;

    Method(int value) {
        this.value = value;
    }

    public int toValue() {
        return value;
    }
}
