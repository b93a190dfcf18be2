// Stand-in for com.aurelhubert.ahbottomnavigation.AHBottomNavigation (not served by any Maven
// registry): a bottom bar whose children are its items in order, each an icon above a title with a
// notification badge. The current item's title (and icon, with force tint) takes the accent colour.
// Tapping an item or setCurrentItem(int) asks the tab listener, selects the item when it returns
// true and then reports a changed position to the position listener. The bar never moves or hides,
// so behaviour translation, translucent navigation and item-disable colour have nothing to act on.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AHBottomNavigation extends LinearLayout {

    private static final int INACTIVE_COLOR = 0xFF747474;

    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    public interface OnNavigationPositionListener {
        void onPositionChange(int y);
    }

    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int currentItem = 0;
    private int accentColor = Color.BLACK;
    private boolean forceTint = false;
    private int notificationBackgroundColor = Color.RED;
    private OnTabSelectedListener tabSelectedListener;
    private OnNavigationPositionListener navigationPositionListener;

    public AHBottomNavigation(Context context) {
        this(context, null);
    }

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = getChildCount();
        Context context = getContext();

        ImageView icon = new ImageView(context);
        icon.setImageResource(item.drawableRes);
        TextView title = new TextView(context);
        title.setText(item.titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth(dp(16));
        badge.setPadding(dp(4), 0, dp(4), 0);
        badge.setVisibility(GONE);

        FrameLayout itemView = new FrameLayout(context);
        itemView.addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.topMargin = dp(4);
        badgeParams.leftMargin = dp(20);
        itemView.addView(badge, badgeParams);
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectItem(position);
            }
        });
        addView(itemView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        icons.add(icon);
        titles.add(title);
        badges.add(badge);
        paintBadge(badge);
        updateItems();
    }

    public void setDefaultBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        // Nothing to do: the bar is never translated (see the top of this file).
    }

    public void setAccentColor(int color) {
        accentColor = color;
        updateItems();
    }

    public void setForceTint(boolean forceTint) {
        this.forceTint = forceTint;
        updateItems();
    }

    public void setTranslucentNavigationEnabled(boolean enabled) {
        // Nothing to do: the bar does not draw under the system navigation bar.
    }

    public void setTitleState(TitleState titleState) {
        // ALWAYS_SHOW, the only state, is how the titles are always drawn.
    }

    /**
     * An index past the last item deselects every item here; the library logs a warning and keeps
     * the selection.
     */
    public void setCurrentItem(int position) {
        selectItem(position);
    }

    public void setNotificationBackgroundColor(int color) {
        notificationBackgroundColor = color;
        for (TextView badge : badges) {
            paintBadge(badge);
        }
    }

    public void setItemDisableColor(int color) {
        // Nothing to do: items are never disabled.
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void setOnNavigationPositionListener(OnNavigationPositionListener listener) {
        navigationPositionListener = listener;
    }

    /** Shows {@code title} in the badge of the item at {@code itemPosition}; an empty text hides it. */
    public void setNotification(String title, int itemPosition) {
        TextView badge = badges.get(itemPosition);
        badge.setText(title);
        badge.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    private void selectItem(int position) {
        boolean wasSelected = position == currentItem;
        if (tabSelectedListener != null && !tabSelectedListener.onTabSelected(position, wasSelected)) {
            return;
        }
        currentItem = position;
        updateItems();
        // Unlike the library, which reports the bar's vertical offset here as it slides, this stub
        // passes the newly selected item's index.
        if (!wasSelected && navigationPositionListener != null) {
            navigationPositionListener.onPositionChange(position);
        }
    }

    private void updateItems() {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == currentItem;
            int color = selected ? accentColor : INACTIVE_COLOR;
            getChildAt(i).setSelected(selected);
            titles.get(i).setTextColor(color);
            if (forceTint) {
                icons.get(i).setColorFilter(color);
            } else {
                icons.get(i).clearColorFilter();
            }
        }
    }

    private void paintBadge(TextView badge) {
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(8));
        background.setColor(notificationBackgroundColor);
        badge.setBackground(background);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
