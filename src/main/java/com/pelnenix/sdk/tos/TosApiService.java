/*
 * Talks to the backend about terms of use. getLatestTos runs on a new background thread. It loads
 * the latest document's metadata, then downloads the terms text and the privacy text from the URLs
 * that metadata contains. The callback is posted to the main thread through MainThreadExecutor.
 * acceptTos posts the accepted document ID with the asynchronous submitRequest. isTosRequiredError
 * checks whether an API error has the shape that signals a TOS is required.
 */
package com.pelnenix.sdk.tos;

import android.os.Process;

import com.pelnenix.sdk.log.Logger;
import com.pelnenix.sdk.network.apiclient.APIError;
import com.pelnenix.sdk.network.apiclient.APIRequest;
import com.pelnenix.sdk.network.apiclient.ExecutionInfo;
import com.pelnenix.sdk.network.apiclient.MainThreadExecutor;
import com.pelnenix.sdk.network.apiclient.Method;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIClient;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequest;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIRequestCallback;
import com.pelnenix.sdk.network.cheggapiclient.PelnenixApiResponse;
import com.pelnenix.sdk.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This service handles requests to backend.
 */
@Singleton
public class TosApiService {
  /**
   * Used in two ways: executeRequest blocks and returns the result, while submitRequest reports
   * through a callback.
   */
  private final PelnenixAPIClient apiClient;
  private final MainThreadExecutor mainThreadExecutor;

  @Inject
  public TosApiService(PelnenixAPIClient apiClient, MainThreadExecutor mainThreadExecutor) {
    this.apiClient = apiClient;
    this.mainThreadExecutor = mainThreadExecutor;
  }

  /**
   * Starts a new thread on each call; its lowered priority keeps the three sequential blocking
   * requests from competing with the UI thread.
   */
  public void getLatestTos(final TosCallback<TosDocument> callback) {
    new Thread(new Runnable() {
      @Override
      public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        fetchLatestTos(callback);
      }
    }).start();
  }

  private void fetchLatestTos(final TosCallback<TosDocument> callback) {
    Logger.d("getting latest TOS from server");
    PelnenixAPIRequest<TosDocument[]> request = new PelnenixAPIRequest<>(Method.GET,
        "v1/tos/_/latest", new TypeToken<PelnenixApiResponse<TosDocument[]>>() {}, false);
    // Caching is turned off so that every call asks the server for the current latest version.
    request.setShouldCacheResponses(false);
    try {
      // Three requests run in order: metadata, terms text, then privacy text. An APIError from any
      // of them skips the rest and reaches the error branch.
      final TosDocument tosDocument = extractLatestTos(apiClient.executeRequest(request).getResult());
      tosDocument.termsText = fetchTosText(tosDocument.termsUrl);
      tosDocument.privacyText = fetchTosText(tosDocument.privacyUrl);
      // Results are delivered through mainThreadExecutor so callbacks can touch views, as
      // TosFragment's tosCallback does.
      mainThreadExecutor.execute(new Runnable() {
        @Override
        public void run() {
          callback.onSuccess(tosDocument);
        }
      });
    } catch (final APIError error) {
      Logger.e("failed to get latest TOS from server due to error:%s", error);
      mainThreadExecutor.execute(new Runnable() {
        @Override
        public void run() {
          callback.onError(new PelnenixAPIError(error));
        }
      });
    }
  }

  private TosDocument extractLatestTos(TosDocument[] result) throws APIError {
    // An empty array counts as an API error, so callers get onError rather than an index failure.
    if (result.length == 0) {
      throw new APIError("latest TOS response is empty");
    }
    // Only the first element of the response array is used; any later entries are ignored.
    TosDocument tosDocument = result[0];
    // Both URLs must be non-empty, because fetchLatestTos downloads text from each one.
    if (Utils.isEmpty(tosDocument.termsUrl) || Utils.isEmpty(tosDocument.privacyUrl)) {
      throw new APIError("latest TOS response doesn't contain url to terms of use");
    }
    return tosDocument;
  }

  private String fetchTosText(String url) throws APIError {
    // Unlike the wrapped PelnenixAPIRequest, this uses the plain APIRequest with String.class, so
    // the response body comes back as raw text, which the fragment embeds in HTML.
    APIRequest<String> request = new APIRequest<>(Method.GET, url, String.class, false);
    request.setShouldCacheResponses(false);
    return apiClient.executeRequest(request);
  }

  public void acceptTos(final int tosDocumentId, final TosCallback<Void> callback) {
    Logger.d("sending accept TOS version:%d request to server", tosDocumentId);
    PelnenixAPIRequest<Void> request = new PelnenixAPIRequest<>(Method.POST,
        "v1/my/tos", new TypeToken<PelnenixApiResponse<Void>>() {}, true);
    request.setBlockLevel(1);

    JsonObject body = new JsonObject();
    // The JSON body looks like {"tosDocumentId": 42} for a document ID of 42.
    body.addProperty("tosDocumentId", tosDocumentId);
    request.setBody(body);
    // The callback is passed straight through; on success the caller receives null because the
    // response carries no value.
    apiClient.submitRequest(request, new PelnenixAPIRequestCallback<Void>() {
      @Override
      public void onResponse(final ExecutionInfo executionInfo, PelnenixApiResponse<Void> result) {
        callback.onSuccess(null);
      }

      @Override
      public void onError(ExecutionInfo executionInfo, final PelnenixAPIError error) {
        Logger.e("failed to accept TOS version:%d in server", tosDocumentId);
        callback.onError(error);
      }
    });
  }

  /**
   * True only for HTTP status 403 whose first listed response error has code "17"; any later
   * errors in the list are not examined.
   */
  public boolean isTosRequiredError(PelnenixAPIError pelnenixApiError) {
    return pelnenixApiError.getStatusCode() == 403 &&
        "17".equals(pelnenixApiError.getResponseErrors()[0].getCode());
  }
}
