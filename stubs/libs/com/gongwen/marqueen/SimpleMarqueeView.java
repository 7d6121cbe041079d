// Stand-in for MarqueeView (com.gongwen:marqueelibrary 1.1.x, not served here): written from this app's callers.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A MarqueeView of TextViews, as made by SimpleMF. */
public class SimpleMarqueeView<E> extends MarqueeView<TextView, E> {

    public SimpleMarqueeView(Context context) {
        super(context);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
