/*
 * Immutable value carrying the heading state, with equality and hash based solely on that state,
 * so two models with the same state compare equal.
 */
package com.pelnenix.prep.features.home.title;

import java.util.Objects;

public final class TitleModel {
    private final TitleState titleState;

    public final TitleState getTitleState() {
        return this.titleState;
    }

    public TitleModel(TitleState titleState) {
        this.titleState = titleState;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof TitleModel) || !Objects.equals(this.titleState, ((TitleModel) obj).titleState)) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        TitleState titleState = this.titleState;
        // A null state hashes to 0, consistent with equals, which treats two null states as equal
        // through Objects.equals.
        return titleState != null ? titleState.hashCode() : 0;
    }

    public String toString() {
        return "HomeTitleModel(titleState=" + this.titleState + ")";
    }
}
