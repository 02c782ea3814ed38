package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Action provider whose submenu lists the activities that accept the share intent kept in
 * ShareIntentFactory under factoryKey.
 */
public final class ShareActionProvider extends ActionProvider {

	final Context context;
	final String factoryKey;
	/** Decides isVisible(); without one the action is hidden. */
	final ShareVisibilityCondition visibilityCondition;
	private final ActionVisibilityCallback visibility = new ShareProviderVisibility(this);

	public ShareActionProvider(Context context, String factoryKey, ShareVisibilityCondition visibilityCondition) {
		super(context);
		this.context = context;
		this.factoryKey = factoryKey;
		this.visibilityCondition = visibilityCondition;
	}

	public void setShareIntent(Intent shareIntent) {
		ShareIntentFactory.get(context, factoryKey).setShareIntent(shareIntent);
	}

	public boolean isVisible() {
		return visibility.isVisible();
	}

	/**
	 * Returns null, so the menu item shows its own title or icon and opens the submenu.
	 */
	@Override
	public View onCreateActionView() {
		return null;
	}

	@Override
	public boolean hasSubMenu() {
		return true;
	}

	/**
	 * Refills the submenu on every open; an item's id is the activity's index in
	 * ShareIntentFactory.queryActivities, which ShareItemClickListener passes to createIntent.
	 */
	@Override
	public void onPrepareSubMenu(SubMenu subMenu) {
		subMenu.clear();
		PackageManager packageManager = context.getPackageManager();
		List activities = ShareIntentFactory.get(context, factoryKey).queryActivities();
		for (int i = 0; i < activities.size(); i++) {
			ResolveInfo info = (ResolveInfo) activities.get(i);
			subMenu.add(0, i, i, info.loadLabel(packageManager))
					.setIcon(info.loadIcon(packageManager))
					.setOnMenuItemClickListener(new ShareItemClickListener(this));
		}
	}
}
