/*
 * Allowed list styles; isSelected matches a list value's string against these exact names.
 */
package com.pelnenix.prep.features.richeditor;

public enum ListType {
    bullet,
    number
}
