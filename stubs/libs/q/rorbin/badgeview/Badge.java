// Stand-in for BadgeView (q.rorbin:badgeview 1.1.3, not served here): written from this app's callers.
package q.rorbin.badgeview;

import android.view.View;

/** A small number badge shown at a corner of a target view. */
public interface Badge {
    /** Shows the number (0 hides the badge; above 99 shows "99+"). */
    Badge setBadgeNumber(int badgeNum);

    /** Text size, in dp when isDpValue is true, else in pixels. */
    Badge setBadgeTextSize(float size, boolean isDpValue);

    /** The target's corner to sit in, as Gravity flags (e.g. START | TOP). */
    Badge setBadgeGravity(int gravity);

    /** Puts the badge over this view. */
    Badge bindTarget(View view);

    /** Hides the badge. */
    void hide(boolean animate);
}
