package com.pelnenix.sdk.kermit;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles the options of a navigation request.
 * Most values are read from a corresponding javascript key
 */
public class NavigateOptions implements Parcelable {
	
	/**
	 * Identifies a NavigateOptions instance, generated from its creation time
	 */
	public final String id;

	/**
	 * url of the page to load
	 * javascript key - url
	 */
	public String url;
	/**
	 * text appearing on the the top navigation bar
	 * javascript key - title
	 */
	public String title;
	/**
	 * text appearing on the left button of the top navigation bar
	 * javascript key - leftButtonTitle
	 */
	public String leftButtonTitle;
	/**
	 * text appearing on the rifht button of the top navigation bar
	 * javascript key - rightButtonTitle
	 */
	public String rightButtonTitle;
    /**
     * icon appearing on the right button of the top navigation bar
     * javascript key - rightButtonIcon
     */
    public int rightButtonIcon;
    /**
     * event name associated to the right button click
     * javascript key - rightButtonEventName
     */
    public String rightButtonEventName;
	/**
	 * the name of the native page to be navigated to
	 * javascript key - nativePageName
	 */
	public String nativePageName;
	/**
	 * the parameters of the native page to be navigated to
	 * javascript key - nativePageParams
	 */
	public String nativePageParams;
	/**
	 * how the page is presented
	 * javascript key - presentationStyle
	 */
	public PresentationStyle presentationStyle;
	/**
	 * whether the navigation is simulated
	 * javascript key - issimulated
	 */
	public boolean simulated;
	/**
	 * whether the current view is popped
	 * javascript key - popCurrentView
	 */
	public boolean popCurrentView;
	
	/**
	 * title defaults to an empty string while the other strings default to null. The id is the
	 * creation time in milliseconds, so two instances made in the same millisecond share an id.
	 */
	public NavigateOptions() {
		id = Long.toString(System.currentTimeMillis());
		url = null;
		title = "";
		leftButtonTitle = null;
		rightButtonTitle = null;
        rightButtonIcon = 0;
        rightButtonEventName = null;
		nativePageName = null;
		nativePageParams = null;
		presentationStyle = PresentationStyle.Normal;
		simulated = false;
		popCurrentView = false;
	}
	
	/**
	 * Fields must be read in exactly the order writeToParcel writes them. The boolean array has
	 * length 2 to match the written array.
	 */
	public NavigateOptions(Parcel inParcel) {
		id = inParcel.readString();
		url = inParcel.readString();
		title = inParcel.readString();
		leftButtonTitle	    = inParcel.readString();
		rightButtonTitle	= inParcel.readString();
        rightButtonIcon	    = inParcel.readInt();
        rightButtonEventName= inParcel.readString();
		nativePageName		= inParcel.readString();
		nativePageParams	= inParcel.readString();
		presentationStyle	= PresentationStyle.values()[inParcel.readInt()];
		boolean[] arr = new boolean[2];
		inParcel.readBooleanArray(arr);
		simulated			= arr[0];
		popCurrentView		= arr[1];		
	}
	
	/**
	 * The "options" object is required, and getJSONObject throws JSONException if it is missing.
	 * url is read from the outer object. optString yields "" for missing keys, so these strings
	 * come out empty rather than null. A missing presentationStyle falls back to Normal.
	 */
	public static NavigateOptions fromJson(JSONObject json) throws JSONException {
		JSONObject options = json.getJSONObject("options");
		NavigateOptions request = new NavigateOptions();
		request.url = json.optString("url");
		request.title				= options.optString("title");
		request.leftButtonTitle		= options.optString("leftButtonTitle");
		request.rightButtonTitle	= options.optString("rightButtonTitle");
		request.rightButtonIcon	    = options.optInt("rightButtonIcon", 0);
        request.rightButtonEventName= options.optString("rightButtonEventName");
		request.nativePageName		= options.optString("nativePageName");
		request.nativePageParams	= options.optString("nativePageParams");
		request.presentationStyle	= PresentationStyle.fromInt(options.optInt("presentationStyle", PresentationStyle.Normal.getInt()));

		request.simulated			= options.optBoolean("issimulated");
		request.popCurrentView		= options.optBoolean("popCurrentView");
		return request;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeString(id);
		out.writeString(url);
		out.writeString(title);
		out.writeString(leftButtonTitle);
		out.writeString(rightButtonTitle);
        out.writeInt(rightButtonIcon);
        out.writeString(rightButtonEventName);
		out.writeString(nativePageName);
		out.writeString(nativePageParams);
		// Parcels store the ordinal, not getInt(), and the reader indexes values() with it.
		// Reordering the PresentationStyle constants changes how stored values are read back.
		out.writeInt(presentationStyle.ordinal());
		out.writeBooleanArray(new boolean[] {simulated, popCurrentView});
	}
	
	public static final Creator<NavigateOptions> CREATOR = new Creator<NavigateOptions>() {

		@Override
		public NavigateOptions createFromParcel(Parcel in) {
			return new NavigateOptions(in);
		}

		@Override
		public NavigateOptions[] newArray(int size) {
			return new NavigateOptions[size];
		}
		
	};
	
	@Override
	public String toString() {
		Gson gson = new Gson();
		return gson instanceof Gson ? GsonInstrumentation.toJson(gson,this) : gson.toJson(this);
	}
}
