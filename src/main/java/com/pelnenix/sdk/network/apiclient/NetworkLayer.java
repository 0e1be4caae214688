/*
 * Owns the Volley RequestQueue that SDK API requests go through. submitRequest wraps each
 * APIRequest in a VolleyRequest with its own retry policy, and results reach callbacks through an
 * ExecutorDelivery over the injected MainThreadExecutor. The queue is built first but starts only
 * once PerimeterX reports ready, or at once when PerimeterX is disabled. Cancellations reach
 * callbacks through onRequestFinished.
 */
package com.pelnenix.sdk.network.apiclient;

import android.content.Context;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.DiskBasedCache;
import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.perimeterx.msdk.ManagerReadyCallback;
import com.perimeterx.msdk.NewHeadersCallback;
import com.perimeterx.msdk.PXManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Entry point to the network layer.
 */
@Singleton
public class NetworkLayer implements RequestQueue.RequestFinishedListener<Object> {
    /**
     * Number of Volley network dispatcher threads, so up to five requests run at once.
     */
    private static final int THREAD_POOL_SIZE = 5;
    private static final int MAX_CACHE_SIZE_IN_BYTES = 100 * 1024 * 1024; // 100MB
    private RequestQueue networkLayer;

    @Inject
    protected NetworkLayer(Context context, MainThreadExecutor executor, Network network, AppSettings appBuildConfig) {
        // Order matters: initPerimeterX may start networkLayer immediately, so the queue must
        // exist first.
        setNetwork(context, executor, network);
        initPerimeterX(context, appBuildConfig);
    }

    protected void setNetwork(Context context, MainThreadExecutor executor, Network network) {
        // The disk cache lives in the app's cache directory, which Android may clear when storage
        // runs low.
        DiskBasedCache cache = new DiskBasedCache(context.getCacheDir(), MAX_CACHE_SIZE_IN_BYTES);
        // ExecutorDelivery runs the delivery callbacks on the injected executor rather than on the
        // network threads.
        networkLayer = new RequestQueue(cache, network, THREAD_POOL_SIZE, new ExecutorDelivery(executor));
        networkLayer.addRequestFinishedListener(this);
    }


    private void initPerimeterX(Context context, AppSettings appBuildConfig){
        boolean isPerimeterEnabled = ConfigRegistry.getFoundation().getPerimeterX() != null &&
                ConfigRegistry.getFoundation().getPerimeterX().getEnabled();
        if(isPerimeterEnabled){
            Logger.d("PERIMETERX: starting PXManager");

            Map<String, String> customParams = new HashMap<>();
            customParams.put("custom_param1", "Android");
            // These custom parameters tag the PerimeterX session with the platform, the API base
            // URL and the environment name from AppSettings.
            customParams.put("custom_param2", appBuildConfig.getApiBaseUrl());
            customParams.put("custom_param3", appBuildConfig.getEnvironmentName());

            PXManager.getInstance()
                    .setCustomParameters(customParams)
                    //Log the headers provided by the new headers callback
                    .setNewHeadersCallback((NewHeadersCallback) headers -> {
                            Logger.d("PERIMETERX: NewHeadersCallback:onNewHeaders: X-PX-AUTHORIZATION: "+headers.get("X-PX-AUTHORIZATION"));
                    })
                    //Start the request queue once the manager is ready
                    .setManagerReadyCallback((ManagerReadyCallback) headers -> {
                        Logger.d("PERIMETERX: ManagerReadyCallback:onManagerReady: X-PX-AUTHORIZATION: "+headers.get("X-PX-AUTHORIZATION"));
                        // On the PerimeterX path the queue starts only here. Requests submitted
                        // earlier wait in the queue, and if this callback never fires, no request
                        // is dispatched.
                        networkLayer.start();
                    })
                    .setBackButtonDisabled(true)
                    //Start the PXManager with application context and PerimeterX App Id
                    .start(context.getApplicationContext(), ConfigRegistry.getFoundation().getPerimeterX().getAppId());
        } else {
            networkLayer.start();
        }
    }

    public <RESPONSE> void submitRequest(APIRequest<RESPONSE> request, APIRequestCallback<RESPONSE> callback) {
        Logger.d("submitted request:\n%s", request.toCurl());
        VolleyRequest volleyRequest = new VolleyRequest(request, callback);
        // Each request carries its own timeout, retry count and backoff factor.
        APIRetryPolicy retryPolicy = new APIRetryPolicy(request.getTimeout(), request.getRetryCount(), request.getRetryBackoffFactor());
        volleyRequest.setRetryPolicy(retryPolicy);
        networkLayer.add(volleyRequest);
    }

    /**
     * Adapts the result to NetworkResult: success passes null for rawJson, and each error is
     * converted through PelnenixAPIError into an AuthErrorMapper.AuthError.
     */
    public <RESPONSE> void submitRequest(APIRequest<RESPONSE> request, final NetworkResult<RESPONSE> callback){
        submitRequest(request, new APIRequestCallback<RESPONSE>() {
            @Override
            public void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
                callback.onSuccess(response, null);
            }

            @Override
            public void onError(ExecutionInfo executionInfo, APIError error) {
                AuthErrorMapper.AuthError authError = AuthErrorMapper.fromPelnenixApiError(new PelnenixAPIError(error));
                callback.onError(authError);
            }
        });
    }

    /**
     * This method runs the request and blocks the calling thread until request is finished.
     * As network call is made synchronously and there is a lot of sync stuff, please use caution
     * while calling this method from main thread.
     *
     * @param request The request to execute
     * @param <RESPONSE> type of the response
     * @return response of the call if no error happened
     * @throws APIError if any error happened during execution
     */
    public <RESPONSE> RESPONSE executeRequest(APIRequest<RESPONSE> request) throws APIError{
        // The future is itself the callback and uses the request's timeout. Results reach it
        // through the delivery executor, so a call made on the thread that executor runs on cannot
        // receive the result before get() gives up with a TimeoutError.
        RequestFuture<RESPONSE> callback = new RequestFuture<RESPONSE>(request.getTimeout());
        submitRequest(request, callback);
        return callback.get();
    }

    public void cancelRequest(final String tag){
        networkLayer.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // Casts every queued request to VolleyRequest. A null tag throws here, and
                // requests whose own tag is null never match.
                return tag.equals(((VolleyRequest)request).getRequestTag());
            }
        });
    }

    public void cancelAllRequests(){
        networkLayer.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                return true;
            }
        });
    }

    @Override
    public void onRequestFinished(Request<Object> request) {
        // Volley reports canceled requests as finished without delivering them, so this forwards
        // the cancel to the request's callback. The cast relies on submitRequest being the only
        // way requests enter the queue.
        if(request.isCanceled()){
            VolleyRequest<Object> r = (VolleyRequest<Object>)request;
            r.getCallback().onCanceled(r.getExecutionInfo());
        }
    }

    public void clearCache() {
        networkLayer.getCache().clear();
    }
}
