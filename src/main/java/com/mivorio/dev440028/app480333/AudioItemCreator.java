package com.mivorio.dev440028.app480333;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator for AudioItem.
 */
final class AudioItemCreator implements Parcelable.Creator {

	/**
	 * Constructs an AudioItem instance for the {@link Parcel} container.
	 */
	@Override
	public final Object createFromParcel(final Parcel parcel) {
		// No fields are read from the parcel.
		return new AudioItem();
	}

	/**
	 * Constructs an array of audio item instances for the requested size.
	 */
	@Override
	public final Object[] newArray(final int size) {
		// Returns an array of nulls of the requested size.
		return new AudioItem[size];
	}

}
