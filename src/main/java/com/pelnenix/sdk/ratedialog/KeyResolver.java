/*
 * Maps per-constant counts to a dialog key; a null key means nothing is shown.
 */
package com.pelnenix.sdk.ratedialog;

import java.util.EnumMap;

public interface KeyResolver<E extends Enum<E>> {
  String resolveKey(EnumMap<E, Integer> counts);
}
