// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator 1.5.0, not served here): written from this app's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A line along the bottom under the current title, sliding with the pager. */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final float mLineHeight;
    private List<Integer> mColors = new ArrayList<Integer>();
    private List<PositionData> mPositionDataList = new ArrayList<PositionData>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** The line's colour; with several colours, each page uses the next one. */
    public void setColors(Integer... colors) {
        mColors = colors == null ? new ArrayList<Integer>() : Arrays.asList(colors);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList.isEmpty()) {
            return;
        }
        int count = mPositionDataList.size();
        int current = Math.min(Math.max(mPosition, 0), count - 1);
        int next = Math.min(current + 1, count - 1);
        PositionData from = mPositionDataList.get(current);
        PositionData to = mPositionDataList.get(next);
        float left = from.mLeft + (to.mLeft - from.mLeft) * mPositionOffset;
        float right = from.mRight + (to.mRight - from.mRight) * mPositionOffset;
        // A plain rectangle on the bottom edge; the library's line also takes a round radius,
        // offsets and a width mode, which this stub lacks.
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        if (!mColors.isEmpty()) {
            // Colour follows the current page only; the library blends the current and next page
            // colours as the pager scrolls.
            mPaint.setColor(mColors.get(current % mColors.size()));
        }
        canvas.drawRect(mLineRect, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList == null ? new ArrayList<PositionData>() : dataList;
        invalidate();
    }
}
