/*
 * Carries one push message (tags, title, body, a click action, extra string data and a priority)
 * between components as a Parcelable. writeToParcel and the Parcel constructor must write and read
 * the fields in the same order, because a Parcel holds no field names.
 */
package com.pelnenix.sdk.pushnotifications.context.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelnenix.sdk.pushnotifications.context.payload.action.PayloadAction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PushPayload implements Parcelable {

  private final Set<String> tags;
  private final String title;
  private final String body;
  private final PayloadAction action;
  private final HashMap<String, String> data;
  private final int priority;

  protected PushPayload(Parcel in) {

    // Tags travel as a list because Parcel has a string-list writer but no set writer; rebuilding
    // a HashSet does not keep the written order.
    final List<String> tags = new ArrayList<>();
    in.readStringList(tags);

    this.tags = new HashSet<>(tags);
    this.title = in.readString();
    this.body = in.readString();
    // The action's class loader is passed so that the concrete PayloadAction class can be found
    // when unparcelling.
    this.action = in.readParcelable(PayloadAction.class.getClassLoader());
    this.data = (HashMap<String, String>) in.readSerializable();
    this.priority = in.readInt();
  }

  public static final Creator<PushPayload> CREATOR = new Creator<PushPayload>() {
    @Override
    public PushPayload createFromParcel(Parcel in) {
      return new PushPayload(in);
    }

    @Override
    public PushPayload[] newArray(int size) {
      return new PushPayload[size];
    }
  };

  public String getBody() {
    return body;
  }

  public PayloadAction getAction() {
    return action;
  }

  @Override
  public int describeContents() {
    // Returns 0, which flags no special objects such as file descriptors in the parcel.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {

    // Copies the set into an array and wraps it as a list for writeStringList; an empty set writes
    // an empty list.
    dest.writeStringList(Arrays.asList(tags.toArray(new String[tags.size()])));
    dest.writeString(title);
    dest.writeString(body);
    dest.writeParcelable(action, 0);
    dest.writeSerializable(data);
    dest.writeInt(priority);
  }
}
