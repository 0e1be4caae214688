/*
 * Holds the data for one option row: a title, an icon given as a resource id or a Drawable, a
 * click action and a download-icon flag. An iconRes of -1 means no resource. MoreOptionDelegate
 * reads the getters to fill the row. Equality, hashing and toString cover title, iconRes, action
 * and showDownloadIcon but not iconDrawable, so two models that differ only in drawable compare
 * equal.
 */
package com.pelnenix.prep.features.more.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class MoreOptionModel extends MoreItem {
    private final String title;
    private final int iconRes;
    /**
     * Not final because the Drawable constructor assigns it after delegating to the four-argument
     * constructor.
     */
    private Drawable iconDrawable;

    private final View.OnClickListener action;
    private final boolean showDownloadIcon;

    public MoreOptionModel(String title, Drawable iconDrawable, View.OnClickListener action, boolean showDownloadIcon) {
        // Delegating first means title and action are null-checked there before iconDrawable is
        // checked here.
        this(title, -1, action, showDownloadIcon);
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(iconDrawable, "iconDrawable");
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.iconDrawable = iconDrawable;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public int getIconRes() {
        return iconRes;
    }

    public View.OnClickListener getAction() {
        return action;
    }

    public boolean isShowDownloadIcon() {
        return showDownloadIcon;
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with its default.
    public MoreOptionModel(String title, int iconRes, View.OnClickListener action, boolean showDownloadIcon, int mask,
            kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 6 (bits 2 and 4) gives iconRes -1 and the no-op action while keeping
        // showDownloadIcon; title is always passed through as given.
        this(title, (mask & 2) != 0 ? -1 : iconRes, (mask & 4) != 0 ? MoreOptionNoOpClickListener.INSTANCE : action,
                (mask & 8) != 0 ? false : showDownloadIcon);
    }

    public MoreOptionModel(String title, int iconRes, View.OnClickListener action, boolean showDownloadIcon) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(action, "action");
        this.title = title;
        this.iconRes = iconRes;
        this.action = action;
        this.showDownloadIcon = showDownloadIcon;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MoreOptionModel) {
                MoreOptionModel moreOptionModel = (MoreOptionModel) other;
                // Intrinsics.areEqual treats two nulls as equal, so title and action are compared
                // without separate null checks.
                return Intrinsics.areEqual((Object) this.title, (Object) moreOptionModel.title) && this.iconRes == moreOptionModel.iconRes && Intrinsics.areEqual(this.action, moreOptionModel.action) && this.showDownloadIcon == moreOptionModel.showDownloadIcon;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {

        String str = this.title;
        // Combines as ((hash(title)*31 + iconRes)*31 + hash(action))*31 + (showDownloadIcon ? 1 :
        // 0), since Integer.hashCode returns iconRes itself; this matches the fields equals
        // compares.
        int n = ((((str != null ? str.hashCode() : 0) * 31 + Integer.hashCode(this.iconRes)) * 31) + (this.action != null ? this.action.hashCode() : 0)) * 31;
        boolean bl = this.showDownloadIcon;
        if (bl) {
            bl = true;
        }
        return n + (bl ? 1 : 0);
    }

    @Override
    public String toString() {
        return "MoreOptionModel(title=" + this.title + ", icon=" + this.iconRes + ", action=" + this.action + ", showDownloadIcon=" + this.showDownloadIcon + ")";
    }
}
