/*
 * Shows a full-window dialog built from dialog_pelnenix_image, with every text, the image and the
 * three callbacks fixed at construction. onCreate sets up the window, installs the layout and the
 * cancel listener, and only then calls setupViews, which fills the views and wires the buttons.
 * The action and link callbacks each run before the dialog closes, and every cancel path reaches
 * onCanceledListener.
 */
package com.pelnenix.uicomponents.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.pelnenix.uicomponents.R;

/**
 * Full-window dialog like PelnenixDialog, with an illustration above the title and a line of text
 * before the link button.
 */
public final class PelnenixImageDialog extends Dialog {
    private final String title;
    private final String message;
    /**
     * A drawable resource id, handed to setImageResource as it is.
     */
    private final int image;
    private final String actionBtnText;
    /**
     * Invoked without a null check on the action button's click, so it must not be null.
     */
    private final Function0<Unit> actionBtnAction;
    private final String linkText;
    private final String linkBtnText;
    private final Function0<Unit> linkBtnAction;
    /**
     * Sets only the close button's visibility; when false, back press still cancels the dialog.
     */
    private final boolean showCloseButton;
    /**
     * Invoked without a null check on every cancel, so it must not be null.
     */
    private final Function0<Unit> onCanceledListener;

    public PelnenixImageDialog(Context context, String title, String message, @DrawableRes int image, String actionBtnText, Function0<Unit> actionBtnAction, String linkText, String linkBtnText, Function0<Unit> linkBtnAction, boolean showCloseButton, Function0<Unit> onCanceledListener) {
        super(context);
        this.title = title;
        this.message = message;
        this.image = image;
        this.actionBtnText = actionBtnText;
        this.actionBtnAction = actionBtnAction;
        this.linkText = linkText;
        this.linkBtnText = linkBtnText;
        this.linkBtnAction = linkBtnAction;
        this.showCloseButton = showCloseButton;
        this.onCanceledListener = onCanceledListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView installs the decor, because calling it afterwards throws
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        // getWindow can return null, so the background and size are set only when a window exists.
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.getContext(), R.color.black_60_alpha)));
            // MATCH_PARENT in both directions lets the black_60_alpha background cover the whole
            // screen instead of the default dialog width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        this.setContentView(R.layout.dialog_pelnenix_image);
        // Back press and the close button cancel; the action and link buttons only dismiss.
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onCanceledListener.invoke();
            }
        });
        // setupViews looks views up by id, so it must follow setContentView or every lookup
        // returns null.
        this.setupViews();
    }

    /**
     * Every id looked up here must exist in dialog_pelnenix_image; a missing one ends in a
     * NullPointerException when it is first used.
     */
    private void setupViews() {
        ((ImageView) this.findViewById(R.id.dialog_image)).setImageResource(this.image);
        ((TextView) this.findViewById(R.id.dialog_title)).setText(this.title);
        ((TextView) this.findViewById(R.id.dialog_message)).setText(this.message);
        ((TextView) this.findViewById(R.id.dialog_link_text)).setText(this.linkText);
        Button actionButton = this.findViewById(R.id.dialog_action_btn);
        actionButton.setText(this.actionBtnText);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // The callback runs first, so if it throws, the dialog stays open.
                actionBtnAction.invoke();
                dismiss();
            }
        });
        TextView linkButton = this.findViewById(R.id.dialog_link_text_btn);
        linkButton.setText(this.linkBtnText);
        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // Same order as the action button: callback first, then dismiss.
                linkBtnAction.invoke();
                dismiss();
            }
        });
        ImageButton closeButton = this.findViewById(R.id.dialog_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                // cancel runs the listener set in onCreate and then dismisses.
                cancel();
            }
        });
        // GONE rather than INVISIBLE, so a hidden close button takes no space in the layout.
        closeButton.setVisibility(this.showCloseButton ? View.VISIBLE : View.GONE);
    }
}
