/*
 * Lists the four kinds of push server a ServerConfig can name, including UNKNOWN_SERVER.
 */
package com.pelnenix.sdk.pushnotifications.config;

public enum ServerType {
  ADOBE_CAMPAIGN_SERVER,
  AIR_BOP_SERVER,
  PELNENIX_SERVER,
  UNKNOWN_SERVER
}
