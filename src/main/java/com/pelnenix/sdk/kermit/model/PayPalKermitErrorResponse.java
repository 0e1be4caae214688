/*
 * Holds an error body, with Gson mapping the snake_case JSON keys onto the two fields.
 */
package com.pelnenix.sdk.kermit.model;

import com.google.gson.annotations.SerializedName;

public class PayPalKermitErrorResponse {

  @SerializedName("error_reason")
  public String errorReason;

  @SerializedName("error_code")
  public int errorCode;
}
