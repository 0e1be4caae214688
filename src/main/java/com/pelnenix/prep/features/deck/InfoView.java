/*
 * A white info panel, inflated from a layout into this ConstraintLayout, whose title, subtitle,
 * button text and image are filled from an InfoViewType. Child views are found through a lazily
 * created id-to-view cache, so repeated setter calls reuse earlier lookups. Handlers for the
 * action button and the close icon are attached separately, and setting the close handler also
 * decides whether the close icon is shown.
 */
package com.pelnenix.prep.features.deck;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnenix.prep.AppResources;
import com.pelnenix.prep.R;

import java.util.HashMap;

/** General info view to display in certain scenarios */
public final class InfoView extends ConstraintLayout {
  public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Attaching to this view makes the inflated views its children, which is what lets
    // findViewById locate them later.
    LayoutInflater.from(context).inflate(R.layout.info_view, this, true);
    setBackgroundResource(R.color.white);
  }

  /**
   * Each getter yields a resource id: the three texts are resolved to strings here, while the
   * image is set directly by id.
   */
  public void setType(InfoViewType infoViewType) {
    TextView infoViewTitle = (TextView) findCachedViewById(AppResources.ViewIds.infoViewTitle);
    infoViewTitle.setText(getContext().getResources().getString(infoViewType.getTitle()));

    TextView infoViewDialogSubtitle =
        (TextView) findCachedViewById(AppResources.ViewIds.infoViewDialogSubtitle);
    infoViewDialogSubtitle.setText(getContext().getResources().getString(infoViewType.getSubtitle()));

    Button infoViewActionButton =
        (Button) findCachedViewById(AppResources.ViewIds.infoViewActionButton);
    infoViewActionButton
        .setText(getContext().getResources().getString(infoViewType.getButtonTitle()));

    ((ImageView) findCachedViewById(AppResources.ViewIds.infoViewImage))
            .setImageResource(infoViewType.getImageRes());
  }

  public void setActionOnClickListener(View.OnClickListener listener) {
    ((Button) findCachedViewById(AppResources.ViewIds.infoViewActionButton)).setOnClickListener(listener);
  }

  public void setCloseOnClickListener(View.OnClickListener listener) {
    ((ImageView) findCachedViewById(AppResources.ViewIds.infoViewCloseButton))
            .setOnClickListener(listener);
    ImageView infoViewCloseButton =
            (ImageView) findCachedViewById(AppResources.ViewIds.infoViewCloseButton);
    // The close button is only shown when a listener is set
    infoViewCloseButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
  }

  public InfoView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Maps a view id to the view found for it; created on the first lookup.
   */
  private HashMap viewCache;

  public View findCachedViewById(int viewId) {
    if (viewCache == null)
      viewCache = new HashMap();
    // A cached null is indistinguishable from a miss, so an id not found before is searched again
    // on every call.
    View view = (View) viewCache.get(viewId);
    if (view == null) {
      view = findViewById(viewId);
      viewCache.put(viewId, view);
    }
    return view;
  }
}
