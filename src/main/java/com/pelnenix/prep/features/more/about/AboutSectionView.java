/*
 * A compound view that inflates about_custom_view into itself, copies the android:text value from
 * its XML attributes into the inner TextView, and makes the whole row clickable.
 */
package com.pelnenix.prep.features.more.about;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.pelnenix.prep.R;

public final class AboutSectionView extends LinearLayout {

    public AboutSectionView(Context context, AttributeSet attr) {
        super(context, attr);
        Intrinsics.checkParameterIsNotNull(context, "context");

        LayoutInflater.from(context).inflate(R.layout.about_custom_view, (ViewGroup)this);

        // Only android:text is read, so index 0 refers to that single attribute; if the XML omits
        // it, getText returns null and the label shows nothing.
        TypedArray a = context.obtainStyledAttributes(attr, new int[] {android.R.attr.text});
        CharSequence aboutText = a.getText(0);
        // The TypedArray is recycled right after the read and must not be touched afterwards.
        a.recycle();

        TextView aboutTextView = (TextView)findViewById(R.id.privacyAndTermsAboutTV);
        Intrinsics.checkExpressionValueIsNotNull((Object)aboutTextView, "aboutTextView");
        aboutTextView.setText(aboutText);

        setClickable(true);
    }
}
