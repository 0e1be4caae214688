package com.pelnenix.sdk.tos;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the TOS screen with accept and decline for a document the user has to accept.
 */
public class TosNavigator {
  private final Context context;

  public TosNavigator(Context context) {
    this.context = context;
  }

  /**
   * TOSActivity fetches the document again through TosRequestResolver, which has it cached. The
   * context may be the application context, so the activity starts in a new task.
   */
  public void navigateTo(TosDocument tosDocument) {
    Intent intent = new Intent(context, TOSActivity.class);
    intent.putExtra("show_accept_decline", true);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
