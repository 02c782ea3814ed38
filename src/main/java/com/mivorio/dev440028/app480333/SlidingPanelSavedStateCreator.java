/*
 * Lets Android's parcel machinery rebuild SlidingPanel.SavedState objects and allocate typed
 * arrays of them.
 */
package com.mivorio.dev440028.app480333;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator implements
		Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		return new SlidingPanel.SavedState(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		// The elements are left null, and the caller fills them.
		return new SlidingPanel.SavedState[size];
	}
}
