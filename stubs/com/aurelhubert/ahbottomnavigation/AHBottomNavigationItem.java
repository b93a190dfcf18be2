// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem (AHBottomNavigation is not
// served by any Maven registry): one tab of the AHBottomNavigation stand-in, a title and an icon.
// The colour argument is only for the library's coloured-bar mode, which the app does not use, so
// it is not kept.
package com.aurelhubert.ahbottomnavigation;

public class AHBottomNavigationItem {

    final int titleRes;
    final int drawableRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }
}
