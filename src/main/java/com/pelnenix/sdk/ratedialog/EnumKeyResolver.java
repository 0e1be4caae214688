/*
 * Scans an EnumMap in enum declaration order and returns the toString of the first constant with a
 * positive count, or null for a null map or no positive counts.
 */
package com.pelnenix.sdk.ratedialog;

import java.util.EnumMap;
import java.util.Map;

import javax.inject.Singleton;

/**
 * Resolves the first key whose count is positive.
 */
@Singleton
public class EnumKeyResolver<E extends Enum<E>> implements KeyResolver<E> {
    @Override
    public String resolveKey(EnumMap<E, Integer> counts) {
        if (counts != null) {
          for (Map.Entry<E, Integer> entry : counts.entrySet()) {
            if (entry.getValue() > 0) {
              return entry.getKey().toString();
            }
          }
        }
        return null;
      }
}
