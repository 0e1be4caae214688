/*
 * Prompts for a password in an AlertDialog that is built on each showPasswordPrompt call. The
 * choice goes to an optional listener together with the request code given at construction: 0 when
 * OK is pressed, and 1 on Cancel or the back key. The typed text is kept only on OK and read
 * afterwards through getPassword. The Dialog superclass supplies the context, while the prompt
 * itself is the separate AlertDialog.
 */
package com.pelnenix.sdk.auth;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.foundations.OnChoiceListener;

public class PasswordDialog extends Dialog
{
    /**
     * Null until OK has been pressed; later prompts overwrite it only on OK.
     */
    private String password;
    private EditText passwordField;
    private OnChoiceListener listener = null;
    /**
     * Passed back unchanged with every result, so the listener can tell prompts apart.
     */
    private int requestCode;

    public PasswordDialog(Context context, int requestCode, OnChoiceListener listener)
    {
        super(context);
        this.listener = listener;
        this.requestCode = requestCode;
    }

    public void showPasswordPrompt()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.CustomAlertDialogStyle);
        builder.setTitle(getContext().getString(R.string.enter_pelnenix_password_title));
        builder.setMessage(getContext().getString(R.string.enter_pelnenix_password_message));

        passwordField = new EditText(getContext());
        // Masks the typed characters.
        passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        builder.setView(passwordField);

        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                // The text is stored before the listener is notified, so getPassword already
                // returns it inside onResult.
                password = passwordField.getText().toString();
                if (listener != null)
                {
                    listener.onResult(requestCode, 0);
                }
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int whichButton)
            {
                if (listener != null)
                {
                    listener.onResult(requestCode, 1);
                }
                dismiss();
            }
        });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // back key released: report cancellation and close
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP)
                {
                    if (listener != null)
                    {
                        listener.onResult(requestCode, 1);
                    }
                    dialog.dismiss();
                    return true;
                }
                else
                    return false;
            }
        });

        AlertDialog alert = builder.create();
        // Asks for the soft keyboard to be shown when the dialog opens, so the user can type right
        // away.
        alert.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alert.show();
    }

    public String getPassword()
    {
        return password;
    }
}
