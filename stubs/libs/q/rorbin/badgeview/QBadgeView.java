// Stand-in for BadgeView (q.rorbin:badgeview 1.1.3, not served here): written from this app's callers.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The badge: a small round text view with the number, white on red. bindTarget adds it as a child
 * of the target when the target is a FrameLayout or RelativeLayout; any other target is put into a
 * FrameLayout in its place, together with the badge.
 */
public class QBadgeView extends TextView implements Badge {
    private View mTarget;
    private int mGravity = Gravity.END | Gravity.TOP;

    public QBadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = dp(4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFE84E40);
        background.setCornerRadius(dp(100));
        setBackground(background);
        setVisibility(GONE);
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        if (badgeNum > 0) {
            setText(badgeNum > 99 ? "99+" : String.valueOf(badgeNum));
            setVisibility(mTarget != null ? VISIBLE : GONE);
        } else if (badgeNum < 0) {
            // A negative number shows a plain dot.
            setText("");
            setVisibility(mTarget != null ? VISIBLE : GONE);
        } else {
            setText("");
            setVisibility(GONE);
        }
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        setTextSize(isDpValue ? TypedValue.COMPLEX_UNIT_DIP : TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        // Any gravity is taken here; the library throws IllegalStateException for one outside its
        // set of corners and edge centres.
        mGravity = gravity;
        if (getLayoutParams() != null && getParent() != null) {
            setLayoutParams(createLayoutParams((ViewGroup) getParent()));
        }
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            throw new IllegalStateException("targetView can not be null");
        }
        if (targetView == mTarget) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        mTarget = targetView;
        ViewGroup host;
        // A FrameLayout or RelativeLayout target takes the badge as its own child; the library
        // always moves the target into a new container in its place.
        if (targetView instanceof FrameLayout || targetView instanceof RelativeLayout) {
            host = (ViewGroup) targetView;
        } else {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            if (parent == null) {
                throw new IllegalStateException("targetView must have a parent");
            }
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams targetParams = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout container = new FrameLayout(getContext());
            container.addView(targetView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parent.addView(container, index, targetParams);
            host = container;
        }
        host.addView(this, createLayoutParams(host));
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored and the number is kept; the library can play a burst
        // animation when animate is set and otherwise sets the number to 0.
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getText().length() == 0 ? dp(8) : getMeasuredHeight();
        // Never narrower than tall, so one digit (or the dot) is a circle.
        setMeasuredDimension(Math.max(getMeasuredWidth(), height), height);
    }

    private ViewGroup.LayoutParams createLayoutParams(ViewGroup host) {
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (host instanceof RelativeLayout) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(wrap, wrap);
            int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int horizontal = Gravity.getAbsoluteGravity(mGravity, getLayoutDirection())
                    & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (vertical == Gravity.TOP) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else if (vertical == Gravity.BOTTOM) {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                params.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            if (horizontal == Gravity.LEFT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            } else if (horizontal == Gravity.RIGHT) {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            return params;
        }
        return new FrameLayout.LayoutParams(wrap, wrap, mGravity);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
