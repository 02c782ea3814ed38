// Stand-ins for the fallback ad networks that AdFallbackManager names. No ad service is rebuilt
// here: each network is never available, has no layout and fills nothing.
package com.mivorio.dev440028.app480333;

import android.app.Activity;
import android.view.View;

abstract class UnavailableAdNetwork extends SlideInAdView {

	@Override
	protected final boolean isAvailable() {
		return false;
	}

	@Override
	protected final boolean fillView(Activity context, View view) {
		return false;
	}

	@Override
	protected final int getLayoutResId() {
		return 0;
	}
}

final class FirstFallbackNetwork extends UnavailableAdNetwork {
}

final class FourthFallbackNetwork extends UnavailableAdNetwork {
}

final class FifthFallbackNetwork extends UnavailableAdNetwork {
}

final class LeadBoltNetwork extends UnavailableAdNetwork {
}

final class SeventhFallbackNetwork extends UnavailableAdNetwork {
}

final class EighthFallbackNetwork extends UnavailableAdNetwork {
}

final class NinthFallbackNetwork extends UnavailableAdNetwork {
}

final class TenthFallbackNetwork extends UnavailableAdNetwork {
}

final class EleventhFallbackNetwork extends UnavailableAdNetwork {
}

final class TwelfthFallbackNetwork extends UnavailableAdNetwork {
}

final class ThirteenthFallbackNetwork extends UnavailableAdNetwork {
}
