/*
 * Supplies ViewPager pages that are plain centred black TextViews, one per title, and returns the
 * same strings as page titles for a tab strip. Pages are matched back to positions by their text,
 * so the title list is the only state.
 */
package com.landarex.education.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TabLayoutPagerAdapter extends PagerAdapter {
    private List<String> titles;

    public TabLayoutPagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView view = new TextView(container.getContext());

        view.setText(titles.get(position));
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF000000);
        view.setTextSize(24);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public int getItemPosition(Object object) {
        // Looks the page's text up in the current list. If titles change from [A, B, C] to [A, C],
        // the "C" page moves to 1 and the "B" page gets POSITION_NONE and is destroyed. Duplicate
        // titles all resolve to the first match.
        String title = ((TextView) object).getText().toString();
        int index = this.titles.indexOf(title);
        if (index >= 0) {
            return index;
        } else {
            return POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
