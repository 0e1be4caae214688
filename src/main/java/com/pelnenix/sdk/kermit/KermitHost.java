/*
 * Contract for whatever hosts a Kermit web view: it exposes the activity and controller, reports
 * whether loading finished, and accepts reset, retry and dismiss requests.
 */
package com.pelnenix.sdk.kermit;

import com.pelnenix.sdk.foundations.PelnenixActivity;

public interface KermitHost {
    PelnenixActivity getActivity();

    KermitActivityController getController();

    boolean isFinishedLoading();

    void reset();

    void retry();

    void dismiss();
}
