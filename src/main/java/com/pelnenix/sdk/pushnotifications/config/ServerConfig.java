/*
 * Pairs a server's push listener with its server type; both fields are public and mutable.
 */
package com.pelnenix.sdk.pushnotifications.config;

import com.pelnenix.sdk.pushnotifications.listener.PushListener;

public class ServerConfig {
  public PushListener listener;
  public ServerType serverType;
}
