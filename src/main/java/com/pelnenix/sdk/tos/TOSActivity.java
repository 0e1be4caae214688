/*
 * Hosts TosFragment to show the terms of use and privacy policy. Intent extras decide whether
 * accept and decline buttons appear and which documents are shown. In accept/decline mode, both
 * Back and the toolbar home button open a confirmation dialog instead of closing. Choosing result
 * 0 in that dialog calls the fragment's decline.
 */
package com.pelnenix.sdk.tos;

import android.os.Bundle;
import android.view.MenuItem;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.analytics.PageInfo;
import com.pelnenix.sdk.di.PelnenixSdk;
import com.pelnenix.sdk.foundations.PelnenixActivity;
import com.pelnenix.sdk.foundations.ChoiceDialog;
import com.pelnenix.sdk.foundations.OnChoiceListener;

public class TOSActivity extends PelnenixActivity implements OnChoiceListener {

  private TosFragment tosFragment;
  private boolean showAcceptDecline;
  private Boolean showTermsOfUse;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tos_activity);
    // On recreation the FragmentManager has already restored the fragment, so it is looked up by
    // container ID rather than added a second time.
    if (savedInstanceState != null) {
      tosFragment = (TosFragment) getFragmentManager().findFragmentById(R.id.tos_fragment);
      showAcceptDecline = getIntent().getBooleanExtra("show_accept_decline", false);
    } else {
      Bundle args = getIntent().getExtras();
      // Missing extras leave showAcceptDecline false and showTermsOfUse null (both documents).
      showAcceptDecline = args != null && args.getBoolean("show_accept_decline", false);
      // Parsed as (args != null && containsKey) ? getBoolean : null, so the key's absence keeps
      // the tri-state null that TosFragment treats as showing both documents.
      showTermsOfUse = args != null && args.containsKey("show_terms_of_use") ? args.getBoolean("show_terms_of_use") : null;
      tosFragment = TosFragment.newInstance(showAcceptDecline, showTermsOfUse);
      // The fragment gets the same flags through its arguments bundle, so it can rebuild them
      // itself after recreation.
      getFragmentManager().beginTransaction().add(R.id.tos_fragment, tosFragment).commit();
    }
  }

  @Override
  protected final void inject() {
    PelnenixSdk.getInjector().inject(this);
  }

  @Override
  protected PageInfo getPageTrackData() {
    return new PageInfo("privacy policy", null);
  }

  @Override
  public void onBackPressed() {
    // When the user must accept or decline, leaving is routed through the decline dialog rather
    // than closing the screen directly.
    if (showAcceptDecline) {
      showDeclineDialog();
    } else {
      finish();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      if (showAcceptDecline) {
        showDeclineDialog();
      } else {
        finish();
      }
      // Returning true marks the home press as handled; any other item returns false so it can be
      // handled elsewhere.
      return true;
    } else {
      return false;
    }
  }

  private void showDeclineDialog() {
    String declineDlgTitle = getString(R.string.decline_dlg_title);
    String declineDlgBody = getString(R.string.decline_dlg_body);
    String declineDlgBtnLbl = getString(R.string.decline_dlg_btn_logout);
    // Dialog ID 1 is the value onResult checks, and this activity receives the result as the
    // OnChoiceListener.
    new ChoiceDialog(this, 1, declineDlgTitle, declineDlgBody,  declineDlgBtnLbl, null, this).showChoiceDialog();
  }

  @Override
  public void onResult(int choiceDlgId, int result) {
    // Acts only when the ID matches this decline dialog and the result is 0; any other result
    // leaves the screen open.
    if (choiceDlgId == 1 && result == 0) {
      tosFragment.decline();
    }
  }
}
