/*
 * Stand-in for the outside library q.rorbin.badgeview, which no registry serves: the members the app
 * calls. A count drawn on the corner of a view.
 */
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;

public interface Badge {

    Badge setBadgeNumber(int badgeNum);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeTextColor(int color);

    Badge setBadgeBackground(Drawable drawable);
}
