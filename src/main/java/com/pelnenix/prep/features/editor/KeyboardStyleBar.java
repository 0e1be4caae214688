/*
 * Formatting bar whose child views each stand for a rich-text format named in their tag. A click
 * on a child parses its tag, works out the value to apply and hands a Format to the listener.
 * setFormatsList takes the formats currently in effect and marks each image child selected when
 * its format is active. Toggling relies on the caller keeping formatsList current, since a click
 * does not update it.
 */
package com.pelnenix.prep.features.editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewGroupKt;

import com.pelnenix.prep.features.richeditor.Format;
import com.pelnenix.prep.features.richeditor.FormatSelectionKt;
import com.pelnenix.prep.features.richeditor.RichTextFormat;
import com.pelnenix.sdk.log.Logger;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

public final class KeyboardStyleBar extends LinearLayout {
    private KeyboardStyleBar.FormatListener listener;
    private List<Format> formatsList;

    /**
     * Kotlin default-argument constructor: bit 2 of mask replaces attrs with null and bit 4
     * replaces defStyleAttr with 0.
     */
    public KeyboardStyleBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0?(AttributeSet)null: attrs, (mask & 4) != 0?0: defStyleAttr);
    }

    public final KeyboardStyleBar.FormatListener getListener() {
        return this.listener;
    }

    public final void setListener(KeyboardStyleBar.FormatListener listener) {
        this.listener = listener;
    }

    public KeyboardStyleBar(Context context, AttributeSet attrs) {
        // Mask 4 resolves defStyleAttr to 0 through the constructor above.
        this(context, attrs, 0, 4, null);
    }

    public KeyboardStyleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts empty, so no format counts as active before setFormatsList is called.
        this.formatsList = CollectionsKt.emptyList();
    }

    public final List<Format> getFormatsList() {
        return this.formatsList;
    }

    public final void setFormatsList(List<Format> value) {
        this.formatsList = value;
        // Selection is refreshed only here; children added later keep their state until the next
        // call.
        this.updateSelection();
    }

    // A child's tag holds "FORMAT" or "FORMAT:value".
    private final Pair<RichTextFormat, String> parseFormat(View view) {
        // Limit 0 splits at every colon, so for "NAME:a:b" the value is "a" and "b" is dropped; a
        // child without a tag throws here.
        List<String> parts = StringsKt.split((CharSequence)view.getTag().toString(), new String[]{":"}, false, 0);
        String formatName = (String)CollectionsKt.first(parts);
        String value = (String)CollectionsKt.getOrNull(parts, 1);
        Pair<RichTextFormat, String> format;
        try {
            format = new Pair<>(RichTextFormat.valueOf(formatName), value);
        } catch (IllegalArgumentException e) {
            // An unknown name is logged and yields null, so clicks on that child are ignored and
            // it is never shown selected.
            Logger.e((Throwable)e, "Unsupported rich text format");
            format = null;
        }

        return format;
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        if(child != null) {
            child.setOnClickListener((OnClickListener) (new OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The tag is parsed at click time, so changing a child's tag later changes
                    // what that child applies.
                    Pair<RichTextFormat, String> format = KeyboardStyleBar.this.parseFormat(child);
                    if(format != null) {
                        KeyboardStyleBar.this.applyFormat(format);
                    }

                }
            }));
        }

    }

    private final void updateSelection() {
        Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator();

        while(iterator.hasNext()) {
            View view = iterator.next();
            Pair<RichTextFormat, String> format = this.parseFormat(view);
            boolean isSelected = format != null?this.isFormatActive(format): false;
            // Only image children show selection; other children are parsed but left untouched.
            if(!(view instanceof AppCompatImageView)) {
                view = null;
            }

            AppCompatImageView imageView = (AppCompatImageView)view;
            if(imageView != null) {
                imageView.setSelected(isSelected);
            }
        }

    }

    /**
     * Returns whether the first Format in formatsList with the same RichTextFormat is selected;
     * the tag's value is not compared, so "NAME:a" and "NAME:b" are both active when NAME is.
     */
    private final boolean isFormatActive(Pair<? extends RichTextFormat, String> $this$isFormatActive) {
        Iterator iterator = ((Iterable)this.formatsList).iterator();

        Object found;
        do {
            if(!iterator.hasNext()) {
                found = null;
                break;
            }

            found = iterator.next();
        } while(((Format)found).getName() != $this$isFormatActive.getFirst());

        Format format = (Format)found;
        return format != null?FormatSelectionKt.isSelected(format):false;
    }

    private final void applyFormat(Pair<? extends RichTextFormat, String> $this$applyFormat) {
        Object value = this.resolveValue($this$applyFormat);
        FormatListener listener = this.listener;
        // Without a listener a click has no effect.
        if(listener != null) {
            listener.onFormatSelected(new Format($this$applyFormat.getFirst(), value));
        }
    }

    // An active format is switched off; otherwise the tag's value is used, or true without one.
    private final Object resolveValue(Pair<? extends RichTextFormat, String> $this$resolveValue) {
        if(this.isFormatActive($this$resolveValue)) {
            return Boolean.valueOf(false);
        } else {
            String value = $this$resolveValue.getSecond();
            // For example, an inactive "NAME:v" sends "v", an inactive "NAME" sends true, and
            // either one sends false when active.
            return value != null?value:Boolean.valueOf(true);
        }
    }

    public interface FormatListener {
        void onFormatSelected(Format format);
    }
}
