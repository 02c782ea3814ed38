/*
 * Keeps one static reference per fallback ad network, fourteen in all, and forwards the host
 * Activity's start, resume and pause calls to each one that is non-null, always in the same field
 * order. The fallback position is a static counter shared by every instance: resetFallbackIndex
 * puts it back to 0, and each showNextFallbackNetwork call advances it by one before scanning
 * positions up to maxFallbackIndex for a network to show. A chosen network is linked back to this
 * manager, marked shown and, outside test mode, filled into the view found in the given container
 * by its layout resource id.
 */
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;

public final class AdFallbackManager implements ActivityLifecycleListener {

	/**
	 * Compile-time flag read by the static initializer and by the branch in
	 * showNextFallbackNetwork that selects leadBoltNetwork.
	 */
	private static final boolean debugMode = false;

	/**
	 * When true, showNextFallbackNetwork still links and flags the chosen network but skips
	 * finding and filling its view.
	 */
	private static final boolean testMode = false;

	private static int slotIndex1 = -1;
	private static int slotIndex2 = -1;
	private static int slotIndex3 = -1;
	private static int slotIndex4 = -1;
	private static int slotIndex5 = -1;

	private static int slotIndex6 = 0;

	private static int slotIndex0 = -1;

	private static int slotIndex7 = -1;
	private static int slotIndex8 = -1;
	private static int slotIndex9 = -1;
	private static int slotIndex10 = -1;
	private static int slotIndex11 = -1;
	private static int slotIndex12 = -1;
	private static int slotIndex13 = -1;
	private static int slotIndex14 = -1;
	private static int slotIndex15 = -1;
	private static int slotIndex16 = -1;
	private static int slotIndex17 = -1;
	private static int slotIndex18 = -1;
	private static int slotIndex19 = -1;
	private static int slotIndex20 = -1;
	private static int slotIndex21 = -1;
	private static int slotIndex22 = -1;
	private static int slotIndex23 = -1;
	private static int slotIndex24 = -1;
	private static int slotIndex25 = -1;
	private static int slotIndex26 = -1;
	private static int slotIndex27 = -1;

	/**
	 * Static, so all instances share one position; it starts at 0 and changes only through
	 * resetFallbackIndex and showNextFallbackNetwork.
	 */
	private static int currentFallbackIndex;

	private static boolean fallbackEnabled = false;

	/**
	 * Inclusive upper bound of the scan in showNextFallbackNetwork, set once in the static
	 * initializer.
	 */
	private static final int maxFallbackIndex;

	/**
	 * Each network field starts null; in this class only leadBoltNetwork is ever assigned, lazily
	 * in showNextFallbackNetwork, and the lifecycle forwarders skip every field that is still
	 * null.
	 */
	private static FirstFallbackNetwork firstNetwork;
	private static NoOpRefreshHandler secondNetwork;
	private static NoOpHeaderHandler thirdNetwork;
	private static FourthFallbackNetwork fourthNetwork;
	private static FifthFallbackNetwork fifthNetwork;
	private static LeadBoltNetwork leadBoltNetwork;
	private static SeventhFallbackNetwork seventhNetwork;
	private static EighthFallbackNetwork eighthNetwork;
	private static NinthFallbackNetwork ninthNetwork;
	private static NoOpAdView noOpNetwork;
	private static TenthFallbackNetwork tenthNetwork;
	private static EleventhFallbackNetwork eleventhNetwork;
	private static TwelfthFallbackNetwork twelfthNetwork;
	private static ThirteenthFallbackNetwork thirteenthNetwork;

	static {
		// Both branches give 9: with debugMode false this is max(0, 9), and with it true it is
		// max(1, 9), so the flag never changes the bound.
		maxFallbackIndex = Math.max(debugMode ? 1 : 0, 9);
	}

	/**
	 * Calls onStart on each non-null network in field order; a null field is skipped, so the
	 * method does nothing while no network exists.
	 */
	static void notifyStart(Activity activity) {
		if (AdFallbackManager.firstNetwork != null)
			AdFallbackManager.firstNetwork.onStart(activity);
		if (AdFallbackManager.secondNetwork != null)
			AdFallbackManager.secondNetwork.onStart(activity);
		if (AdFallbackManager.thirdNetwork != null)
			AdFallbackManager.thirdNetwork.onStart(activity);
		if (AdFallbackManager.fourthNetwork != null)
			AdFallbackManager.fourthNetwork.onStart(activity);
		if (AdFallbackManager.fifthNetwork != null)
			AdFallbackManager.fifthNetwork.onStart(activity);
		if (AdFallbackManager.leadBoltNetwork != null)
			AdFallbackManager.leadBoltNetwork.onStart(activity);
		if (AdFallbackManager.seventhNetwork != null)
			AdFallbackManager.seventhNetwork.onStart(activity);
		if (AdFallbackManager.eighthNetwork != null)
			AdFallbackManager.eighthNetwork.onStart(activity);
		if (AdFallbackManager.ninthNetwork != null)
			AdFallbackManager.ninthNetwork.onStart(activity);
		if (AdFallbackManager.noOpNetwork != null)
			AdFallbackManager.noOpNetwork.onStart(activity);
		if (AdFallbackManager.tenthNetwork != null)
			AdFallbackManager.tenthNetwork.onStart(activity);
		if (AdFallbackManager.eleventhNetwork != null)
			AdFallbackManager.eleventhNetwork.onStart(activity);
		if (AdFallbackManager.twelfthNetwork != null)
			AdFallbackManager.twelfthNetwork.onStart(activity);
		if (AdFallbackManager.thirteenthNetwork != null)
			AdFallbackManager.thirteenthNetwork.onStart(activity);
	}

	static void prefetchNetworks() {
		if (AdFallbackManager.firstNetwork != null) {
			final FirstFallbackNetwork network = AdFallbackManager.firstNetwork;
		}
		if (AdFallbackManager.secondNetwork != null) {
			final NoOpRefreshHandler network = AdFallbackManager.secondNetwork;
		}
		if (AdFallbackManager.thirdNetwork != null) {
			final NoOpHeaderHandler network = AdFallbackManager.thirdNetwork;
		}
		if (AdFallbackManager.fourthNetwork != null) {
			final FourthFallbackNetwork network = AdFallbackManager.fourthNetwork;
		}
		if (AdFallbackManager.fifthNetwork != null) {
			final FifthFallbackNetwork network = AdFallbackManager.fifthNetwork;
		}
		if (AdFallbackManager.leadBoltNetwork != null) {
			final LeadBoltNetwork network = AdFallbackManager.leadBoltNetwork;
		}
		if (AdFallbackManager.seventhNetwork != null) {
			final SeventhFallbackNetwork network = AdFallbackManager.seventhNetwork;
		}
		if (AdFallbackManager.eighthNetwork != null) {
			final EighthFallbackNetwork network = AdFallbackManager.eighthNetwork;
		}
		if (AdFallbackManager.ninthNetwork != null) {
			final NinthFallbackNetwork network = AdFallbackManager.ninthNetwork;
		}
		if (AdFallbackManager.noOpNetwork != null) {
			final NoOpAdView network = AdFallbackManager.noOpNetwork;
		}
		if (AdFallbackManager.tenthNetwork != null) {
			final TenthFallbackNetwork network = AdFallbackManager.tenthNetwork;
		}
		if (AdFallbackManager.eleventhNetwork != null) {
			final EleventhFallbackNetwork network = AdFallbackManager.eleventhNetwork;
		}
		if (AdFallbackManager.twelfthNetwork != null) {
			final TwelfthFallbackNetwork network = AdFallbackManager.twelfthNetwork;
		}
		if (AdFallbackManager.thirteenthNetwork != null) {
			final ThirteenthFallbackNetwork network = AdFallbackManager.thirteenthNetwork;
		}
	}

	/**
	 * Same pattern as notifyStart, forwarding onResume in the same fixed order.
	 */
	static void notifyResume(Activity activity) {
		if (AdFallbackManager.firstNetwork != null)
			AdFallbackManager.firstNetwork.onResume(activity);
		if (AdFallbackManager.secondNetwork != null)
			AdFallbackManager.secondNetwork.onResume(activity);
		if (AdFallbackManager.thirdNetwork != null)
			AdFallbackManager.thirdNetwork.onResume(activity);
		if (AdFallbackManager.fourthNetwork != null)
			AdFallbackManager.fourthNetwork.onResume(activity);
		if (AdFallbackManager.fifthNetwork != null)
			AdFallbackManager.fifthNetwork.onResume(activity);
		if (AdFallbackManager.leadBoltNetwork != null)
			AdFallbackManager.leadBoltNetwork.onResume(activity);
		if (AdFallbackManager.seventhNetwork != null)
			AdFallbackManager.seventhNetwork.onResume(activity);
		if (AdFallbackManager.eighthNetwork != null)
			AdFallbackManager.eighthNetwork.onResume(activity);
		if (AdFallbackManager.ninthNetwork != null)
			AdFallbackManager.ninthNetwork.onResume(activity);
		if (AdFallbackManager.noOpNetwork != null)
			AdFallbackManager.noOpNetwork.onResume(activity);
		if (AdFallbackManager.tenthNetwork != null)
			AdFallbackManager.tenthNetwork.onResume(activity);
		if (AdFallbackManager.eleventhNetwork != null)
			AdFallbackManager.eleventhNetwork.onResume(activity);
		if (AdFallbackManager.twelfthNetwork != null)
			AdFallbackManager.twelfthNetwork.onResume(activity);
		if (AdFallbackManager.thirteenthNetwork != null)
			AdFallbackManager.thirteenthNetwork.onResume(activity);
	}

	static void verifyNetworks() {
		if (AdFallbackManager.firstNetwork != null) {
			final FirstFallbackNetwork network = AdFallbackManager.firstNetwork;
		}
		if (AdFallbackManager.secondNetwork != null) {
			final NoOpRefreshHandler network = AdFallbackManager.secondNetwork;
		}
		if (AdFallbackManager.thirdNetwork != null) {
			final NoOpHeaderHandler network = AdFallbackManager.thirdNetwork;
		}
		if (AdFallbackManager.fourthNetwork != null) {
			final FourthFallbackNetwork network = AdFallbackManager.fourthNetwork;
		}
		if (AdFallbackManager.fifthNetwork != null) {
			final FifthFallbackNetwork network = AdFallbackManager.fifthNetwork;
		}
		if (AdFallbackManager.leadBoltNetwork != null) {
			final LeadBoltNetwork network = AdFallbackManager.leadBoltNetwork;
		}
		if (AdFallbackManager.seventhNetwork != null) {
			final SeventhFallbackNetwork network = AdFallbackManager.seventhNetwork;
		}
		if (AdFallbackManager.eighthNetwork != null) {
			final EighthFallbackNetwork network = AdFallbackManager.eighthNetwork;
		}
		if (AdFallbackManager.ninthNetwork != null) {
			final NinthFallbackNetwork network = AdFallbackManager.ninthNetwork;
		}
		if (AdFallbackManager.noOpNetwork != null) {
			final NoOpAdView network = AdFallbackManager.noOpNetwork;
		}
		if (AdFallbackManager.tenthNetwork != null) {
			final TenthFallbackNetwork network = AdFallbackManager.tenthNetwork;
		}
		if (AdFallbackManager.eleventhNetwork != null) {
			final EleventhFallbackNetwork network = AdFallbackManager.eleventhNetwork;
		}
		if (AdFallbackManager.twelfthNetwork != null) {
			final TwelfthFallbackNetwork network = AdFallbackManager.twelfthNetwork;
		}
		if (AdFallbackManager.thirteenthNetwork != null) {
			final ThirteenthFallbackNetwork network = AdFallbackManager.thirteenthNetwork;
		}
	}

	/**
	 * Same pattern as notifyStart and notifyResume, forwarding onPause to each non-null network in
	 * the same order.
	 */
	static void notifyPause(Activity activity) {
		if (AdFallbackManager.firstNetwork != null)
			AdFallbackManager.firstNetwork.onPause(activity);
		if (AdFallbackManager.secondNetwork != null)
			AdFallbackManager.secondNetwork.onPause(activity);
		if (AdFallbackManager.thirdNetwork != null)
			AdFallbackManager.thirdNetwork.onPause(activity);
		if (AdFallbackManager.fourthNetwork != null)
			AdFallbackManager.fourthNetwork.onPause(activity);
		if (AdFallbackManager.fifthNetwork != null)
			AdFallbackManager.fifthNetwork.onPause(activity);
		if (AdFallbackManager.leadBoltNetwork != null)
			AdFallbackManager.leadBoltNetwork.onPause(activity);
		if (AdFallbackManager.seventhNetwork != null)
			AdFallbackManager.seventhNetwork.onPause(activity);
		if (AdFallbackManager.eighthNetwork != null)
			AdFallbackManager.eighthNetwork.onPause(activity);
		if (AdFallbackManager.ninthNetwork != null)
			AdFallbackManager.ninthNetwork.onPause(activity);
		if (AdFallbackManager.noOpNetwork != null)
			AdFallbackManager.noOpNetwork.onPause(activity);
		if (AdFallbackManager.tenthNetwork != null)
			AdFallbackManager.tenthNetwork.onPause(activity);
		if (AdFallbackManager.eleventhNetwork != null)
			AdFallbackManager.eleventhNetwork.onPause(activity);
		if (AdFallbackManager.twelfthNetwork != null)
			AdFallbackManager.twelfthNetwork.onPause(activity);
		if (AdFallbackManager.thirteenthNetwork != null)
			AdFallbackManager.thirteenthNetwork.onPause(activity);
	}

	static void releaseNetworks() {
	}

	@Override
	public final void resetFallbackIndex() {
		// The next showNextFallbackNetwork call then scans from 1 again; because the field is
		// static this affects every instance.
		AdFallbackManager.currentFallbackIndex = 0;
	}

	/**
	 * Advances the shared position and looks for the next network to show in the given container;
	 * the result of fillView is ignored, so a failed fill still leaves the network flagged as
	 * shown.
	 */
	@Override
	public final void showNextFallbackNetwork(Activity activity, View container) {
		// With a null container the method returns at once and the position is not advanced.
		if (container != null) {
			SlideInAdView network = null;
			// The position is advanced before the scan, so every call with a container moves it on
			// by one whether or not a network is found; after resetFallbackIndex the first call
			// scans i from 1 to 9.
			int i = AdFallbackManager.currentFallbackIndex + 1;
			AdFallbackManager.currentFallbackIndex = i;
			for (; i <= maxFallbackIndex; i++)
				if (AdFallbackManager.debugMode && i == -1) {
					if (AdFallbackManager.leadBoltNetwork == null)
						AdFallbackManager.leadBoltNetwork = new LeadBoltNetwork();
					network = AdFallbackManager.leadBoltNetwork;
					break;
				}

			// When the scan chose nothing, the container is left untouched.
			if (network != null) {
				// Links the network back to this manager through its package-private manager field
				// before it is filled.
				network.manager = this;
				// shown is set as soon as a network is chosen, even in test mode or when no
				// matching view is found.
				network.shown = true;
				if (!testMode) {
					// ViewFinder looks up the view for the network's layout id in the container;
					// when it returns null, fillView is not called.
					final int layoutResId = network.getLayoutResId();
					final View view = ViewFinder.findView(container, layoutResId);
					if (view != null)
						network.fillView(activity, view);
				}
			}
		}
	}

}
