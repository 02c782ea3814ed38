package com.mivorio.dev440028.app480333;

final class ShareProviderVisibility implements ActionVisibilityCallback {

	final ShareActionProvider provider;

	ShareProviderVisibility(ShareActionProvider shareActionProvider) {
		this.provider = shareActionProvider;
	}

	@Override
	public final boolean isVisible() {
		// Without a condition the action stays hidden, and the result is not cached.
		if (provider.visibilityCondition == null)
			return false;

		return provider.visibilityCondition.canShow();
	}
}
