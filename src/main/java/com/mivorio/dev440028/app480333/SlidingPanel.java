package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * The ad panel. When no ad network fills it, it slides down out of sight and is then gone; the
 * hidden state survives a configuration change.
 */
public final class SlidingPanel extends FrameLayout {

	boolean hidden;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Slides the panel down by its own height over 500 ms; SlidingPanelHideListener makes it GONE
	 * at the end.
	 */
	public final void hide() {
		hidden = true;
		TranslateAnimation slide = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		slide.setDuration(500);
		slide.setAnimationListener(new SlidingPanelHideListener(this));
		startAnimation(slide);
	}

	@Override
	protected final Parcelable onSaveInstanceState() {
		SavedState state = new SavedState(super.onSaveInstanceState());
		state.hidden = hidden;
		return state;
	}

	@Override
	protected final void onRestoreInstanceState(Parcelable state) {
		SavedState saved = (SavedState) state;
		super.onRestoreInstanceState(saved.getSuperState());
		hidden = saved.hidden;
		// A panel hidden before the change comes back hidden, without sliding again.
		if (hidden) {
			clearAnimation();
			setVisibility(GONE);
		}
	}

	static final class SavedState extends BaseSavedState {

		public static final Parcelable.Creator CREATOR = new SlidingPanelSavedStateCreator();

		boolean hidden;

		SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel parcel) {
			super(parcel);
			hidden = parcel.readInt() != 0;
		}

		@Override
		public final void writeToParcel(Parcel parcel, int flags) {
			super.writeToParcel(parcel, flags);
			parcel.writeInt(hidden ? 1 : 0);
		}
	}
}
