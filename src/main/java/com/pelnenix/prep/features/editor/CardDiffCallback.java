/*
 * Supplies DiffUtil's item comparisons for lists of cards.
 */
package com.pelnenix.prep.features.editor;

import androidx.recyclerview.widget.DiffUtil;

import com.pelnenix.prep.data.model.Card;

import kotlin.jvm.internal.Intrinsics;

public final class CardDiffCallback extends DiffUtil.ItemCallback<Card> {

    // Cards without a server id are matched by their local id.
    @Override
    public boolean areItemsTheSame(Card oldItem, Card newItem) {
        // Only newItem's id decides which branch runs, and getId must not return null.
        return newItem.getId().length() == 0?Intrinsics.areEqual(newItem.getLocalId(), oldItem.getLocalId()):Intrinsics.areEqual(newItem.getId(), oldItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Card oldItem, Card newItem) {
        // Contents count as equal whenever identity does, so an edited card that keeps its id is
        // not reported as changed.
        return this.areItemsTheSame(oldItem, newItem);
    }
}
