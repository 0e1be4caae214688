/*
 * Immutable settings made of an enabled flag, a required token and a map of extra values, which
 * Gson reads and writes under the JSON names in @SerializedName. All three fields are final and
 * set once in a constructor, and there are no setters.
 */
package com.pelnenix.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class NewRelicConfig {

   @SerializedName("isEnabled")
   private final boolean isEnabled;
   @SerializedName("token")
   private final String token;
   @SerializedName("additionalProperties")
   private final Map<String,Object> additionalProperties;

   public NewRelicConfig(boolean isEnabled, String token, Map<String, ? extends Object> additionalProperties) {
      // The Kotlin runtime check throws on a null token before any field is assigned, so objects
      // built through this constructor never hold a null token.
      Intrinsics.checkParameterIsNotNull(token, "token");
      this.isEnabled = isEnabled;
      this.token = token;
      // The unchecked cast keeps the caller's map itself, not a copy, so later changes to it show
      // through getAdditionalProperties, and a null map is not rejected.
      this.additionalProperties = (Map<String,Object>) additionalProperties;
   }

   // Default-argument constructor: bit 0 of the mask means isEnabled was omitted and defaults to false.
   public NewRelicConfig(boolean isEnabled, String token, Map additionalProperties, int defaultsMask, DefaultConstructorMarker marker) {
      this((defaultsMask & 1) != 0 ? false : isEnabled, token, additionalProperties);
   }

   public final boolean isEnabled() {
      return this.isEnabled;
   }

   public final String getToken() {
      return this.token;
   }

   public final Map<String,Object> getAdditionalProperties() {
      return this.additionalProperties;
   }
}
