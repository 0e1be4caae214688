/*
 * Holds the four resource ids an info view needs: an image, a title, a subtitle and a button
 * label. Two shared presets, for a deck error and a network error, are exposed through Companion.
 * Instances compare by value, so two with the same ids are interchangeable.
 */
package com.pelnenix.prep.features.deck;

import com.pelnenix.prep.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class InfoViewType {
    private final int imageRes;
    private final int title;
    private final int subtitle;
    private final int buttonTitle;
    private static final InfoViewType deckError = new InfoViewType(R.drawable.ic_image_error_deck, R.string.error_deck_title, R.string.error_deck_subtitle, R.string.error_button_title);
    /**
     * Uses the same image as deckError; only the three texts differ.
     */
    private static final InfoViewType networkError = new InfoViewType(R.drawable.ic_image_error_deck, R.string.network_error_title, R.string.network_error_subtitle, R.string.network_error_try_again_button);
    public static final InfoViewType.Companion Companion = new InfoViewType.Companion((DefaultConstructorMarker) null);

    public InfoViewType(int imageRes, int title, int subtitle, int buttonTitle) {
        this.imageRes = imageRes;
        this.title = title;
        this.subtitle = subtitle;
        this.buttonTitle = buttonTitle;
    }

    public final int getImageRes() {
        return this.imageRes;
    }

    public final int getTitle() {
        return this.title;
    }

    public final int getSubtitle() {
        return this.subtitle;
    }

    public final int getButtonTitle() {
        return this.buttonTitle;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InfoViewType) {
                InfoViewType that = (InfoViewType) other;
                // Two instances are equal only when all four ids match, whatever their identity.
                if (this.imageRes == that.imageRes && this.title == that.title && this.subtitle == that.subtitle && this.buttonTitle == that.buttonTitle) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the four ids that agrees with equals; with all ids equal to 1
        // it gives ((1*31+1)*31+1)*31+1 = 30784.
        return ((((Integer.hashCode(this.imageRes) * 31 + Integer.hashCode(this.title)) * 31 + Integer.hashCode(this.subtitle)) * 31) + Integer.hashCode(this.buttonTitle));
    }

    @Override
    public String toString() {
        return "InfoViewType(imageRes=" + this.imageRes + ", title=" + this.title + ", subtitle=" + this.subtitle + ", buttonTitle=" + this.buttonTitle + ")";
    }

    public static final class Companion {
        /**
         * Each call returns the same shared instance rather than a new one.
         */
        public static final InfoViewType getDeckError() {
            return deckError;
        }

        public static final InfoViewType getNetworkError() {
            return networkError;
        }

        private Companion() {
        }

        /**
         * The marker only selects this constructor; Companion carries no state.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
