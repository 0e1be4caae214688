package com.pelnenix.prep.common.request;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugProbesKt;
import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.apiclient.APIRequestCallback;
import com.pelnenix.sdk.network.apiclient.ExecutionInfo;
import com.pelnenix.sdk.network.bff.BFFAdapter;
import com.pelnenix.sdk.network.bff.models.GraphqlQuery;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;

public final class GraphqlRequestSender {

    // Suspends until the request completes, then resumes with the response or the error
    public static final <T> Object sendGraphqlRequest(BFFAdapter bFFAdapter, GraphqlQuery graphqlQuery, String str, Class<T> cls, boolean forceRefresh, Continuation<? super PelnenixApiResponse<T>> continuation) {
        // The intercepted continuation resumes on the caller's dispatcher. SafeContinuation throws
        // if the callback tries to resume a second time.
        final SafeContinuation safeContinuation = new SafeContinuation(IntrinsicsKt.intercepted(continuation));
        PelnenixAPIRequest createAPIRequest = bFFAdapter.createAPIRequest(graphqlQuery, str, cls, forceRefresh);
        bFFAdapter.getApiClient().submitRequest((APIRequest) createAPIRequest, (APIRequestCallback) new APIRequestCallback() {
            @Override
            public void onResponse(ExecutionInfo info, Object response) {
                // This is an unchecked cast, so a response of the wrong generic type only fails
                // where its data is used.
                handleResponse(info, (PelnenixApiResponse) response);
            }

            public void handleResponse(ExecutionInfo executionInfo, PelnenixApiResponse<T> response) {
                Intrinsics.checkParameterIsNotNull(executionInfo, "executionInfo");
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The response is delivered as a success value, even when its content reports a
                // problem.
                safeContinuation.resumeWith(Result.e(response));
            }

            @Override
            public void onError(ExecutionInfo executionInfo, APIError error) {
                Intrinsics.checkParameterIsNotNull(executionInfo, "executionInfo");
                Intrinsics.checkParameterIsNotNull(error, "error");
                // This cast relies on APIError being a Throwable, so it can be logged and
                // rethrown.
                Throwable e = (Throwable) error;
                Logger.e(e);
                // A failure result makes the suspended caller throw this error at its await point.
                safeContinuation.resumeWith(Result.e(ResultKt.createFailure(e)));
            }
        });
        // If the callback already ran synchronously, this returns the result directly or throws
        // the failure. Otherwise it returns COROUTINE_SUSPENDED and the caller resumes later.
        Object result = safeContinuation.getOrThrow();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result;
    }
}
