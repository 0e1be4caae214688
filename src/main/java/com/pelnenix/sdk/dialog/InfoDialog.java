/*
 * Fluent configurator that assembles a plain android Dialog from stored settings. The setters only
 * record values; build then creates the Dialog, inflates the layout from getLayoutId, fills in the
 * title and message, applies cancelability, and wires the optional link, dismiss and main buttons.
 * Each button handler reports to the Listener if one is set and then dismisses the dialog, which
 * build keeps in a field for that purpose. Calling build again makes a new Dialog and repoints
 * that field.
 */
package com.pelnenix.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenix.sdk.AppResources;

/**
 * use builder paradigm
 */
public class InfoDialog {
    protected final Context context;
    private boolean cancelable = true;
    private String title;
    private String message;
    private String buttonText = null;
    private String linkText = null;
    private Listener listener;
    protected View contentView;
    private boolean useCustomView = false;
    private boolean showDismiss = false;
    /**
     * -1 means no icon; build shows the image view only for any other value.
     */
    private int iconRes = -1;
    private Dialog dialog;


    public InfoDialog(Context context) {
        this.context = context;
    }


    public InfoDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public InfoDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public InfoDialog setTitleRes(int titleRes) {
        this.title = context.getString(titleRes);
        return this;
    }

    public InfoDialog setMessageRes(int messageRes) {
        this.message = context.getString(messageRes);
        return this;
    }

    public InfoDialog setButtonTextRes(int buttonTextRes) {
        this.buttonText = context.getString(buttonTextRes);
        return this;
    }

    public InfoDialog setListener(Listener dialogListsner) {
        this.listener = dialogListsner;
        return this;
    }

    /**
     * Subclasses can override this to use another layout, which must contain every view that build
     * fills in.
     */
    protected int getLayoutId() {
        return AppResources.LayoutRes.dialog;
    }

    /**
     * Title and message views are left untouched when the value is null or empty, so the layout's
     * own text stays.
     */
    public Dialog build() {
        dialog =  new Dialog(context);
        if (!useCustomView) {
            LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            contentView = inflater.inflate(getLayoutId(), null);
            dialog.setContentView(contentView);
        }else {
            dialog.setContentView(contentView);
        }
        if (iconRes != -1){
            ImageView imageView = dialog.findViewById(AppResources.IdRes.dialog_iv);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(iconRes);
        }
        if (!TextUtils.isEmpty(title)){
            TextView titleTv = dialog.findViewById(AppResources.IdRes.dialog_title);
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            TextView messageTv = dialog.findViewById(AppResources.IdRes.dialog_content);
            messageTv.setText(message);
        }
        // Applied to the Dialog itself; the default true lets the back key cancel it.
        dialog.setCancelable(cancelable);
        setupLinkButton();
        setupDismissButton();
        setupButton();
        return dialog;
    }

    private void setupLinkButton() {
        if (linkText != null) {
            TextView linkTv = dialog.findViewById(AppResources.IdRes.dialog_link_tv);
            linkTv.setText(linkText);
            linkTv.setVisibility(View.VISIBLE);
            linkTv.setOnClickListener(this::onLinkClicked);
        }
    }

    /**
     * Same order as the main button: notify the listener, then dismiss.
     */
    private void onLinkClicked(View v) {
        if (listener != null) {
            listener.onLinkdButtonClicked();
        }
        dialog.dismiss();
    }

    private void setupDismissButton() {
        if (showDismiss) {
            ImageView dismissIv = dialog.findViewById(AppResources.IdRes.dialog_dismiss_iv);
            dismissIv.setVisibility(View.VISIBLE);
            dismissIv.setOnClickListener(this::onDismissClicked);
        }
    }

    private void onDismissClicked(View v) {
        dialog.dismiss();
    }

    /**
     * The main button is shown only when button text was set, since it starts as null; otherwise
     * it keeps the visibility from the layout.
     */
    private void setupButton() {
        if (buttonText != null) {
            Button button = dialog.findViewById(AppResources.IdRes.dialog_button);
            button.setText(buttonText);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this::onButtonClicked);
        }
    }

    /**
     * The listener is optional and dismiss happens either way, so onButtonClicked runs while the
     * dialog is still showing.
     */
    private void onButtonClicked(View v) {
        if (listener != null) {
            listener.onButtonClicked();
        }
        dialog.dismiss();
    }

    public interface Listener {
        void onButtonClicked();

        void onLinkdButtonClicked();
    }

}
