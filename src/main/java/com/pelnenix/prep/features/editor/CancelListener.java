/*
 * A shared dialog button listener that does nothing; the alert dialog still closes itself after
 * the click.
 */
package com.pelnenix.prep.features.editor;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
    public static final CancelListener INSTANCE = new CancelListener();

    CancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
