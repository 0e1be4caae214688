package com.pelnenix.sdk.network.apiclient;

import java.util.Map;

/**
 * What is known about one execution of a request: its URL and, once answered, the HTTP status,
 * headers and body.
 */
public class ExecutionInfo {
    public String url;
    public int httpStatusCode;
    public Map<String, String> responseHeaders;
    public byte[] rawBytesResponse;
    public String rawResponse;
}
