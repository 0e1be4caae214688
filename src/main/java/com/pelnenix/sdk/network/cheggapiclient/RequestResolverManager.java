/*
 * Makes sure that only one recovery run per resolver is in flight for authenticated requests that
 * cannot proceed, such as before a call or after an error, and queues every caller that needs that
 * resolver. The first caller queued on a resolver starts it with this manager as its callback.
 * Later callers only join the queue. When the resolver reports back, the whole queue is removed
 * and each waiting callback is told of success or failure in FIFO order. Cancellation removes
 * callbacks by tag or all at once and tells each one it was cancelled. The queue map is shared
 * state, and the methods that touch it are synchronized.
 */
package com.pelnenix.sdk.network.cheggapiclient;

import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RequestResolverManager implements RequestResolver.ResolverResultCallback {
    private static final String TAG = "PelnenixAuth";
    /**
     * Presence of a key means that resolver is currently running; its queue lists every caller
     * waiting on it.
     */
    private final Map<RequestResolver, Queue<ResolveResultCallback>> resolver2RequestQueue;
    /**
     * Built lazily on first use from the injector and then reused; sorted by ascending block
     * level.
     */
    private List<RequestResolver> resolvers;

    @Inject
    public RequestResolverManager() {
        resolver2RequestQueue = new HashMap<>();
    }

    /**
     * Picks the lowest-level resolver whose block level exceeds the request's and that accepts it;
     * e.g. a request at level 1 with resolvers at 0, 2 and 5 goes to the level-2 resolver if it
     * can resolve it, otherwise to level 5. Returns true whenever the callback was queued, even if
     * the resolver was already running, and false for unauthenticated or unmatched requests.
     */
    public <RESPONSE> boolean resolveRequest(APIRequest<RESPONSE> request, ResolveResultCallback callback) {
        if (!request.isAuthenticated()) return false;
        for (RequestResolver resolver : getResolvers()) {
            if (request.getBlockLevel() < resolver.getBlockLevel() && resolver.canResolveRequest(request)) {
                Logger.tag(TAG).d("enqueued request for resolving: %s", request.getUrl());
                if (enqueueRequest(callback, resolver)) {
                    Logger.tag(TAG).d("started resolving request: %s", request.getUrl());
                    resolver.resolveRequest(request, this);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Synchronized so concurrent first calls build and sort the list only once.
     */
    private synchronized List<RequestResolver> getResolvers() {
        if (resolvers == null) {
            resolvers = new ArrayList<>(PelnenixSdk.getInjector().getRequestResolvers());
            Collections.sort(resolvers, (resolver, resolver1) -> resolver.getBlockLevel() - resolver1.getBlockLevel());
        }
        return resolvers;
    }

    // Returns true only for the first callback queued on a resolver, which then starts resolving.
    private synchronized boolean enqueueRequest(ResolveResultCallback callback, RequestResolver resolver) {
        boolean shouldStartResolving = false;
        Queue<ResolveResultCallback> requestCallbackQueue = resolver2RequestQueue.get(resolver);
        if (requestCallbackQueue == null) {
            shouldStartResolving = true;
            requestCallbackQueue = new LinkedList<>();
            resolver2RequestQueue.put(resolver, requestCallbackQueue);
        }
        requestCallbackQueue.add(callback);
        return shouldStartResolving;
    }

    /**
     * Same selection as resolveRequest but uses canResolveResponse with the error; a request
     * already resolving will join the existing queue instead of starting a second run.
     */
    public <RESPONSE> boolean resolveResponse(APIRequest<RESPONSE> request, APIError error, ResolveResultCallback callback) {
        if (!request.isAuthenticated()) return false;
        for (RequestResolver resolver : getResolvers()) {
            if (request.getBlockLevel() < resolver.getBlockLevel() && resolver.canResolveResponse(request, error)) {
                Logger.tag(TAG).d("can resolve response for request: %s", request.getUrl());
                if (enqueueRequest(callback, resolver)) {
                    Logger.tag(TAG).d("started resolving response for request: %s", request.getUrl());
                    resolver.resolveResponse(error, this);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResolveSuccess(RequestResolver resolver) {
        // Every caller queued on this resolver is notified, not only the one that started it.
        dequeueResolvedRequests(resolver, ResolveResultCallback::onResolveSuccess);
    }

    @Override
    public void onResolveFailure(RequestResolver resolver, PelnenixAPIError error) {
        dequeueResolvedRequests(resolver, callback -> callback.onResolveFailure(error));
    }

    /**
     * Notifies and drops every callback with this tag in every queue, then removes emptied queues,
     * so the next enqueue on that resolver counts as first and starts resolving again.
     */
    public synchronized void cancelRequest(String requestTag) {
        Iterator<Map.Entry<RequestResolver, Queue<ResolveResultCallback>>> iterator = resolver2RequestQueue.entrySet().iterator();
        while (iterator.hasNext()) {
            Queue<ResolveResultCallback> queue = iterator.next().getValue();
            Iterator<ResolveResultCallback> queueIterator = queue.iterator();
            while (queueIterator.hasNext()) {
                ResolveResultCallback callback = queueIterator.next();
                if (requestTag.equals(callback.getRequestTag())) {
                    callback.onRequestCanceled();
                    queueIterator.remove();
                }
            }
            if (queue.isEmpty()) {
                iterator.remove();
            }
        }
    }

    /**
     * Each waiting callback is told it was cancelled before the map is cleared; resolvers still
     * running will later find no queue and notify no one.
     */
    public synchronized void cancelAllRequests() {
        Iterator<Queue<ResolveResultCallback>> iterator = resolver2RequestQueue.values().iterator();
        while (iterator.hasNext()) {
            Queue<ResolveResultCallback> queue = iterator.next();
            for (ResolveResultCallback callback : queue) {
                callback.onRequestCanceled();
            }
        }
        resolver2RequestQueue.clear();
    }

    /**
     * The queue is removed from the map before callbacks run, so a caller re-enqueueing from
     * inside a callback starts a fresh resolution rather than joining the finished one.
     */
    private synchronized void dequeueResolvedRequests(RequestResolver resolver, CallResolveResultCallback callResolveListener) {
        Queue<ResolveResultCallback> queue = resolver2RequestQueue.remove(resolver);
        if (queue != null) {
            while (!queue.isEmpty()) {
                callResolveListener.call(queue.remove());
            }
        }
    }

    private interface CallResolveResultCallback {
        void call(ResolveResultCallback resolveResultCallback);
    }

    /**
     * The tag groups callbacks so cancelRequest can find them; exactly one of the three methods is
     * called per queued callback.
     */
    public static abstract class ResolveResultCallback {
        private final String requestTag;

        public ResolveResultCallback(String requestTag) {
            this.requestTag = requestTag;
        }

        public String getRequestTag() {
            return requestTag;
        }

        public abstract void onResolveSuccess();

        public abstract void onResolveFailure(APIError error);

        public abstract void onRequestCanceled();
    }
}
