/*
 * Holds one alarm's id, trigger time, repeat flag and interval so that an Intent extra can carry
 * it as a Parcel. The Parcel constructor must read the fields in the same order that writeToParcel
 * writes them: id, time, flag, interval.
 */
package com.pelnenix.sdk.alarm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class Alarm implements Parcelable {
  private final int id;
  private Calendar time;
  private boolean repeating;
  private int interval;

  public int getId() {
    return id;
  }

  public void setTime(long time) {
    // Changes the held Calendar in place rather than replacing it, so time must already be
    // non-null when this is called.
    this.time.setTimeInMillis(time);
  }

  public boolean isRepeating() {
    return repeating;
  }

  public long getTime() {
    return time.getTimeInMillis();
  }

  public int getInterval() {
    return interval;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.id);
    dest.writeSerializable(this.time);
    // The flag is written as one byte, 1 for true and 0 for false, and the reader treats any
    // nonzero byte as true.
    dest.writeByte(this.repeating ? (byte) 1 : (byte) 0);
    dest.writeInt(this.interval);
  }

  protected Alarm(Parcel in) {
    this.id = in.readInt();
    this.time = (Calendar) in.readSerializable();
    this.repeating = in.readByte() != 0;
    this.interval = in.readInt();
  }

  public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
    @Override
    public Alarm createFromParcel(Parcel source) {
      return new Alarm(source);
    }

    @Override
    public Alarm[] newArray(int size) {
      return new Alarm[size];
    }
  };
}
