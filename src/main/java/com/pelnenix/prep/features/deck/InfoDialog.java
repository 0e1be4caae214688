/*
 * Shows a full-screen translucent dialog whose content is an InfoView configured by the given
 * InfoViewType. The view's action and close buttons forward clicks to listener fields, which all
 * start as one listener that calls onBackPressed and so cancels the dialog by default.
 */
package com.pelnenix.prep.features.deck;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;


public final class InfoDialog extends Dialog {
    private final InfoViewType infoViewType;

    private View.OnClickListener dismissListener;
    private View.OnClickListener actionListener;
    private View.OnClickListener closeListener;

    public InfoDialog(Context context, InfoViewType infoViewType) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.infoViewType = infoViewType;
        dismissListener = (View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InfoDialog.this.onBackPressed();
            }
        };
        actionListener = dismissListener;
        closeListener = actionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView, which would
        // otherwise make the request throw.
        this.requestWindowFeature(1);
        Context context = this.getContext();
        InfoView infoView = new InfoView(context, (AttributeSet) null, 0);
        this.setContentView((View) infoView);
        infoView.setType(this.infoViewType);
        // The wrapper reads actionListener at click time rather than capturing it, so a listener
        // assigned to the field after onCreate still takes effect; the close wrapper below works
        // the same way.
        infoView.setActionOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InfoDialog.this.actionListener.onClick(it);
            }
        }));
        infoView.setCloseOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                InfoDialog.this.closeListener.onClick(it);
            }
        }));
    }
}
