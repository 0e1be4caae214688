/*
 * Builds the rate-app GenericDialog.Builder from resources. createDialog makes the base builder
 * and passes it to customizeDialog, an empty hook that subclasses can override per key before the
 * caller attaches listeners and shows the dialog.
 */
package com.pelnenix.sdk.ratedialog;

import android.content.Context;

import com.pelnenix.sdk.R;
import com.pelnenix.sdk.dialog.GenericDialog;

public class RateAppDialogBuilder {

	protected GenericDialog.Builder buildDialog(Context context) {
		// The title format is filled with the app name, and outside touches don't close the
		// dialog.
		return new GenericDialog.Builder(context)
				.setTitle(String.format(context.getString(R.string.rate_app_dialog_title_format), context.getString(R.string.app_name)))
				.setMessageRes(R.string.rate_app_dialog_msg)
				.setActionRes(R.string.rate_app_dialog_btn_rate)
				.setCancelRes(R.string.rate_app_dialog_btn_later)
				.setIconRes(R.drawable.rate_app_dialog_image)
				.setCancelableOnTouchOutside(false);
	}

	public GenericDialog.Builder createDialog(Context context, String key) {
		GenericDialog.Builder builder = buildDialog(context);
		customizeDialog(builder, key);
		return builder;
	}

	/**
	 * Empty by default, so the key leaves the base dialog unchanged.
	 */
	protected void customizeDialog(GenericDialog.Builder builder, String key) {
	}
}
