/*
 * Singleton HTTP client front end. Before each submit it stamps the request with the base URL,
 * auth and session headers, an access token for authenticated requests and an optional User-Agent.
 * Each request first goes to RequestResolverManager, and only if the resolver does not take it
 * does it go to the network layer. On a network error the resolver gets a second chance; if it
 * resolves the problem, the whole submit runs again. The callback core is wrapped as
 * NetworkResult, Observable, Single, Completable and blocking forms. The user-agent parts are
 * static, so they are shared by all instances and the last constructed client sets them.
 */
package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.appconfig.AppSettings;
import com.pelnenix.sdk.appconfig.ClientInfo;
import com.pelnenix.sdk.appconfig.ConfigRegistry;
import com.pelnenix.sdk.auth.AuthErrorMapper;
import com.pelnenix.sdk.auth.TokenResponse;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIErrorReason;
import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.apiclient.APIRequestCallback;
import com.pelnenix.sdk.network.apiclient.ExecutionInfo;
import com.pelnenix.sdk.network.apiclient.MainThreadExecutor;
import com.pelnenix.sdk.network.apiclient.NetworkLayer;
import com.pelnenix.sdk.network.apiclient.NetworkResult;
import com.pelnenix.sdk.network.apiclient.RequestFuture;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class PelnenixAPIClient {

    /**
     * Carries the same session id as the session header, but only when the foundation config
     * enables it.
     */
    private static final String PELNENIX_MOBILE_APP_SESSIONID_HEADER = "X_PELNENIX_MOBILE_APP_SESSIONID";
    private static final String PELNENIX_DEVICEID_HEADER = "X-PELNENIX-DEVICEID";
    private static final String PELNENIX_SESSIONID_HEADER = "X-PELNENIX-SESSIONID";
    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String TAG = "PelnenixAPIClient";

    /**
     * These static defaults are replaced as soon as a client is constructed.
     */
    protected static String appName = "PelnenixSDK";
    protected static String appVersion = "10.0.13";
    protected static String httpAgent = "(Unknown)";
    /**
     * Starts as false and is set from config on each construction, so the custom User-Agent stays
     * off until a config enables it.
     */
    protected static boolean enableCustomUserAgent;

    protected final NetworkLayer networkLayer;
    private final RequestResolverManager requestResolverManager;
    private final MainThreadExecutor executor;
    protected final ClientInfo config;
    protected final TokenResponse accessTokenProvider;

    @Inject
    public PelnenixAPIClient(NetworkLayer networkLayer, RequestResolverManager requestResolverManager,
                          MainThreadExecutor executor, ClientInfo config, AppSettings appBuildConfig,
                          @Named("oauth_access_token") TokenResponse accessTokenProvider) {
        this.networkLayer = networkLayer;
        this.requestResolverManager = requestResolverManager;
        this.executor = executor;
        this.config = config;
        this.accessTokenProvider = accessTokenProvider;
        // This runs on each construction and overwrites the static user-agent state for every
        // instance.
        initUserAgent(appBuildConfig);
    }

    public static boolean isEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static void setAppName(String appName) {
        PelnenixAPIClient.appName = appName;
    }

    public static void setAppVersion(String appVersion) {
        PelnenixAPIClient.appVersion = appVersion;
    }

    public static void setHttpAgent(String httpAgent) {
        PelnenixAPIClient.httpAgent = httpAgent;
    }

    public static void enableCustomUserAgent(boolean enable) {
        enableCustomUserAgent = enable;
    }

    private void initUserAgent(AppSettings appBuildConfig) {
        // The name and version slots of the user agent are filled from the settings' API base URL
        // and environment name.
        setAppName(appBuildConfig.getApiBaseUrl());
        setAppVersion(appBuildConfig.getEnvironmentName());
        // Only the text from the first '(' onward of the http.agent property is kept. For example,
        // "Agent/1.0 (X; Y)" becomes "(X; Y)". Without a '(' the previous value, by default
        // "(Unknown)", stays.
        if (System.getProperty("http.agent") != null && System.getProperty("http.agent").indexOf('(') >= 0) {
            setHttpAgent(System.getProperty("http.agent").substring(System.getProperty("http.agent").indexOf('(')));
        }
        // The flag is true only when the foundation config, its nested section and that section's
        // flag are all present and the flag is set.
        enableCustomUserAgent(ConfigRegistry.getFoundation() != null &&
                ConfigRegistry.getFoundation().getPerimeterX() != null &&
                ConfigRegistry.getFoundation().getPerimeterX().getEnableCustomUserAgent());
    }

    /**
     * Customization runs before the resolver so that a request parked by the resolver already has
     * its headers. If resolveRequest returns true, the resolver owns the request and reports back
     * through the resolve callback. Otherwise the request goes to the network.
     */
    public <RESPONSE> void submitRequest(APIRequest<RESPONSE> request, final APIRequestCallback<RESPONSE> callback) {
        addRequestCustomization(request);
        if (!requestResolverManager.resolveRequest(request, createResolveResultCallback(request, callback))) {
            networkLayer.submitRequest(request, createVerifyResponseCallback(request, callback));
        }
    }

    /**
     * Adapts the callback to NetworkResult. Errors are wrapped and mapped through AuthErrorMapper,
     * and success passes null as the next page.
     */
    public <RESPONSE> void submitRequest(APIRequest<RESPONSE> request, final NetworkResult<RESPONSE> callback) {
        submitRequest(request, new APIRequestCallback<RESPONSE>() {
            @Override
            public void onError(ExecutionInfo executionInfo, APIError error) {
                PelnenixAPIError checggAPIError = new PelnenixAPIError(error);
                callback.onError(AuthErrorMapper.fromPelnenixApiError(checggAPIError));
            }

            @Override
            public void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
                callback.onSuccess(response, null);
            }
        });
    }

    /**
     * Each subscription submits the request again. It emits one value and then completes, and it
     * drops results that arrive after disposal.
     */
    public <RESPONSE> Observable<RESPONSE> submitRequest(APIRequest<RESPONSE> request) {
        return Observable.create(emitter ->
                submitRequest(request, new APIRequestCallback<RESPONSE>() {
                    @Override
                    public void onError(ExecutionInfo executionInfo, APIError error) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new PelnenixAPIError(error));
                    }

                    @Override
                    public void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onNext(response);
                        emitter.onComplete();
                    }
                }));
    }

    /**
     * Unlike the Observable and Completable forms, errors pass through as the raw APIError without
     * PelnenixAPIError wrapping.
     */
    public <RESPONSE> Single<RESPONSE> submitRequestSingle(APIRequest<RESPONSE> request) {
        return Single.create(emitter ->
                submitRequest(request, new APIRequestCallback<RESPONSE>() {
                    @Override
                    public void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onSuccess(response);
                    }

                    @Override
                    public void onError(ExecutionInfo executionInfo, APIError error) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(error);
                    }
                }));
    }

    /**
     * The response value is dropped, and only success or a wrapped PelnenixAPIError reaches the
     * subscriber.
     */
    public <RESPONSE> Completable submitRequestCompletable(APIRequest<RESPONSE> request) {
        return Completable.create(emitter ->
                submitRequest(request, new APIRequestCallback<RESPONSE>() {
                    @Override
                    public void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(ExecutionInfo executionInfo, APIError error) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        emitter.onError(new PelnenixAPIError(error));
                    }
                }));
    }

    /**
     * Chosen over the APIRequest overload for PelnenixAPIRequest arguments, so the result is
     * unwrapped and the next page passed on.
     */
    public <RESPONSE> void submitRequest(PelnenixAPIRequest<RESPONSE> request, final NetworkResult<RESPONSE> callback) {
        // Because this callback type works with PelnenixApiResponse, both the inner result and the
        // pagination token can be taken out on success.
        submitRequest(request, new PelnenixAPIRequestCallback<RESPONSE>() {
            @Override
            public void onError(ExecutionInfo executionInfo, PelnenixAPIError error) {
                callback.onError(AuthErrorMapper.fromPelnenixApiError(error));
            }

            @Override
            public void onResponse(ExecutionInfo executionInfo, PelnenixApiResponse<RESPONSE> response) {
                callback.onSuccess(response.getResult(), response.getNextPage());
            }
        });
    }

    /**
     * The future is built with the request's timeout and serves as the callback, so get() waits
     * for the outcome and throws the APIError on failure.
     */
    public <RESPONSE> RESPONSE executeRequest(APIRequest<RESPONSE> request) throws APIError {
        RequestFuture<RESPONSE> future = new RequestFuture<>(request.getTimeout());
        submitRequest(request, future);
        return future.get();
    }


    /**
     * Both layers are cancelled because a tagged request may be waiting in the resolver or already
     * in flight.
     */
    public void cancelRequest(String tag) {
        requestResolverManager.cancelRequest(tag);
        networkLayer.cancelRequest(tag);
    }

    public void cancelAllRequests() {
        requestResolverManager.cancelAllRequests();
        networkLayer.cancelAllRequests();
    }

    /**
     * Successful responses pass straight through, including the background-thread hook. Only
     * errors are routed back through the resolver.
     */
    private <RESPONSE> APIRequestCallback<RESPONSE> createVerifyResponseCallback(final APIRequest<RESPONSE> request, final APIRequestCallback<RESPONSE> callback) {
        return new APIRequestCallback<RESPONSE>() {
            @Override
            public void onResponse(ExecutionInfo executionInfo, RESPONSE response) {
                callback.onResponse(executionInfo, response);
            }

            @Override
            public void onError(ExecutionInfo executionInfo, APIError error) {
                // If the resolver takes the error, the original callback hears nothing until
                // resolution ends in either a retry or a failure.
                if (!requestResolverManager.resolveResponse(request, error, createResolveResultCallback(request, callback))) {
                    callback.onError(executionInfo, error);
                }
            }

            @Override
            public void onResponseInBackgroundThread(ExecutionInfo executionInfo, RESPONSE response) {
                callback.onResponseInBackgroundThread(executionInfo, response);
            }
        };
    }

    /**
     * The callback carries the request's tag and ties a resolver outcome back to this request and
     * its caller.
     */
    private <RESPONSE> RequestResolverManager.ResolveResultCallback createResolveResultCallback(final APIRequest<RESPONSE> request, final APIRequestCallback<RESPONSE> callback) {
        return new RequestResolverManager.ResolveResultCallback(request.getRequestTag()) {
            @Override
            public void onResolveSuccess() {
                // The retry re-enters the full submit, so customization runs again. For example, a
                // refreshed access token is read anew, and the resolver can step in again.
                PelnenixAPIClient.this.submitRequest(request, callback);
            }

            @Override
            public void onResolveFailure(APIError error) {
                // Failures are posted through the main-thread executor, not delivered on the
                // resolver's thread.
                PelnenixAPIClient.this.executor.execute(() -> callback.onError(request.getExecutionInfo(), error));
            }

            @Override
            public void onRequestCanceled() {
                // Cancellation is reported to the caller as an APIError with reason
                // RequestCanceled.
                onResolveFailure(new APIError(APIErrorReason.RequestCanceled));
            }
        };
    }

    protected void addRequestCustomization(APIRequest<?> request) {
        // The base URL is overwritten on every submit, including resubmits after resolution.
        request.setBaseUrl(config.getFoundation().getBaseOdinUrl());
        // An Authorization header already set by the caller is kept. Only when it is absent does
        // the secondary key fill it.
        if (!request.getHeaders().containsKey("Authorization")) {
            request.setHeader("Authorization", config.getSecondaryKey());
        }
        request.setHeader(PELNENIX_DEVICEID_HEADER, config.getDeviceId());
        request.setHeader(PELNENIX_SESSIONID_HEADER, config.getSessionId());
        // The Boolean is null-checked first, so a missing setting counts as disabled.
        if (config.getFoundation().getIsMobileAppSessionIdHeaderEnabled() != null && config.getFoundation().getIsMobileAppSessionIdHeaderEnabled()) {
            request.setHeader(PELNENIX_MOBILE_APP_SESSIONID_HEADER, config.getSessionId());
        }
        if (request.isAuthenticated()) {
            // The token is read from the provider on each submit and set even when it is empty, in
            // which case only a warning is logged.
            String accessToken = accessTokenProvider.getAccessToken();
            request.setHeader("access_token", accessToken);
            if (isEmpty(accessToken)) {
                Logger.tag(TAG).w("%s - should be authenticated but %s is empty", request.getUrl(), "access_token");
            } else {
                Logger.tag(TAG).i("%s - %s is set", request.getUrl(), "access_token");
            }
        } else {
            // For unauthenticated requests an existing access_token header is only logged as a
            // warning and is not removed.
            String accessToken = (String) request.getHeaders().get("access_token");
            if (isEmpty(accessToken)) {
                Logger.tag(TAG).i("%s - not authenticated", request.getUrl());
            } else {
                Logger.tag(TAG).w("%s - shouldn't be authenticated but %s is set", request.getUrl(), "access_token");
            }
        }
        // User-Agent is set only while the static flag is on.
        if (enableCustomUserAgent) {
            request.setHeader(USER_AGENT_HEADER, getUserAgent());
        }
    }

    /**
     * With the defaults this gives "PelnenixSDK/10.0.13 (Unknown)".
     */
    public String getUserAgent() {
        return String.format("%s/%s %s", appName, appVersion, httpAgent);
    }

    public ClientInfo getConfig() {
        return config;
    }

}
