package com.mivorio.dev440028.app480333;

import android.os.Parcel;
import android.os.Parcelable;

final class SlidingPanelSavedStateCreator implements
		Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel parcel)
	{
		// The (byte) 0 argument only selects that SavedState constructor overload.
		return new SlidingPanel.SavedState(parcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int size) {
		return new SlidingPanel.SavedState[size];
	}
}
