/*
 * A full-screen dialog that shows a title, a message, an optional action button, an optional
 * link-style button and an optional close button. The constructors only store the settings. Window
 * setup and all view binding happen in onCreate, which Android runs on the first show, so the
 * text, flag and listener setters only take effect if they are called before that. The button
 * actions are fetched again at each click, so they may be replaced at any time. The shorter
 * constructors fill in missing arguments through a bit mask that selects the defaults: empty
 * texts, do-nothing actions, false flags and no cancel listener.
 */
package com.pelnenix.uicomponents.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.pelnenix.uicomponents.R;

public final class PelnenixDialog extends Dialog {
    private String actionBtnText;
    private Function0<Unit> actionBtnAction;
    private String linkBtnText;
    private Function0<Unit> linkBtnAction;
    /**
     * Read once during onCreate. Changing it after the dialog is created does not show or hide the
     * close button.
     */
    private boolean showCloseButton;
    private boolean cancelOnOutsideTouch;
    /**
     * May be null. A cancel listener is only installed in onCreate if this is non-null at that
     * moment.
     */
    private Function0<Unit> onCanceledListener;
    private final String title;
    private final String message;

    public final String getActionBtnText() {
        return this.actionBtnText;
    }

    public final void setActionBtnText(String value) {
        this.actionBtnText = value;
    }

    public final Function0<Unit> getActionBtnAction() {
        return this.actionBtnAction;
    }

    public final void setActionBtnAction(Function0<Unit> value) {
        this.actionBtnAction = value;
    }

    public final String getLinkBtnText() {
        return this.linkBtnText;
    }

    public final void setLinkBtnText(String value) {
        this.linkBtnText = value;
    }

    public final Function0<Unit> getLinkBtnAction() {
        return this.linkBtnAction;
    }

    public final void setLinkBtnAction(Function0<Unit> value) {
        this.linkBtnAction = value;
    }

    public final boolean getShowCloseButton() {
        return this.showCloseButton;
    }

    public final void setShowCloseButton(boolean value) {
        this.showCloseButton = value;
    }

    public final boolean getCancelOnOutsideTouch() {
        return this.cancelOnOutsideTouch;
    }

    public final void setCancelOnOutsideTouch(boolean value) {
        this.cancelOnOutsideTouch = value;
    }

    public final Function0<Unit> getOnCanceledListener() {
        return this.onCanceledListener;
    }

    public final void setOnCanceledListener(Function0<Unit> value) {
        this.onCanceledListener = value;
    }

    public PelnenixDialog(Context context, String title, String message) {
        // Mask 1016 sets the bits 8 through 512, so every argument after the message takes its
        // default.
        this(context, title, message, (String)null, (Function0)null, (String)null, (Function0)null, false, false, (Function0)null, 1016, (DefaultConstructorMarker)null);
    }

    public PelnenixDialog(Context context, String title, String message, String actionBtnText) {
        // Mask 1008 is 1016 without bit 8, which keeps the given action text. Each longer
        // constructor clears one more bit, ending at 512, where only the cancel listener takes its
        // default.
        this(context, title, message, actionBtnText, (Function0)null, (String)null, (Function0)null, false, false, (Function0)null, 1008, (DefaultConstructorMarker)null);
    }

    public PelnenixDialog(Context context, String title, String message, String actionBtnText, Function0<Unit> actionBtnAction) {
        this(context, title, message, actionBtnText, actionBtnAction, (String)null, (Function0)null, false, false, (Function0)null, 992, (DefaultConstructorMarker)null);
    }

    public PelnenixDialog(Context context, String title, String message, String actionBtnText, Function0<Unit> actionBtnAction, String linkBtnText) {
        this(context, title, message, actionBtnText, actionBtnAction, linkBtnText, (Function0)null, false, false, (Function0)null, 960, (DefaultConstructorMarker)null);
    }

    public PelnenixDialog(Context context, String title, String message, String actionBtnText, Function0<Unit> actionBtnAction, String linkBtnText, Function0<Unit> linkBtnAction) {
        this(context, title, message, actionBtnText, actionBtnAction, linkBtnText, linkBtnAction, false, false, (Function0)null, 896, (DefaultConstructorMarker)null);
    }

    public PelnenixDialog(Context context, String title, String message, String actionBtnText, Function0<Unit> actionBtnAction, String linkBtnText, Function0<Unit> linkBtnAction, boolean showCloseButton) {
        this(context, title, message, actionBtnText, actionBtnAction, linkBtnText, linkBtnAction, showCloseButton, false, (Function0)null, 768, (DefaultConstructorMarker)null);
    }

    public PelnenixDialog(Context context, String title, String message, String actionBtnText, Function0<Unit> actionBtnAction, String linkBtnText, Function0<Unit> linkBtnAction, boolean showCloseButton, boolean cancelOnOutsideTouch) {
        this(context, title, message, actionBtnText, actionBtnAction, linkBtnText, linkBtnAction, showCloseButton, cancelOnOutsideTouch, (Function0)null, 512, (DefaultConstructorMarker)null);
    }

    /**
     * Binds the views of the dialog layout. setContentView must already have run, because each
     * lookup is cast and used directly.
     */
    private final void setupViews() {
        View view = this.findViewById(R.id.dialog_title);
        TextView titleTextView = (TextView)view;
        view = this.findViewById(R.id.dialog_message);
        final TextView messageTextView = (TextView)view;
        view = this.findViewById(R.id.dialog_action_btn);
        final Button actionButton = (Button)view;
        view = this.findViewById(R.id.dialog_link_text_btn);
        final TextView linkTextButton = (TextView)view;
        view = this.findViewById(R.id.dialog_close_btn);
        final ImageButton closeButton = (ImageButton)view;
        titleTextView.setText((CharSequence)this.title);
        messageTextView.setText((CharSequence)this.message);
        actionButton.setText((CharSequence)this.actionBtnText);
        // The action is fetched through the getter at click time and then the dialog is dismissed.
        // Dismissing does not run the cancel listener.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                PelnenixDialog.this.getActionBtnAction().invoke();
                PelnenixDialog.this.dismiss();
            }
        });
        // An empty text hides the button, and the text must not be null. With the default empty
        // text the button is gone.
        actionButton.setVisibility(this.actionBtnText.length() > 0 ? View.VISIBLE : View.GONE);
        linkTextButton.setText((CharSequence)this.linkBtnText);
        linkTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                PelnenixDialog.this.getLinkBtnAction().invoke();
                PelnenixDialog.this.dismiss();
            }
        });
        // The same rule applies to the link button: empty link text hides it.
        linkTextButton.setVisibility(this.linkBtnText.length() > 0 ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                PelnenixDialog.this.dismiss();
            }
        });
        // The close button only dismisses the dialog and runs no action.
        closeButton.setVisibility(this.showCloseButton ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, and
        // Android throws if it is requested after content is set.
        this.requestWindowFeature(1);
        Window window = this.getWindow();
        if(window != null) {
            // The semi-transparent colour resource becomes the window background behind the
            // layout.
            window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.getContext(), R.color.black_60_alpha)));
        }

        window = this.getWindow();
        if(window != null) {
            // -1 is MATCH_PARENT for both width and height, so the window covers the screen and
            // the backdrop fills it.
            window.setLayout(-1, -1);
        }

        this.setContentView(R.layout.dialog_pelnenix);
        // The listener is only installed if one exists at this moment, so a listener set after
        // creation is never hooked up. A listener cleared later is guarded by the null check
        // inside.
        if(this.onCanceledListener != null) {
            this.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public final void onCancel(DialogInterface dialog) {
                    // Read again at cancel time, so a listener replaced after creation is the one
                    // that runs.
                    Function0<Unit> listener = PelnenixDialog.this.getOnCanceledListener();
                    if(listener != null) {
                        listener.invoke();
                    }

                }
            });
        }

        // When this is true, a touch outside the window cancels the dialog, which also runs the
        // cancel listener above.
        this.setCanceledOnTouchOutside(this.cancelOnOutsideTouch);
        this.setupViews();
    }

    @Override
    public void show() {
        Window window = this.getWindow();
        if(window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if(attributes != null) {
                // Set before super.show so that the animation style is in place when the window
                // appears. It is written again on every call to show.
                attributes.windowAnimations = R.style.transparentDialogAnimation;
            }
        }

        super.show();
    }

    // Uses the default of every argument whose bit is set in the mask.
    public PelnenixDialog(Context context, String titleText, String messageText, String actionBtnText, Function0 actionBtnAction, String linkBtnText, Function0 linkBtnAction, boolean showCloseButton, boolean cancelOnOutsideTouch, Function0 onCanceledListener, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2 and 4 would belong to the context, title and message, and they are never
        // checked. For example, mask 960 is 512+256+128+64, so the caller's action text, action
        // and link text are kept, the link action becomes the do-nothing default, both flags are
        // false and the cancel listener is null.
        this(context, titleText, messageText,
                (mask & 8) != 0 ? "" : actionBtnText,
                (mask & 16) != 0 ? (Function0)DefaultActionBtnAction.INSTANCE : actionBtnAction,
                (mask & 32) != 0 ? "" : linkBtnText,
                (mask & 64) != 0 ? (Function0)DefaultLinkBtnAction.INSTANCE : linkBtnAction,
                (mask & 128) != 0 ? false : showCloseButton,
                (mask & 256) != 0 ? false : cancelOnOutsideTouch,
                (mask & 512) != 0 ? (Function0)null : onCanceledListener);
    }

    public PelnenixDialog(Context context, String titleText, String messageText, String actionBtnText, Function0<Unit> actionBtnAction, String linkBtnText, Function0<Unit> linkBtnAction, boolean showCloseButton, boolean cancelOnOutsideTouch, Function0<Unit> onCanceledListener) {
        // Title and message are final. Every other setting can be changed through its setter, but
        // it is only read when the dialog is created or when a button is clicked.
        super(context);
        this.title = titleText;
        this.message = messageText;
        this.actionBtnText = actionBtnText;
        this.actionBtnAction = actionBtnAction;
        this.linkBtnText = linkBtnText;
        this.linkBtnAction = linkBtnAction;
        this.showCloseButton = showCloseButton;
        this.cancelOnOutsideTouch = cancelOnOutsideTouch;
        this.onCanceledListener = onCanceledListener;
    }
}
