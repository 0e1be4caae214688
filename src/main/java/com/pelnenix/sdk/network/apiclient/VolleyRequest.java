/*
 * Adapts an APIRequest to Volley. The constructor takes the method, URL, headers, body and cache
 * flag from the request, and Volley then calls parseNetworkResponse or parseNetworkError on a
 * network thread. Parsing picks its output by the request's TypeToken, fills the shared
 * ExecutionInfo and may add its own cache entry. Success reaches the callback first through
 * onResponseInBackgroundThread during parsing, then through onResponse on delivery; errors arrive
 * as an APIError.
 */
package com.pelnenix.sdk.network.apiclient;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pelnenix.sdk.log.Logger;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

class VolleyRequest<RESPONSE> extends Request<RESPONSE> {
    private final APIRequest<RESPONSE> request;
    private final String contentTypeHeader;
    private final APIRequestCallback<RESPONSE> callback;

    public VolleyRequest(final APIRequest<RESPONSE> request, APIRequestCallback<RESPONSE> callback) {
        super(request.getMethod().toValue(), request.getUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(request.getExecutionInfo(),
                        new APIError(error));
            }
        });

        this.request = request;
        this.callback = callback;
        if (request.getHeaders() != null) {
            // Content-Type is removed from the header map that getHeaders() returns and held on
            // its own, so it is served through getBodyContentType instead of as a plain header.
            // When there are no headers, Volley's default body content type applies.
            this.contentTypeHeader = (String) request.getHeaders().remove("Content-Type");
        } else {
            this.contentTypeHeader = null;
        }
        // Caching starts from the request's isUseCache flag, and parseNetworkResponse may still
        // turn it on.
        setShouldCache(request.isUseCache());
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = request.getHeaders();
        // A null or empty header map falls back to Volley's default headers.
        return headers == null || headers.size() <= 0 ? super.getHeaders() : headers;
    }

    @Override
    public String getBodyContentType() {
        return this.contentTypeHeader == null ? super.getBodyContentType() : this.contentTypeHeader;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] body = request.getBody();
        return body == null ? super.getBody() : body;
    }

    @Override
    protected void deliverResponse(RESPONSE response) {
        callback.onResponse(request.getExecutionInfo(),  response);
    }

    @Override
    protected Response<RESPONSE> parseNetworkResponse(NetworkResponse response) {
        //enable caching when the request explicitly asks for cached responses
        if(request.shouldCacheResponses()){
            // Volley writes a response to its cache only when shouldCache is true, so it is forced
            // on for requests that want cached responses.
            setShouldCache(true);
        }

        ExecutionInfo executionInfo = request.getExecutionInfo();
        // ExecutionInfo is the request's shared object. It is filled here, before parsing, so the
        // callbacks can read the status, headers and raw bytes.
        executionInfo.url = request.getUrl();
        executionInfo.httpStatusCode = response.statusCode;
        executionInfo.responseHeaders = response.headers;
        executionInfo.rawBytesResponse = response.data;
        logResponse(response);
        try {
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            //cache it manually if we should cache this response
            //if we didn't already
            if((cacheEntry == null || cacheEntry.ttl == 0) && request.shouldCacheResponses() && response.statusCode == 200) {
                cacheEntry = new Cache.Entry();
                cacheEntry.etag = null;
                cacheEntry.softTtl = System.currentTimeMillis() + request.getCacheTtl() * 1000L;
                cacheEntry.ttl = cacheEntry.softTtl;
                cacheEntry.data = response.data;
                cacheEntry.responseHeaders = response.headers;
            }

            TypeToken<RESPONSE> responseType = request.getResponseType();
            //if is void, just return void without parsing response
            if(isVoidResponseType(responseType)){
                // A null TypeToken or a Void type yields a null result without touching the body.
                return deliverResponse(null, cacheEntry);
            } else if(byte[].class.equals(responseType.getRawType())){
                //if response should be byte array, return byte array
                return deliverResponse((RESPONSE)response.data, cacheEntry);
            }
            // The charset comes from the Content-Type header and defaults to UTF-8. An unknown
            // charset name makes new String throw, and the catch turns that into a ParseError.
            String responseEncoding = parseCharset(response.headers);
            executionInfo.rawResponse = new String(response.data, responseEncoding);

            //if response type is STRING, just return the raw response string
            if(String.class.equals(responseType.getRawType())){
                return deliverResponse((RESPONSE)executionInfo.rawResponse, cacheEntry);
            }

            //otherwise let the request parse the response
            RESPONSE parsedResponse = request.parseResponse(response.statusCode, response.data, executionInfo.rawResponse,
                    responseEncoding);
            //a null result means parsing failed, return parse error in that case
            if(parsedResponse == null){
                return Response.error(new ParseError(response));
            } else {
                return deliverResponse(parsedResponse, cacheEntry);
            }
        } catch(Exception e){
            // Any exception during parsing, including one from parseResponse, becomes a ParseError
            // instead of escaping to the dispatcher.
            return Response.error(new ParseError(e));
        }
    }

    private void logResponse(NetworkResponse response) {
        if (response == null) return;

        StringBuilder b = new StringBuilder("received response for:");
        b.append(request.getUrl()).append("\n");
        b.append(response.statusCode).append("\n");
        if (response.headers != null) {
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                b.append(header.getKey()).append(" : ").append(header.getValue()).append("\n");
            }
        }
        if (response.data != null) {
            b.append(new String(response.data));
        }

        Logger.d(b.toString());
    }

    private Response<RESPONSE> deliverResponse(RESPONSE response, Cache.Entry cacheEntry){
        // The callback sees the parsed value on the network thread before Volley caches it and
        // delivers it.
        callback.onResponseInBackgroundThread(request.getExecutionInfo(), response);
        return Response.success(response, cacheEntry);
    }

    private boolean isVoidResponseType(TypeToken<RESPONSE> responseType){
        return responseType == null || Void.class.equals(responseType.getRawType());
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        // Logs the failing response, then wraps it so the error listener receives the status code,
        // raw body and reason.
        logResponse(volleyError.networkResponse);
        VolleyError wrappedError = new PelnenixVolleyError(volleyError);
        Logger.e("request %s failed with error: %s", request.getUrl(), wrappedError);
        return wrappedError;
    }

    @Override
    public void cancel() {
        super.cancel();
        callback.onCanceled(request.getExecutionInfo());
    }

    public String getRequestTag(){
        return request.getRequestTag();
    }

    private static String parseCharset(Map<String, String> headers){
        String contentType = headers.get("Content-Type");
        if(contentType != null){
            String[] params = contentType.split(";");
            // Index 0 is the media type, so the parameters start at 1, and names are compared
            // exactly. For example, "application/json; charset=ISO-8859-1" gives "ISO-8859-1",
            // while "application/json" alone falls through to UTF-8.
            for(int i = 1; i < params.length; i++){
                String[] pair = params[i].trim().split("=");
                if(pair.length == 2){
                    if(pair[0].equals("charset")){
                        return pair[1];
                    }
                }
            }
        }
        return "UTF-8";
    }

    public APIRequestCallback<RESPONSE> getCallback() {
        return callback;
    }

    public ExecutionInfo getExecutionInfo() {
        return request.getExecutionInfo();
    }

    @Override
    public String getCacheKey() {
        // A POST request with a cache identifier gets a distinct key, so different identifiers for
        // one URL don't share an entry. For example, base key K and identifier abc give K=abc.
        if(request != null
                && request.getMethod() != null
                && request.getMethod() == com.pelnenix.sdk.network.apiclient.Method.POST
                && request.getPostCacheIdentifier() != null){
            return super.getCacheKey() + "=" + request.getPostCacheIdentifier();
        }
        return super.getCacheKey();
    }
}
