/*
 * Gives the recent-activity list adapter a binder for its empty state. canBindData sends only
 * EmptyStateItem values here, create inflates one card per holder, and bind sets up the click
 * handlers each time a holder is bound.
 */
package com.pelnenix.prep.features.recentactivity

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.cardview.widget.CardView
import com.ahamed.multiviewadapter.ItemBinder
import com.ahamed.multiviewadapter.ItemViewHolder
import com.pelnenix.prep.R
import com.pelnenix.prep.features.home2.HomeActionsListener

/**
 * Binds EmptyStateItem entries to a card whose search box and whole surface both call
 * openSearch().
 */
class RecentActivityEmptyDelegate(val userActionsListener: HomeActionsListener) :
    ItemBinder<EmptyStateItem, RecentActivityEmptyDelegate.RecentActivityEmptyHolder>() {

    override fun canBindData(item: Any?): Boolean = item is EmptyStateItem

    override fun create(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecentActivityEmptyHolder {
        val itemView = inflater.inflate(
            R.layout.layout_recent_activity_empty_state,
            parent,
            false
        ) as CardView

        // The minimum height is 35% of the parent's current height, so a 1000px parent gives
        // 350px. If the parent has not been laid out yet, its height is 0 and so is the minimum.
        itemView.minimumHeight = (parent.height * 0.35).toInt()

        return RecentActivityEmptyHolder(itemView)
    }

    override fun bind(holder: RecentActivityEmptyHolder, item: EmptyStateItem) {
        holder.searchBox.setOnClickListener { userActionsListener.openSearch() }

        holder.itemView.setOnClickListener { userActionsListener.openSearch() }
    }

    inner class RecentActivityEmptyHolder(itemView: View) : ItemViewHolder<EmptyStateItem>(itemView) {
        val searchBox: EditText = itemView.findViewById(R.id.searchBoxET)
    }
}
