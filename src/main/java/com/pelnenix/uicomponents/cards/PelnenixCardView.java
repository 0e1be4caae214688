/*
 * A card view that inflates its own layout of thumbnail, title, message and link line, and shows
 * data passed in through its setters or through a whole card item. Each setter looks up its child
 * through a per-instance cache from id to view, writes to that view, then stores the value so the
 * getters return what was last set. Every constructor wraps the caller's context in the card theme
 * before inflating, so the child views take their styles from that theme.
 */
package com.pelnenix.uicomponents.cards;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelnenix.uicomponents.R;
import com.pelnenix.uicomponents.data_items.PelnenixCardItem;

import java.util.HashMap;

public final class PelnenixCardView extends CardView {
    /**
     * Stays null until a thumbnail is set.
     */
    private Bitmap thumbnail;
    private String title = "";
    private String message = "";
    private String linkText = "";
    /**
     * Starts as the shared do-nothing listener, but it is only attached to the link view when
     * setOnClickLink is called.
     */
    private View.OnClickListener onClickLink;

    /**
     * Maps an Integer id to the view found for it. The map is created on the first lookup and
     * emptied only by the clear method.
     */
    private HashMap _$_findViewCache;

    // Looks a view up by id once and caches it for later calls.
    public View _$_findCachedViewById(int id) {
        if(this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        // A stored null counts as a miss, so an id that found no view is searched for again on
        // each call.
        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if(this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public PelnenixCardView(Context context) {
        // Every constructor applies the same card theme; a given defStyleAttr is passed on.
        super(new ContextThemeWrapper(context, R.style.Theme_Sunkist_CardView));

        this.onClickLink = (OnClickListener)EmptyClickListener.INSTANCE;
        // Inflates with the themed context returned by getContext and attaches the children
        // directly to this card.
        inflate(this.getContext(), R.layout.layout_card_view, (ViewGroup)this);
    }

    public PelnenixCardView(Context context, AttributeSet attributeSet) {
        super(new ContextThemeWrapper(context, R.style.Theme_Sunkist_CardView), attributeSet);

        this.onClickLink = (OnClickListener)EmptyClickListener.INSTANCE;
        inflate(this.getContext(), R.layout.layout_card_view, (ViewGroup)this);
    }

    public PelnenixCardView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(new ContextThemeWrapper(context, R.style.Theme_Sunkist_CardView), attributeSet, defStyleAttr);

        this.onClickLink = (OnClickListener)EmptyClickListener.INSTANCE;
        inflate(this.getContext(), R.layout.layout_card_view, (ViewGroup)this);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getLinkText() {
        return this.linkText;
    }

    public final View.OnClickListener getOnClickLink() {
        return this.onClickLink;
    }

    public final Bitmap getThumbnail() {
        return this.thumbnail;
    }

    /**
     * Title and message are always replaced. The thumbnail is replaced only when the item has one,
     * and the link text and listener only when the link text is non-empty, so an item without them
     * leaves the card's earlier values in place. The item's link text must not be null.
     */
    public final void setCardItem(PelnenixCardItem cardItem) {
        this.setTitle(cardItem.getTitle());
        this.setMessage(cardItem.getMessage());
        if (cardItem.getThumbnail() != null) {
            this.setThumbnail(cardItem.getThumbnail());
        }

        if (cardItem.getLinkText().length() > 0) {
            this.setLinkText(cardItem.getLinkText());
            this.setOnClickLink(cardItem.getOnClickLink());
        }
    }

    public final void setTitle(String value) {
        TextView titleView = (TextView)this._$_findCachedViewById(R.id.titleCV);
        titleView.setText((CharSequence)value);
        this.title = value;
    }

    public final void setMessage(String value) {
        TextView messageView = (TextView)this._$_findCachedViewById(R.id.messageCV);
        messageView.setText((CharSequence)value);
        this.message = value;
    }

    public final void setOnClickLink(View.OnClickListener value) {
        TextView bodyLink = (TextView)this._$_findCachedViewById(R.id.bodyLinkCV);
        bodyLink.setOnClickListener(value);
        this.onClickLink = value;
    }

    /**
     * Also makes the image visible, and nothing in this class hides it again.
     */
    public final void setThumbnail(Bitmap bitmap) {
        ((ImageView)this._$_findCachedViewById(R.id.thumbnailCV)).setImageBitmap(bitmap);
        ImageView thumbnailView = (ImageView)this._$_findCachedViewById(R.id.thumbnailCV);
        thumbnailView.setVisibility(View.VISIBLE);
        this.thumbnail = bitmap;
    }

    public final void setLinkText(String value) {
        TextView bodyLink = (TextView)this._$_findCachedViewById(R.id.bodyLinkCV);
        bodyLink.setText((CharSequence)value);
        bodyLink = (TextView)this._$_findCachedViewById(R.id.bodyLinkCV);
        // The link line is shown once any text, even empty text, is set here; setCardItem only
        // calls this for non-empty text.
        bodyLink.setVisibility(View.VISIBLE);
        this.linkText = value;
    }
}
