/*
 * Empty marker whose type alone selects the sign-in row binder.
 */
package com.pelnenix.prep.features.home.signin;

public final class SignInItem {
}
