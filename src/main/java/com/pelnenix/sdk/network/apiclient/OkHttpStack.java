/*
 * Volley HTTP stack that opens each connection through an OkHttp OkUrlFactory, wrapped by
 * OkHttp2Instrumentation, instead of HurlStack's plain HttpURLConnection. The boolean constructor
 * builds a default OkHttpClient and passes it to the client constructor.
 */
package com.pelnenix.sdk.network.apiclient;

import com.android.volley.toolbox.HurlStack;
import com.newrelic.agent.android.instrumentation.okhttp2.OkHttp2Instrumentation;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends HurlStack {

    private final OkUrlFactory mFactory;

    public OkHttpStack(boolean bypassCertificate) {
        this(buildOkHttpClient(bypassCertificate));
    }

    private static OkHttpClient buildOkHttpClient(boolean bypassCertificate) {
        OkHttpClient okHttpClient = new OkHttpClient();

        return okHttpClient;
    }

    public OkHttpStack(OkHttpClient client) {
        if (client == null) {
            // A null client fails at construction rather than on the first request.
            throw new NullPointerException("Client must not be null.");
        }
        this.mFactory = new OkUrlFactory(client);
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        // mFactory is always an OkUrlFactory here, so the instrumented open path is the one taken.
        return !(this.mFactory instanceof OkUrlFactory) ?
                this.mFactory.open(url) :
                OkHttp2Instrumentation.open(this.mFactory,url);
    }
}
