/*
 * Empty type for the entries of AccessResponse.accessInfo; it declares no fields.
 */
package com.pelnenix.sdk.access;

public class AccessInfo {
}
