/*
 * Mutable holder of public fields describing a Branch link and its session; every field starts
 * false, null or -1, so a fresh instance means no link.
 */
package com.pelnenix.sdk.foundations;

import android.net.Uri;

public class BranchLinkParams {

	public boolean hasBranchLink = false;

	public Uri linkUri = null;

	public String linkPath = null;

	public String linkTitle = null;

	public String linkChannel = null;

	public boolean isCreatedByBranch = false;

	public boolean isReferrerSet = false;

	public boolean isNewSession = false;

	public String campaign = null;

	public String feature = null;

	public String stage = null;

	public boolean isFirstLaunch = false;

	public boolean isDebug = false;

	public boolean isInstall = false;

	/**
	 * -1 here and in resultCode marks an unset code.
	 */
	public int requestCode = -1;

	public int resultCode = -1;

}
