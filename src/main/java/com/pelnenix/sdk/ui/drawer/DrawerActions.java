/*
 * Callbacks the navigation drawer invokes for its four fixed menu entries.
 */
package com.pelnenix.sdk.ui.drawer;

public interface DrawerActions {
    void onMyAccount();
    void onGiveFeedback();
    void onHelp();
    void onAbout();
}
