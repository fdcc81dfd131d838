/*
 * A tab's title plus drawable resource ids for its selected and unselected icons.
 */
package app.tablayout.model;

import android.support.annotation.DrawableRes;

public interface TabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
