/*
 * Wraps another adapter and sets each row's background from its position. When selectionMode and
 * sectionCount are both nonzero, a stretched list gives the first row a top background and every
 * other row a middle one. Otherwise a single row gets the single background, and in a longer list
 * the first row gets top, the last gets bottom and the rest get middle. Three rows, for example,
 * get top, middle and bottom. When either value is zero, every row gets the default background.
 */
package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An adapter + decorator that assigns background to list rows
 * based on the position.
 */
public final class ListBackgroundAdapter extends WrapperListAdapter {

    private int selectionMode = 0;
    private int sectionCount = 3;
    private boolean stretched;

    private int defaultBackground = R.drawable.dash_list_selector_holo_light_000;
    private int topStretchedBackground = R.drawable.selector_panel_list_top_when_stretched_000;
    private int middleStretchedBackground = R.drawable.selector_panel_list_middle_when_stretched_000;
    private int singleBackground = R.drawable.selector_panel_list_single_000;
    private int topBackground = R.drawable.selector_panel_list_top_000;
    private int middleBackground = R.drawable.selector_panel_list_middle_000;
    private int bottomBackground = R.drawable.selector_panel_list_bottom_000;

    public ListBackgroundAdapter(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        // Every branch below sets a background, because a recycled convertView keeps the
        // background set for its earlier position.
        View view = super.getView(position, convertView, parent);
        if (view != null) {

            if (selectionMode != 0 && sectionCount != 0) {

                if (stretched) {
                    if (position == 0) {
                        view.setBackgroundResource(this.topStretchedBackground);
                    } else {
                        view.setBackgroundResource(this.middleStretchedBackground);
                    }

                } else {
                    if (position == 0) {
                        // The count comes from the wrapped adapter, so it also decides which row
                        // is last.
                        if (super.getCount() == 1) {
                            view.setBackgroundResource(this.singleBackground);
                        } else {
                            view.setBackgroundResource(this.topBackground);
                        }
                    } else if (position == super.getCount() - 1) {
                        view.setBackgroundResource(this.bottomBackground);
                    } else {
                        view.setBackgroundResource(this.middleBackground);
                    }
                }

            } else {
                view.setBackgroundResource(this.defaultBackground);
            }
        }

        return view;
    }

}
