package com.mivorio.dev440028.app480333;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements
		MenuItem.OnMenuItemClickListener {

	final ShareActionProvider provider;

	ShareItemClickListener(ShareActionProvider shareActionProvider) {
		this.provider = shareActionProvider;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem menuItem) {
		// The menu item id selects the intent; a null intent starts nothing, yet the click is
		// always reported as handled.
		Intent intent = ShareIntentFactory.get(this.provider.context, this.provider.factoryKey).createIntent(
				menuItem.getItemId());
		if (intent != null)
			this.provider.context.startActivity(intent);
		return true;
	}
}
