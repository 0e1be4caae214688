/*
 * Empty marker whose type identifies the home list's empty-state row.
 */
package com.pelnenix.prep.features.recentactivity;

public final class EmptyStateItem {
}
