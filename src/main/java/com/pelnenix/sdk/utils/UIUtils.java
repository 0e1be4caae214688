/*
 * Static helpers for screen metrics, error views, icon lookup, unit conversion and touch areas.
 * initDeviceDisplayMetrics() must run first. It stores the application context and fills the
 * shared density and width/height fields for both orientations, which getOrientation(),
 * getCurrentWidthPx() and getCurrentHeightPx() then read. The error-view builders inflate one
 * shared layout and fill its image and two text lines from resource ids. The icon lookups map
 * captions or numeric ids to built-in Android menu drawables and return 0 when nothing matches.
 */
package com.pelnenix.sdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenix.sdk.AppResources.DrawableRes;
import com.pelnenix.sdk.AppResources.IdRes;
import com.pelnenix.sdk.AppResources.LayoutRes;
import com.pelnenix.sdk.AppResources.StringIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class UIUtils {
	/**
	 * These fields stay at -1 until initDeviceDisplayMetrics() runs. They are public and mutable,
	 * so any code can overwrite them.
	 */
	public static float displayScale = -1;
	public static int screenHeightPortraitPx = -1;
	public static int screenHeightLandscapePx = -1;
	public static int screenWidthPortraitPx = -1;
	public static int screenWidthLandscapePx = -1;
	
	/**
	 * Set only by initDeviceDisplayMetrics(). Until then getOrientation() and everything that
	 * calls it fail with a NullPointerException.
	 */
	private static Context appContext;
	
	// Static class
	private UIUtils() {
	}	
	
	/**
	 * Search maps to value 1, which is the key used in IconIdToAndroidResId.
	 */
	private enum ActionBarIcons {
		Search(1);
		private int value;
		private ActionBarIcons(int value) { this.value= value; }
		public int getValue() {
			return value;
		}
	}
	
	/**
	 * Keyed by ActionBarIcons values. It is wrapped unmodifiable, so later put calls throw.
	 */
	private final static Map<Integer, Integer> IconIdToAndroidResId = Collections.unmodifiableMap(new HashMap<Integer, Integer>() {
		private static final long serialVersionUID = 1L;
		{
			put(ActionBarIcons.Search.getValue(), android.R.drawable.ic_menu_search);
		}
	});
	
	/**
	 * Keys are lowercase, and captionToAndroidIconId() lowercases its input to match them. Several
	 * captions share one drawable, such as cancel, clear and close.
	 */
	private final static Map<String, Integer> CaptionsToAndroidIcons = Collections.unmodifiableMap(new HashMap<String, Integer>() {
		private static final long serialVersionUID = 1L;
		{
			put("add", android.R.drawable.ic_menu_add);
			put("agenda", android.R.drawable.ic_menu_agenda);
			put("call", android.R.drawable.ic_menu_call);
			put("camera", android.R.drawable.ic_menu_camera);
			put("cancel", android.R.drawable.ic_menu_close_clear_cancel);
			put("clear", android.R.drawable.ic_menu_close_clear_cancel);
			put("close", android.R.drawable.ic_menu_close_clear_cancel);
			put("crop", android.R.drawable.ic_menu_crop);
			put("day", android.R.drawable.ic_menu_day);
			put("delete", android.R.drawable.ic_menu_delete);
			put("details", android.R.drawable.ic_menu_info_details);
			put("directions", android.R.drawable.ic_menu_directions);
			put("edit", android.R.drawable.ic_menu_edit);
			put("gallery", android.R.drawable.ic_menu_gallery);
			put("help", android.R.drawable.ic_menu_help);
			put("info", android.R.drawable.ic_menu_info_details);
			put("manage", android.R.drawable.ic_menu_manage);
			put("mapmode", android.R.drawable.ic_menu_mapmode);
			put("month", android.R.drawable.ic_menu_month);
			put("more", android.R.drawable.ic_menu_more);
			put("my_calendar", android.R.drawable.ic_menu_my_calendar);
			put("mylocation", android.R.drawable.ic_menu_mylocation);
			put("myplaces", android.R.drawable.ic_menu_myplaces);
			put("recent_history", android.R.drawable.ic_menu_recent_history);
			put("report_image", android.R.drawable.ic_menu_report_image);
			put("revert", android.R.drawable.ic_menu_revert);
			put("rotate", android.R.drawable.ic_menu_rotate);
			put("save", android.R.drawable.ic_menu_save);
			put("search", android.R.drawable.ic_menu_search);
			put("send", android.R.drawable.ic_menu_send);
			put("set_as", android.R.drawable.ic_menu_set_as);
			put("share", android.R.drawable.ic_menu_share);
			put("slideshow", android.R.drawable.ic_menu_slideshow);
			put("sort_alphabetically", android.R.drawable.ic_menu_sort_alphabetically);
			put("sort_by_size", android.R.drawable.ic_menu_sort_by_size);
			put("today", android.R.drawable.ic_menu_today);
			put("upload", android.R.drawable.ic_menu_upload);
			put("upload_you_tube", android.R.drawable.ic_menu_upload_you_tube);
			put("view", android.R.drawable.ic_menu_view);
			put("week", android.R.drawable.ic_menu_week);
			put("zoom", android.R.drawable.ic_menu_zoom);
		}
	});
	
	public static View getGeneralErrorView(Context context){
		return getGeneralErrorView(context,null);
	}

	public static View getGeneralErrorView(Context context, ViewGroup parent){
		return getGeneralErrorView(context,parent,StringIds.general_error_first_line ,StringIds.general_error_second_line);
	}

	/**
	 * With a non-null parent, inflate() attaches the layout and returns the parent, so the lookups
	 * below search the whole parent. With null, it returns the inflated root alone.
	 */
	public static View getGeneralErrorView(Context context, ViewGroup parent, int stringId1, int stringId2) {
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View loadingErrorView = li.inflate(LayoutRes.error_network,parent);
		ImageView robo = (ImageView) loadingErrorView.findViewById(IdRes.error_robo);
		int generalRobotResource = DrawableRes.default_error_robot;
		robo.setImageResource(generalRobotResource);
		
		TextView errorMsg1st = (TextView)loadingErrorView.findViewById(IdRes.error_1st_line);
		TextView errorMsg2nd = (TextView)loadingErrorView.findViewById(IdRes.error_2nd_line);
		
		int text1 = stringId1;
		int text2 = stringId2;
		
		// setText(int) treats the argument as a string resource id, so these must be valid ids,
		// not plain numbers.
		errorMsg1st.setText(text1);
		errorMsg2nd.setText(text2);
		
		return loadingErrorView;
	}
	
	public static View getNetworkErrorView(Context context){
		return getNetworkErrorView(context,null,StringIds.error_lost_connection_row1 ,StringIds.error_lost_connection_row2);
	}
	
	public static View getNetworkErrorView(Context context, ViewGroup parent){
		return getNetworkErrorView(context,parent,StringIds.error_lost_connection_row1 ,StringIds.error_lost_connection_row2);
	}
	
	/**
	 * Same as getGeneralErrorView except for the no-connection robot drawable. The two-argument
	 * overloads default to the lost-connection strings.
	 */
	public static View getNetworkErrorView(Context context, ViewGroup parent, int stringId1, int stringId2 ) {
		LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		View loadingErrorView = li.inflate(LayoutRes.error_network, parent);
		
		ImageView robo = (ImageView)loadingErrorView.findViewById(IdRes.error_robo);
		int generalRobotResource = DrawableRes.no_connection_error_robot;
		robo.setImageResource(generalRobotResource);
		
		TextView errorMsg1st = (TextView)loadingErrorView.findViewById(IdRes.error_1st_line);
		TextView errorMsg2nd = (TextView)loadingErrorView.findViewById(IdRes.error_2nd_line);
		
		int text1 = stringId1; 
		int text2 = stringId2; 
		
		errorMsg1st.setText(text1);
		errorMsg2nd.setText(text2);
		
		return loadingErrorView;
	}
		
	public static int getOrientation() {
		return appContext.getResources().getConfiguration().orientation;
	}
	
	/**
	 * Anything not portrait, including undefined orientation, falls back to the landscape value.
	 */
	public static int getCurrentWidthPx() {
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			return screenWidthPortraitPx;
		} else {
			return screenWidthLandscapePx;
		}
	}
	
	public static int getCurrentHeightPx() {
		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			return screenHeightPortraitPx;
		} else {
			return screenHeightLandscapePx;
		}
	}

	/**
	 * Records both orientations from one reading by swapping width and height. For example, a
	 * portrait 1080x1920 screen stores portrait 1080x1920 and landscape 1920x1080. Calling it
	 * again after a rotation gives the same stored values.
	 */
	public static void initDeviceDisplayMetrics(Context context) {
		appContext = context.getApplicationContext();
		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();
		displayScale = displayMetrics.density;

		if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
			UIUtils.screenWidthPortraitPx = displayMetrics.widthPixels;
			UIUtils.screenHeightPortraitPx = displayMetrics.heightPixels;
			UIUtils.screenWidthLandscapePx = displayMetrics.heightPixels;
			UIUtils.screenHeightLandscapePx = displayMetrics.widthPixels;
		} else {
			UIUtils.screenWidthPortraitPx = displayMetrics.heightPixels;
			UIUtils.screenHeightPortraitPx = displayMetrics.widthPixels;
			UIUtils.screenWidthLandscapePx = displayMetrics.widthPixels;
			UIUtils.screenHeightLandscapePx = displayMetrics.heightPixels;
		}
	}
	
	/**
	 * Matches case-insensitively with a fixed US locale, so "Share" returns ic_menu_share and an
	 * unknown caption returns 0. A null caption throws a NullPointerException.
	 */
	public static int captionToAndroidIconId(String iconCaption) {
		Integer resId = CaptionsToAndroidIcons.get(iconCaption.toLowerCase(Locale.US));
		if (resId == null) {
			return 0;
		} else {
			return resId;
		}
	}
	
	/**
	 * Only 1 (Search) is mapped. Any other id returns 0.
	 */
	public static int iconIdToAndroidIconId(int iconId) {
		Integer resId = IconIdToAndroidResId.get(iconId);
		if (resId == null) {
			return 0;
		} else {
			return resId;
		}
	}
	
	/**
	 * The result is cut to an int, not rounded. At density 1.5, 3 dp gives 4.5, which becomes 4.
	 */
	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
	
	public static void expandTouchArea(View bigView, View smallView, int padding) {
	    expandTouchArea(bigView, smallView, padding, padding, padding, padding);
	}
	
	/**
	 * The work is posted so it runs after layout, when smallView's hit rect is known. The rect is
	 * in the coordinates of smallView's parent, so bigView should be that parent for the bounds to
	 * line up.
	 */
	public static void expandTouchArea(final View bigView, final View smallView, final int leftPadding, final int topPadding, final int rightPadding, final int bottomPadding) {
	    bigView.post(new Runnable() {
	        public void run() {
	            Rect bounds = new Rect();
	            smallView.getHitRect(bounds);

	            bounds.top -= topPadding;
	            bounds.left -= leftPadding;
	            bounds.right += rightPadding;
	            bounds.bottom += bottomPadding;

	            TouchDelegate touchDelegate = new TouchDelegate(bounds, smallView);
	            // A view holds a single TouchDelegate, so this replaces any delegate bigView
	            // already had, including one set by an earlier call.
	            bigView.setTouchDelegate(touchDelegate);
	        }
	    });
	}
}
