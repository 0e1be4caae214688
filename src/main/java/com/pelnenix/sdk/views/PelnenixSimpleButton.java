package com.pelnenix.sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.pelnenix.sdk.AppResources;

/**
 * This class is no different from regular Button besides the fact that it allows
 * to define its font and an html formatted text in the layout XML.
 */
public class PelnenixSimpleButton extends AppCompatButton
{
    /**
     * The constructor takes attrs, so this view is only built from layout XML; no code-only
     * constructor is shown.
     */
    public PelnenixSimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor preview, so neither the font asset nor the html text is
        // applied there.
        if (!this.isInEditMode()) {
            applyAttributes(attrs);
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                AppResources.Styleable.PelnenixTextViewFont);
        // Read the font asset name and the "html_text" attribute, which
        // supports html format tags.
        String cusText = a.getString(AppResources.Styleable.PelnenixTextViewFont_font_name);
        String htmlText = a.getString(AppResources.Styleable.PelnenixTextViewFont_html_text);
        // Recycle once both values are read; the TypedArray must not be used after this.
        a.recycle();
        // No font_name attribute keeps the typeface set by the superclass.
        if (cusText != null && !this.isInEditMode()) {
            // Set the font.
            Typeface ct = Typeface.createFromAsset(this.getContext().getAssets(), cusText);
            this.setTypeface(ct);
        }
        if (htmlText != null) {
            // html_text replaces any android:text the superclass already set.
            this.setText(Html.fromHtml(htmlText));
        }
    }
}
