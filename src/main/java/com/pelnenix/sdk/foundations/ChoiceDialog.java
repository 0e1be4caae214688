/*
 * Two-button confirmation dialog that reports the user's choice to an OnChoiceListener, tagged
 * with the caller's request id. The constructors store the texts and default the buttons to the
 * platform OK and Cancel strings. showChoiceDialog then builds and shows a styled AppCompat
 * AlertDialog from them. The positive button reports 0, and both the negative button and the back
 * key report 1.
 */
package com.pelnenix.sdk.foundations;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.pelnenix.sdk.R;

public class ChoiceDialog extends Dialog {

    protected final int requestId;
    protected final OnChoiceListener listener;


    protected final String title;
    protected final String message;
    protected String negativeText;
    protected String positiveText;
    protected AlertDialog.Builder builder = null;


    public ChoiceDialog(Context context, int requestId, String title, String message, OnChoiceListener listener) {
        super(context);
        this.requestId = requestId;
        this.listener = listener;
        this.title = title;
        this.message = message;
        // Defaults come from the given context, so they follow its locale.
        this.negativeText = context.getString(android.R.string.cancel);
        this.positiveText = context.getString(android.R.string.ok);
    }
    public ChoiceDialog(Context context, int requestId, String title, String message, String positiveButton, String negativeButton, OnChoiceListener listener) {
        this(context, requestId, title, message, listener);
        // A null argument keeps the platform default text for that button.
        if (negativeButton !=  null)
            this.negativeText = negativeButton;
        if (positiveButton !=  null)
            this.positiveText = positiveButton;

    }

    public void showChoiceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);

        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is called without a null check, so it must be non-null before any
                // click.
                listener.onResult(requestId, 0);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(negativeText,  new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(requestId,1);
                dialog.dismiss();
            }
        });
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP reacts, so one back press yields exactly one result instead of
                // one for down and one for up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onResult(requestId,1);
                    dialog.dismiss();
                }
                // Returning true consumes every key, not only back, so the dialog itself handles
                // no key events.
                return true;
            }
        });

        builder.create().show();
    }
}
