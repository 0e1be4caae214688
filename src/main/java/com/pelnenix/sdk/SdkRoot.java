/*
 * Empty final class with no members, state or behavior.
 */
package com.pelnenix.sdk;

public final class SdkRoot {
}
