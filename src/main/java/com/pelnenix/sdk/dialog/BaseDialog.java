/*
 * Base for full-screen dialogs whose view comes from a layout chosen by the subclass. The layout
 * is inflated once, on first request, and reused after that. onCreate puts it in a window with no
 * title that fills the screen over a dimmed background, and show sets the window animation style
 * before the dialog appears.
 */
package com.pelnenix.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.pelnenix.sdk.AppResources;

public abstract class BaseDialog extends Dialog {
    private View contentView;

    public BaseDialog(@NonNull Context context) {
        super(context, AppResources.StyleRes.transparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(
                getContext().getResources().getColor(AppResources.ColorRes.black_with_60_opacity)));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(getContentView());
    }

    @Override
    public void show() {
        getWindow().getAttributes().windowAnimations = AppResources.StyleRes.transparentDialogAnimation;
        super.show();
    }

    protected abstract int getLayoutId();

    /**
     * Inflation happens only on the first call, so getLayoutId must return a valid layout by then.
     * Later calls return the same cached view even if the id changes.
     */
    public View getContentView() {
        if (contentView == null) {
            contentView = getLayoutInflater().inflate(getLayoutId(), null);
        }
        return contentView;
    }
}
