/*
 * Base Timber tree that picks a tag and prefixes each message with the caller's class, method,
 * line and thread. addStackInformation walks the current stack past frames from Timber and from
 * this logging package to find the real call site. The default tag is static, so one setDefaultTag
 * call changes it for every behaviour.
 */
package com.pelnenix.sdk.log;

import android.text.TextUtils;

import timber.log.Timber;

import java.util.Locale;

public abstract class AbstractBehaviour extends Timber.Tree {

  static final String DEFAULT_TAG = "Pelnenix";
  /**
   * Index where the stack walk begins; frames below it are not checked.
   */
  private static final int STACK_CALL_METHOD_INDEX = 7;
  public static final String[] CLASS_PREFIX_STRINGS =
      new String[] {"timber.log.", "com.pelnenix.sdk.log."};

  protected static String defaultTag = DEFAULT_TAG;

  public static void setDefaultTag(String tag) {
    defaultTag = tag;
  }

  static String addStackInformation(String message) {
    try {
      StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
      // Starts as frame 0 so that a stack shorter than the start index still gives a caller. An
      // empty stack makes this index throw, and the exception propagates.
      StackTraceElement caller = stackTrace[0];
      // Walks outward until a frame whose class is outside timber.log. and com.pelnenix.sdk.log. If
      // none is found, the last frame is used; if the stack is shorter than the start index, frame
      // 0 is used.
      for (int i = STACK_CALL_METHOD_INDEX; i < stackTrace.length; i++) {
        caller = stackTrace[i];
        if (isNotLoggerRelated(caller)) {
          break;
        }
      }
      String fullClassName = caller.getClassName();
      // Keeps only the text after the last dot, e.g. "com.example.Foo" gives "Foo"; with no dot,
      // lastIndexOf gives -1, and the whole name is kept.
      final String className =
          fullClassName.substring(fullClassName.lastIndexOf('.') + 1);
      if (message == null) {
        return String.format(
            Locale.US,
            "[%s:%s:%d;%s]",
            className,
            caller.getMethodName(),
            caller.getLineNumber(),
            Thread.currentThread().getName());
      } else {
        return String.format(
            Locale.US,
            "[%s:%s:%d;%s] %s",
            className,
            caller.getMethodName(),
            caller.getLineNumber(),
            Thread.currentThread().getName(),
            message);
      }
    } catch (IndexOutOfBoundsException e) {
      throw e;
    }
  }

  static boolean isNotLoggerRelated(StackTraceElement el) {
    for (String classPrefixString : CLASS_PREFIX_STRINGS) {
      if (el.getClassName().startsWith(classPrefixString)) {
        return false;
      }
    }
    return true;
  }

  protected static String getTag(String tag) {
    // A null or empty tag falls back to the shared defaultTag.
    return TextUtils.isEmpty(tag) ? defaultTag : tag;
  }

  protected static String addDecoration(String message) {
    return addStackInformation(message);
  }
}
