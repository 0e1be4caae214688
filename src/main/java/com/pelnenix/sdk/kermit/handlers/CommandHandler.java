/*
 * Named handler that acts on navigation options and returns a boolean result.
 */
package com.pelnenix.sdk.kermit.handlers;

import com.pelnenix.sdk.kermit.NavigateOptions;

public interface CommandHandler {
    String getName ();
    boolean handle (NavigateOptions navigateOptions);
}
