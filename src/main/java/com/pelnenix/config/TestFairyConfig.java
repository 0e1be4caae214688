/*
 * Immutable settings made of an enabled flag, a required token and a map of extra values, which
 * Gson maps to and from the JSON keys given in @SerializedName. Each field is final and assigned
 * once in a constructor, and no setter exists.
 */
package com.pelnenix.config;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public final class TestFairyConfig {
   @SerializedName("isEnabled")
   private final boolean isEnabled;
   @SerializedName("token")
   private final String token;
   @SerializedName("additionalProperties")
   private final Map<String,Object> additionalProperties;

   public TestFairyConfig(boolean isEnabled, String token, Map<String, ? extends Object> additionalProperties) {
      // A null token makes this Kotlin runtime check throw before any field is set, so every
      // instance built here carries a non-null token.
      Intrinsics.checkParameterIsNotNull(token, "token");
      this.isEnabled = isEnabled;
      this.token = token;
      // The map is kept by reference through an unchecked cast, so the caller's later edits appear
      // in getAdditionalProperties, and null passes through unchecked.
      this.additionalProperties = (Map<String,Object>) additionalProperties;
   }

   // Default-argument constructor: bit 0 of the mask means isEnabled was omitted and defaults to false.
   public TestFairyConfig(boolean isEnabled, String token, Map additionalProperties, int defaultsMask, DefaultConstructorMarker marker) {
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
