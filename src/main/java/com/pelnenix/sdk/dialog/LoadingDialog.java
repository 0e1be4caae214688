/*
 * Builds a plain Dialog around the progress layout, whose ViewSwitcher starts on one child and can
 * be flipped to the next with setContentShown. build inflates the layout, fills in the title and
 * message when they are non-empty, tints the progress drawable, and wires the optional link,
 * dismiss and main buttons, which notify the Listener and then dismiss. setContentShown reads the
 * view inflated by build, so it has to be called after build.
 */
package com.pelnenix.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelnenix.sdk.AppResources;

public class LoadingDialog {
    private final Context context;
    private String title;
    private String message;
    private String buttonText = null;
    private String linkText = null;
    private Listener listener;
    private View view;
    private boolean useCustomView = false;
    private boolean showDismiss = false;
    /**
     * -1 means no icon; any other value is shown in the dialog_iv image view.
     */
    private int iconRes = -1;
    /**
     * Records the last requested state; the switcher is moved only on true.
     */
    private boolean contentShown;
    private Dialog dialog;


    public LoadingDialog(Context context) {
        this.context = context;
    }

    public LoadingDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Each true call advances the ViewSwitcher by one child, and showNext wraps around, so two
     * true calls return to the first child. False leaves the views as they are.
     */
    public void setContentShown(boolean contentShown) {
        this.contentShown = contentShown;
        if (contentShown) {
            ViewSwitcher viewSwitcher = (ViewSwitcher) view.findViewById(AppResources.IdRes.view_switcher);
            viewSwitcher.showNext();
        }
    }

    /**
     * Makes a new Dialog on each call; the view and dialog fields then point at the latest one,
     * which setContentShown and the click handlers use.
     */
    public Dialog build() {
        dialog = new Dialog(context);
        if (!useCustomView) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(AppResources.LayoutRes.progress_dialog, null);
            dialog.setContentView(view);
        }else {
            dialog.setContentView(view);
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
        // MULTIPLY multiplies the colours of the progress drawable by the colour resource, which
        // tints the spinner. The layout must contain the progress_bar view.
        ProgressBar progressBar = dialog.findViewById(AppResources.IdRes.progress_bar);
        progressBar.getIndeterminateDrawable().setColorFilter(context.getResources().getColor(AppResources.ColorRes.orange_eb7100), PorterDuff.Mode.MULTIPLY);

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

    private void onLinkClicked(View v) {
        if (listener != null) {
            listener.onLinkClicked();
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
     * Shown only when button text was set; otherwise the layout's own visibility stays.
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
     * The listener, when set, runs before dismiss.
     */
    private void onButtonClicked(View v) {
        if (listener != null) {
            listener.onButtonClicked();
        }
        dialog.dismiss();
    }

    public interface Listener {
        void onButtonClicked();

        void onLinkClicked();
    }

}
