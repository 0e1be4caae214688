/*
 * Callback contract for TOS operations, giving either a typed result or a PelnenixAPIError.
 */
package com.pelnenix.sdk.tos;

import com.pelnenix.sdk.network.cheggapiclient.PelnenixAPIError;

public interface TosCallback<T> {
  void onSuccess(T result);

  void onError(PelnenixAPIError pelnenixApiError);
}
