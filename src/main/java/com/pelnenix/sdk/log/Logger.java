/*
 * Static facade over Timber: each level method passes its message, arguments and throwable
 * straight to Timber, and the trees planted through setBehaviour receive the output. The
 * argument-free v, d and i overloads instead log the source location of whoever called them.
 */
package com.pelnenix.sdk.log;

import timber.log.Timber;

public final class Logger {

  public static void setBehaviour(Timber.Tree behaviour) {
    // Planting adds to the trees already planted, so each planted tree receives every later log
    // call.
    Timber.plant(behaviour);
  }

  public static Timber.Tree tag(String tag) {
    // Timber uses this tag only for the next log call made on the current thread.
    return Timber.tag(tag);
  }

  public static void v() {
    Timber.v(getCodeLine());
  }

  public static void v(String message, Object... args) {
    Timber.v(message, args);
  }

  public static void v(Throwable t, String message, Object... args) {
    Timber.v(t, message, args);
  }

  public static void v(Throwable t) {
    Timber.v(t);
  }

  public static void d() {
    Timber.d(getCodeLine());
  }

  public static void d(String message, Object... args) {
    Timber.d(message, args);
  }

  public static void d(Throwable t, String message, Object... args) {
    Timber.d(t, message, args);
  }

  public static void d(Throwable t) {
    Timber.d(t);
  }

  public static void i() {
    Timber.i(getCodeLine());
  }

  public static void i(String message, Object... args) {
    Timber.i(message, args);
  }

  public static void i(Throwable t, String message, Object... args) {
    Timber.i(t, message, args);
  }

  public static void i(Throwable t) {
    Timber.i(t);
  }

  public static void w(String message, Object... args) {
    Timber.w(message, args);
  }

  public static void w(Throwable t, String message, Object... args) {
    Timber.w(t, message, args);
  }

  public static void w(Throwable t) {
    Timber.w(t);
  }

  public static void e(String message, Object... args) {
    Timber.e(message, args);
  }

  public static void e(Throwable t, String message, Object... args) {
    Timber.e(t, message, args);
  }

  public static void e(Throwable t) {
    Timber.e(t);
  }

  public static void wtf(String message, Object... args) {
    Timber.wtf(message, args);
  }

  public static void wtf(Throwable t, String message, Object... args) {
    Timber.wtf(t, message, args);
  }

  public static void wtf(Throwable t) {
    Timber.wtf(t);
  }

  private static String getCodeLine() {
    // Index 0 is getCodeLine itself and index 1 is the Logger method, so index 2 is its caller,
    // rendered like "com.example.Foo.bar(Foo.java:42)".
    return new Throwable().getStackTrace()[2].toString();
  }
}
