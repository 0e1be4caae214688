/*
 * Extends the AppCompat text view so that a layout can name a font file from the app's assets and
 * give HTML-formatted text. The constructor reads both values from the styled attributes and
 * applies them to the view.
 */
package com.pelnenix.sdk.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pelnenix.sdk.AppResources;

public class PelnenixTextView extends AppCompatTextView
{

    public PelnenixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor's preview nothing is read or applied, so the preview shows only the
        // plain attributes.
        if(this.isInEditMode() == false){
            applyAttributes(context, attrs);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                AppResources.Styleable.PelnenixTextViewFont);
        // Read the font asset name and the "html_text" attribute, which
        // supports html format tags.
        String cusText = a.getString(AppResources.Styleable.PelnenixTextViewFont_font_name);
        String htmlText = a.getString(AppResources.Styleable.PelnenixTextViewFont_html_text);
        // The array is recycled as soon as both strings are read, and it must not be used after
        // this point.
        a.recycle();
        if (cusText != null && !this.isInEditMode()) {
            // Set the font.
            Typeface ct = Typeface.createFromAsset(this.getContext().getAssets(), cusText);
            this.setTypeface(ct);
        }
        if (htmlText != null) {
            this.setText(Html.fromHtml(htmlText));
        }
    }
}
