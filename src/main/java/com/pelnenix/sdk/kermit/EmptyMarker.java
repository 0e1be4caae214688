/*
 * Final class with no members, so it carries no state or behavior of its own.
 */
package com.pelnenix.sdk.kermit;

public final class EmptyMarker {
}
