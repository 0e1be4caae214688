/*
 * Message dialog built on BaseDialog, with an optional image, title, message, action button and
 * cancel button. Builder collects the values into a DialogParams, and create makes the dialog and
 * pushes every value through applyParams into views found in the lazily inflated content view.
 * Each setter hides its view when given null or empty input. The layout id has to be set before
 * any setter runs, because the first setter's view lookup inflates and caches the content view.
 */
package com.pelnenix.sdk.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.pelnenix.sdk.AppResources;

public class GenericDialog extends BaseDialog {
    /**
     * Read only when the content view is first inflated, so changing it afterwards has no effect
     * on the views already created.
     */
    private int layoutId;
    private CancelListener listener;

    public GenericDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * A null drawable hides the image view (GONE), so the layout collapses around it.
     */
    public void setImage(Drawable drawable) {
        ImageView imageView = getContentView().findViewById(AppResources.IdRes.generic_dialog_image);
        imageView.setImageDrawable(drawable);
        imageView.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
    }

    public void setImageBackground(Drawable drawable) {
        View imageBackground = getContentView().findViewById(AppResources.IdRes.generic_dialog_image);
        imageBackground.setBackground(drawable);
    }

    @Override
    public void setTitle(int titleId) {
        setTitleText(getContext().getString(titleId));
    }

    /**
     * The view is hidden when the title is null or empty, and the bundled bold font is applied on
     * every call.
     */
    public void setTitleText(String title) {
        TextView titleTextView = getContentView().findViewById(AppResources.IdRes.generic_dialog_title);
        titleTextView.setText(title);
        titleTextView.setTypeface(Typeface.create(ResourcesCompat.getFont(titleTextView.getContext(), AppResources.FontRes.aspira_bold), Typeface.BOLD));
        titleTextView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        TextView messageTextView = getContentView().findViewById(AppResources.IdRes.generic_dialog_msg);
        messageTextView.setText(message);
        messageTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    /**
     * LinkMovementMethod lets ClickableSpans in the text respond to taps, and the transparent
     * highlight colour stops a tapped span from being tinted.
     */
    public void setStyledMessage(SpannableStringBuilder styledMessage) {
        TextView messageTextView = getContentView().findViewById(AppResources.IdRes.generic_dialog_msg);
        messageTextView.setText(styledMessage);
        messageTextView.setVisibility(TextUtils.isEmpty(styledMessage) ? View.GONE : View.VISIBLE);
        messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        messageTextView.setHighlightColor(messageTextView.getContext().getResources().getColor(android.R.color.transparent));

    }

    /**
     * The click runs the optional listener with which = 0 and then always dismisses, so a null
     * listener still gives a button that just closes the dialog. Empty text hides the button, but
     * the click handler is attached either way.
     */
    public void setActionButton(String text, DialogInterface.OnClickListener action) {
        TextView actionTextView = getContentView().findViewById(AppResources.IdRes.generic_dialog_action_btn);
        actionTextView.setText(text);
        actionTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        actionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (action != null) {
                    action.onClick(GenericDialog.this, 0);
                }

                dismiss();
            }
        });

    }

    /**
     * Same pattern as the action button: the optional callback runs with which = 0, then the
     * dialog is dismissed.
     */
    public void setCancelButton(String text, DialogInterface.OnClickListener cancel) {
        TextView cancelTextView = getContentView().findViewById(AppResources.IdRes.generic_dialog_cancel_btn);
        cancelTextView.setText(text);
        cancelTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancel != null) {
                    cancel.onClick(GenericDialog.this, 0);
                }

                dismiss();
            }
        });
    }

    /**
     * Besides setting the Dialog flag, this wires the layout's tint view so that a tap on it
     * cancels the dialog. True installs onTintClicked, and false removes any handler set earlier.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        View tintView = getContentView().findViewById(AppResources.IdRes.tint_view);
        if (cancel) {
            tintView.setOnClickListener(this::onTintClicked);
        } else {
            tintView.setOnClickListener(null);
        }
    }

    /**
     * The CancelListener is notified only if one is set, and the dialog is dismissed either way.
     */
    private void onTintClicked(View view) {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Message choice: a non-empty plain message wins, otherwise the styled message is used. So
     * message "" with styledMessage null ends in setStyledMessage(null), which hides the message
     * view.
     */
    private void applyParams(DialogParams params) {
        setLayoutId(params.layoutId);
        setImage(params.icon);
        setImageBackground(params.iconBackground);
        setTitleText(params.title);
        if (params.message != null && params.message.length() > 0) {
            setMessage(params.message);
        } else {
            setStyledMessage(params.styledMessage);
        }
        setActionButton(params.actionText, params.actionListener);
        setCancelButton(params.cancelText, params.cancelListener);
        // Runs last, so the tint handler matches the builder flag; the default false removes the
        // handler.
        setCanceledOnTouchOutside(params.cancelableOnTouchOutside);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Collects settings without touching any views; nothing is inflated until create. The resource
     * variants resolve strings and drawables at once through the builder's context.
     */
    public static class Builder {
        private final Context context;
        private final DialogParams params = new DialogParams();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconRes(@DrawableRes int iconRes) {
            return setIcon(context.getResources().getDrawable(iconRes));
        }

        public Builder setIcon(Drawable icon) {
            params.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setMessageRes(@StringRes int messageRes) {
            return setMessage(context.getString(messageRes));
        }

        public Builder setMessage(String message) {
            params.message = message;
            return this;
        }

        public Builder setActionRes(@StringRes int actionRes) {
            return setActionText(context.getString(actionRes));
        }

        public Builder setActionText(String actionText) {
            params.actionText = actionText;
            return this;
        }

        public Builder setActionListener(DialogInterface.OnClickListener actionListener) {
            params.actionListener = actionListener;
            return this;
        }

        public Builder setCancelRes(@StringRes int cancelRes) {
            return setCancelText(context.getString(cancelRes));
        }

        public Builder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        public Builder setCancelListener(DialogInterface.OnClickListener cancelListener) {
            params.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            params.cancelableOnTouchOutside = cancelable;
            return this;
        }

        /**
         * The layout id is set before applyParams so that the first view lookup, which inflates
         * and caches the content view, uses the id from the params.
         */
        public GenericDialog create() {
            GenericDialog dialog = new GenericDialog(context);
            dialog.setLayoutId(params.layoutId);
            dialog.applyParams(params);
            return dialog;
        }
    }

    /**
     * The default layout is the generic dialog layout. Fields left unset stay null or false, which
     * the setters turn into hidden views and no cancel on touch outside.
     */
    private static class DialogParams {
        public int layoutId = AppResources.LayoutRes.pelnenix_generic_dialog;
        public Drawable icon;
        public Drawable iconBackground;
        public String title;
        public String message;
        public SpannableStringBuilder styledMessage;
        public String actionText;
        public DialogInterface.OnClickListener actionListener;
        public String cancelText;
        public DialogInterface.OnClickListener cancelListener;
        public boolean cancelableOnTouchOutside;
    }
}
