/*
 * Model for a section-header row that carries only a non-null title. Equality and hash code both
 * come from the title alone, so two headers with the same text are equal.
 */
package com.pelnenix.prep.features.more.adapter;

import kotlin.jvm.internal.Intrinsics;

public final class MoreSectionModel extends MoreItem {
    private final String title;

    public MoreSectionModel(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MoreSectionModel) {
                MoreSectionModel moreSectionModel = (MoreSectionModel) other;
                return Intrinsics.areEqual((Object) this.title, (Object) moreSectionModel.title);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.title;
        // Equal titles give equal hashes, matching equals; the null branch cannot be reached
        // because the constructor rejects a null title.
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "MoreSectionModel(title=" + this.title + ")";
    }
}
