/*
 * Adds no behaviour to FrameLayout. The three constructors pass straight through, so the view can
 * be made in code or inflated from XML, with or without a default style attribute.
 */
package com.pelnenix.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Root FrameLayout of the SDK's web pages.
 */
public class PelnenixFrameLayout extends FrameLayout {
    public PelnenixFrameLayout(Context context) {
        super(context);
    }

    public PelnenixFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PelnenixFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
