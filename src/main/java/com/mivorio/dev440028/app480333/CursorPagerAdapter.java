package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Pages follow the rows of the cursor, and each item id comes from the "_id" column.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {

	protected Context context;
	protected Cursor cursor;
	protected int idColumn;
	protected boolean cursorValid;
	/**
	 * Maps a row id to its current position. It stays null until set elsewhere, and while it is
	 * null every item reports POSITION_NONE.
	 */
	protected SparseIntArray positionIdMap;
	/**
	 * Maps each fragment to its row id. Entries are added in instantiateItem and removed in
	 * destroyItem.
	 */
	protected HashMap objectIds = new HashMap();

	/**
	 * Constructor of <code>CursorPagerAdapter</code>.
	 *
	 * @param context the context
	 * @param fm the pager's fragment manager
	 * @param cursor the cursor to get items from
	 */
	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
		super(fm);
		final boolean isCursorValid = cursor != null;
		this.cursor = cursor;
		this.cursorValid = isCursorValid;
		this.context = context;
		// A non-null cursor must have an "_id" column or construction throws. A null cursor gives
		// a count of 0 and an idColumn of -1.
		this.idColumn = isCursorValid ? cursor.getColumnIndexOrThrow("_id") : -1;
	}

	/**
	 * Return a new Fragment to be displayed by the
	 * {@link android.support.v4.view.ViewPager}.  A cursor is provided if necessary to help initialize
	 * the fragment.
	 *
	 * @param cursor the cursor
	 * @return Fragment for the specified cursor
	 */
	public abstract android.support.v4.app.Fragment createFragment(Cursor cursor);

	// sub-classes should implement this instead of getItem

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		objectIds.remove(object);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return cursorValid ? cursor.getCount() : 0;
	}

	@Override
	public android.support.v4.app.Fragment getItem(int position) {
		if (cursorValid) {
			cursor.moveToPosition(position);
			return createFragment(cursor);
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		long id;

		// Using the row id keeps fragments tied to rows when the rows move. If the cursor cannot
		// reach the position, the position-based id is used instead.
		if (cursorValid && cursor.moveToPosition(position)) {
			id = cursor.getInt(idColumn);
		} else {
			id = super.getItemId(position);
		}

		return id;
	}

	@Override
	public int getItemPosition(Object object) {
		Integer objectId = (Integer) objectIds.get(object);
		// POSITION_NONE makes the pager destroy and recreate the item. For example, with the map
		// {7 → 2}, the fragment for row 7 moves to position 2.
		return ((objectId != null) && (positionIdMap != null)) ? positionIdMap.get(
			objectId, POSITION_NONE) : POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Callers must only instantiate items while the cursor is valid and the position exists.
		if (!cursorValid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		}

		if (!cursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}

		int objectId = cursor.getInt(idColumn);
		Object object = super.instantiateItem(container, position);
		// Recording the id against the returned object lets getItemPosition find this fragment
		// again later.
		objectIds.put(object, objectId);
		return object;
	}

}
