package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * Base for adapters that decorate another {@link ListAdapter}: every call is handed on to the
 * wrapped adapter, which is empty until one is set.
 */
public class WrapperListAdapter extends BaseAdapter {

	protected final Context context;
	private ListAdapter wrapped;

	public WrapperListAdapter(Context context) {
		this.context = context;
	}

	public final void setWrappedAdapter(ListAdapter adapter) {
		wrapped = adapter;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return wrapped == null ? 0 : wrapped.getCount();
	}

	@Override
	public Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return wrapped.getView(position, convertView, parent);
	}
}
