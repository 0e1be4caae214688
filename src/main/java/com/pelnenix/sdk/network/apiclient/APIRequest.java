package com.pelnenix.sdk.network.apiclient;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * The base REST request implementation.
 */
public class APIRequest<RESPONSE_BODY> {

    public static final String UTF8_CHARSET = "UTF-8";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String FORM_URL_ENCODED_CONTENT_TYPE = "application/x-www-form-urlencoded; charset=" + UTF8_CHARSET;
    public static final String JSON_CONTENT_TYPE = "application/json";
    public static final String JSON_ODIN_CONTENT_TYPE = "application/vnd.pelnenix-odin.v2+json";

    /**
     * 30 * 24 * 60 * 60 = 2,592,000 seconds.
     */
    public static final int CACHE_TTL_DEFAULT = 30 * 24 * 60 * 60;// 30 days;

    public static final int DEFAULT_TIMEOUT = 10 * 1000; // milliseconds, equals to 10 seconds
    private static final int DEFAULT_RETRY_COUNT = 0;
    private static final float DEFAULT_RETRY_BACKOFF_FACTOR = 1;

    public static final String LINE_FEED = "\r\n";

    private final Method method;
    private final String urlOrPath;
    private String baseUrl;
    private final boolean isAuthenticated;

    protected final TypeToken<RESPONSE_BODY> responseType;
    private Map<String, String> headers = new HashMap<String, String>();
    /**
     * Defaults to the construction time in milliseconds, so two requests built in the same
     * millisecond share a tag unless one is set.
     */
    private String requestTag = String.valueOf(System.currentTimeMillis());
    private byte[] requestBody;

    /**
     * Sorted by key so the query string is built in a stable order, e.g. {b=2, a=1} becomes
     * "a=1&b=2".
     */
    private SortedMap<String, String> urlParams = new TreeMap<String, String>();

    private boolean shouldCacheResponses = false;
    private boolean isUseCache = false;

    /**
     * Stays 0 until one of the setShouldCacheResponses overloads is called.
     */
    private long cacheTtl;

    private int blockLevel = 0;

    private final ExecutionInfo executionInfo = new ExecutionInfo();
    private int retryCount = DEFAULT_RETRY_COUNT;
    private float retryBackoffFactor = DEFAULT_RETRY_BACKOFF_FACTOR;
    private int timeout = DEFAULT_TIMEOUT;

    private Gson gson = new Gson();
    private String postCacheIdentifier;

    public APIRequest(Method method, String urlOrPath, Class<RESPONSE_BODY> responseClass, boolean isAuthenticated) {
        this(method, urlOrPath, TypeToken.get(responseClass), isAuthenticated);
    }

    public APIRequest(Method method, String urlOrPath, TypeToken<RESPONSE_BODY> responseType, boolean isAuthenticated) {
        this.method = method;
        this.responseType = responseType;
        this.urlOrPath = urlOrPath;
        this.isAuthenticated = isAuthenticated;
    }

    /**
     * Returns the live map, so changes made by callers go straight into the request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * Merges into the existing headers rather than replacing them; a null map is ignored and
     * duplicate keys take the new value.
     */
    public void setHeaders(Map<String, String> headers) {
        if(headers != null) {
            getHeaders().putAll(headers);
        }
    }

    public Method getMethod() {
        return method;
    }

    public byte[] getBody() {
        return requestBody;
    }

    /**
     * Sets the body of the request to the bytes of the given string.
     * The content type is left unchanged.
     *
     * @param jsonString a string of JSON data
     */
    public void setBody(String jsonString) {
        // String.getBytes uses the platform default charset.
        requestBody = jsonString.getBytes();
    }

    /**
     * Sets the body with the given object converted to JSON using its runtime type.
     */
    public void setBody(Object requestBody) {
        setBody(requestBody, null);
    }

    /**
     * Sets the body with given JsonObject, and sets the content type to application/json.
     */
    public void setBody(JSONObject request) {
        final String jsonString = (request instanceof JSONObject) ?
                JSONObjectInstrumentation.toString(request) : request.toString();
        setBody(jsonString);
        setBodyContentType(JSON_CONTENT_TYPE);
    }

    /**
     * Sets the body with given JsonObject, and sets the content type to application/json.
     */
    public void setBody(JsonObject request) {
        setBody(request.toString());
        setBodyContentType(JSON_CONTENT_TYPE);
    }

    /**
     * Sets the body with given JsonObject, and sets the content type to application/vnd.pelnenix-odin.v2+json
     */
    public void setBodyOdin(JsonObject request) {
        setBody(request.toString());
        setBodyContentType(JSON_ODIN_CONTENT_TYPE);
    }

    /**
     * Sets the body to a URL encoded param key/value pair.
     *
     * @param params Map<String, String> with no keys or values being null. Values may be empty
     */
    public void setBody(Map<String, String> params) {
        // Make the encoded param string
        String paramsString = encodeParams(params);
        // If nothing encodes, including when every entry has a null key or value, the body and
        // content type stay as they were. A null map throws NullPointerException inside
        // encodeParams.
        if (TextUtils.isEmpty(paramsString)) {
            return;
        }

        setBodyContentType(FORM_URL_ENCODED_CONTENT_TYPE);
        requestBody = paramsString.getBytes();
    }

    public void setBody(byte[] requestBody, String contentType, String fileName) {
        // The boundary comes from the current time in milliseconds.
        String boundary = "Boundary+" + System.currentTimeMillis();
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(bos, UTF8_CHARSET), true);

            writer.append("--").append(boundary).append(LINE_FEED);
            writer.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
            writer.append(CONTENT_TYPE).append(": ").append(contentType).append(LINE_FEED);
            // Flushing before writing the file bytes straight to bos keeps the part headers ahead
            // of the content. Without it they would still sit in the writer's buffer.
            writer.append(LINE_FEED).flush();
            bos.write(requestBody);
            writer.append(LINE_FEED).flush();

            writer.append("--").append(boundary).append("--").append(LINE_FEED);
            writer.close();
            requestBody = bos.toByteArray();
            // requestBody is a byte[] here, so this resolves to setBody(byte[]) and stores the
            // assembled multipart bytes.
            setBody(requestBody);
            // Like every body setter, this only takes effect when no Content-Type header is set
            // yet.
            setBodyContentType("multipart/form-data; boundary=" + boundary);
        } catch (Exception e) {
            // NOOP
        }
    }

    public TypeToken<RESPONSE_BODY> getResponseType() {
        return responseType;
    }

    public String getRequestTag() {
        return requestTag;
    }

    public void setRequestTag(String requestTag) {
        this.requestTag = requestTag;
    }

    /**
     * Encode a map of parameters into a URL-safe string.
     * URL encodes each parameter key and value, and separates the results with an ampersand (&).
     * Entries with a null key or value are skipped.
     *
     * @param params Map<String, String> of parameters
     * @return a URL-safe string that is the URL-encoded version of the given parameters
     */
    private String encodeParams(Map<String, String> params) {
        StringBuilder encodedParams = new StringBuilder();

        try {
            boolean firstParam = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                if (!firstParam) {
                    encodedParams.append("&");
                }

                encodedParams.append(URLEncoder.encode(entry.getKey(), UTF8_CHARSET));
                encodedParams.append("=");
                encodedParams.append(URLEncoder.encode(entry.getValue(), UTF8_CHARSET));

                firstParam = false;
            }
        } catch (UnsupportedEncodingException e) {
            // It doesn't make sense to ever have an unsupported encoding
        }

        return encodedParams.toString();
    }

    public void setBody(byte[] requestBody) {
        this.requestBody = requestBody;
    }

    /**
     * Sets the body with the Java object given by
     * using the Gson library to convert the request object into JSON.
     * The content type header is set to "application/json" unless already set.
     * If no type is given (type = null) then the object's runtime type is used
     * when converting the request object to Json.
     *
     * @param <REQUEST_BODY>  The type of the request object
     * @param requestBody     A Java object to convert to Json and use as the body.
     * @param requestBodyType The type of the request body object. Useful for providing a
     *                        generic type, like List<String>. To use only the object's
     *                        runtime type when converting to Json, set this to null.
     */
    public <REQUEST_BODY> void setBody(REQUEST_BODY requestBody, TypeToken<REQUEST_BODY> requestBodyType) {
        // This uses a fresh Gson each time, not the instance given through setGson, which only
        // parseResponse uses.
        Gson gson = new Gson();
        String json;
        if (requestBodyType != null) {
            Type type = requestBodyType.getType();
            json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson, requestBody, type) : gson.toJson(requestBody, type);
        } else {
            json = (gson instanceof Gson) ? GsonInstrumentation.toJson(gson, requestBody) : gson.toJson(requestBody);
        }
        byte[] body = json.getBytes();

        this.requestBody = body;

        setBodyContentType(JSON_CONTENT_TYPE);
    }

    /**
     * Set a header key/value pair for this API call.
     */
    public void setHeader(String key, String value) {
        getHeaders().put(key, value);
    }

    /**
     * Set a key/value pair for the API call where the value is appended to
     * the base request URL.
     */
    public void setURLParameter(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        // A null or empty value is stored as "", so the key still appears as "key=" in the query
        // string. An empty key is dropped.
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        // A repeated key replaces the earlier value.
        getURLParameters().put(key, value);
    }

    /**
     * Set a Map of key/value pairs to be appended to the request URL.
     *
     * @param params Map<String, String> with no keys or values being null. Values may be empty
     */
    public void setURLParameters(Map<String, String> params) {
        if (params == null) {
            return;
        }

        for (Map.Entry<String, String> entry : params.entrySet()) {
            setURLParameter(entry.getKey(), entry.getValue());
        }
    }

    public Map<String, String> getURLParameters() {
        return urlParams;
    }

    public void setBodyContentType(String contentType) {
        // Don't overwrite explicitly set content type.
        if (!getHeaders().containsKey(CONTENT_TYPE)) {
            setHeader(CONTENT_TYPE, contentType);
        }
    }

    /**
     * Take a URL and append any stored parameters to it.
     * Params are appended as a query string.
     * This uses the ? and & characters to separate the url and query string key/value pairs.
     */
    private String addParamsToUrl(String url) {
        if (urlParams.size() > 0) {
            StringBuilder builder = new StringBuilder(url);
            builder.append(url.indexOf('?') > -1 ? "&" : "?");
            builder.append(encodeParams(urlParams));
            url = builder.toString();
        }

        return url;
    }

    /**
     * @return True if you want this request's response to be cached, false otherwise.
     */
    public boolean shouldCacheResponses() {
        return shouldCacheResponses;
    }

    /**
     * Specify whether this request's response should be cached, using the default cache TTL.
     */
    public void setShouldCacheResponses(boolean shouldCache) {
        shouldCacheResponses = shouldCache;
        // The TTL is reset to the default even when caching is turned off.
        cacheTtl = CACHE_TTL_DEFAULT;
    }

    /**
     * Specify whether this request's response should be cached, and for how long.
     */
    public void setShouldCacheResponses(boolean shouldCache, long ttl) {
        shouldCacheResponses = shouldCache;
        cacheTtl = ttl;
    }

    public boolean isUseCache() {
        return isUseCache;
    }

    public void setIsUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
    }

    /**
     * Adds a Cache-Control max-age header to the request.
     * Value should be an amount in seconds.
     */
    public void setRequestMaxAge(long age) {
        setHeader("Cache-Control", "max-age=" + age);
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getUrl() {
        String url = urlOrPath;
        String fullUrl = null, relUrl = null;

        try {
            fullUrl = new URL(urlOrPath).toString();
        } catch (MalformedURLException ignore) {
            relUrl = urlOrPath;
        }

        if (fullUrl != null) {
            url = addParamsToUrl(fullUrl);
        } else if (relUrl != null && baseUrl != null) {
            url = addParamsToUrl(baseUrl + relUrl);
        }

        // Every call, including the one made from toCurl, records the resolved URL in
        // executionInfo.
        executionInfo.url = url;
        return url;
    }

    /**
     * Parses the decoded string into responseType with this request's Gson, which setGson can
     * replace.
     */
    public RESPONSE_BODY parseResponse(int statusCode, byte[] data, String attemptString, String headers) throws Exception {
        Type type = responseType.getType();
        return (gson instanceof Gson) ?
                GsonInstrumentation.fromJson(gson, attemptString, type) : gson.fromJson(attemptString, type);
    }

    /**
     * @return true if the request is made on behalf of a logged-in user.
     */
    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    public int getBlockLevel() {
        return blockLevel;
    }

    public void setBlockLevel(int blockLevel) {
        this.blockLevel = blockLevel;
    }

    @Override
    public String toString() {
        return toCurl();
    }

    /**
     * Headers are listed in HashMap order, and the body is decoded with the platform default
     * charset.
     */
    public String toCurl() {
        StringBuilder sb = new StringBuilder();
        sb.append("curl -D -");

        sb.append(" -X ").append(method.name());
        sb.append(" '").append(escape(getUrl(), '\'')).append("'");

        for (Map.Entry<String, String> pair : getHeaders().entrySet()) {
            sb.append("\\\n -H '");
            sb.append(escape(pair.getKey(), '\''));
            sb.append(": ");
            sb.append(escape(pair.getValue(), '\''));
            sb.append("'");
        }

        if (requestBody != null) {
            sb.append("\\\n -d '");
            sb.append(escape(new String(requestBody), '\''));
            sb.append("'");
        }
        return sb.toString();
    }

    private String escape(String str, char q) {
        // Each quote character closes the quoted string, adds a backslash-escaped quote and
        // reopens it, e.g. it's becomes it'\''s.
        if (str.indexOf(q) > -1) {
            String src = String.valueOf(q);
            String dest = q + "\\" + q + q;
            str = str.replace(src, dest);
        }
        return str;
    }

    public ExecutionInfo getExecutionInfo() {
        return executionInfo;
    }

    /**
     * Get the request timeout.
     * @return timeout value in milliseconds.
     */
    public int getTimeout() {
        return timeout;
    }

    /**
     * Set the request timeout.
     * @param timeout timeout value in milliseconds.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Get the maximum retry count value.
     */
    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Set the maximum amount of retry attempts.
     * @param maxRetries a number of retry attempts, default: 0
     */
    public void setRetryCount(int maxRetries) {
        this.retryCount = maxRetries;
    }

    /**
     * Get retry backoff factor.
     */
    public float getRetryBackoffFactor() {
        return retryBackoffFactor;
    }

    /**
     * Set the retry backoff factor.
     * @param backoffFactor multiplier applied to the sleep time after each retry, default: 1
     */
    public void setRetryBackoffFactor(float backoffFactor) {
        this.retryBackoffFactor = backoffFactor;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public long getCacheTtl()
    {
        return cacheTtl;
    }

    public String getPostCacheIdentifier() {
        return postCacheIdentifier;
    }

    public void setPostCacheIdentifier(String postCacheIdentifier) {
        this.postCacheIdentifier = postCacheIdentifier;
    }
}
