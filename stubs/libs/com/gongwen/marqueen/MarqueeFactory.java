// Stand-in for MarqueeView (com.gongwen:marqueelibrary 1.1.x, not served here): written from this app's callers.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Turns each datum into one view for a MarqueeView to flip through. */
public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    private final List<T> mViews = new ArrayList<T>();
    private MarqueeView<T, E> mMarqueeView;

    public MarqueeFactory(Context context) {
        mContext = context;
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Makes one view per datum, replacing the previous ones (also in an attached MarqueeView). */
    public void setData(List<E> datas) {
        mViews.clear();
        if (datas != null) {
            for (E data : datas) {
                mViews.add(generateMarqueeItemView(data));
            }
        }
        if (mMarqueeView != null) {
            mMarqueeView.showViews(mViews);
        }
    }

    List<T> getMarqueeViews() {
        return mViews;
    }

    void attach(MarqueeView<T, E> marqueeView) {
        if (mMarqueeView != null && mMarqueeView != marqueeView) {
            mMarqueeView.detachFactory(this);
        }
        mMarqueeView = marqueeView;
    }
}
