/*
 * Checked exception declared by the PushListener registration callbacks; it adds no fields.
 */
package com.pelnenix.sdk.pushnotifications.listener;

public class PushException extends Exception {
}
