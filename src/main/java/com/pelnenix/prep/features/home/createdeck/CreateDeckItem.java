/*
 * Empty marker whose type alone selects the create-deck row binder.
 */
package com.pelnenix.prep.features.home.createdeck;

public final class CreateDeckItem {
}
