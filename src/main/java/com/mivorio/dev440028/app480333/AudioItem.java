package com.mivorio.dev440028.app480333;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An audio item carries no fields, so nothing is written to or read from a parcel.
 */
public final class AudioItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AudioItemCreator();

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
	}
}
