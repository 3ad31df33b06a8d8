/*
 * Builds the view tree of one tab in code. init creates a centred column holding a 24dp icon and a
 * 10sp title, and puts a badge TextView over the top of it. setSelected recolours the title on top
 * of the normal selected state. setTabPosition is how BottomBar numbers the tab, and it selects
 * tab 0. setUnreadCount switches the badge between a numbered pill and a plain dot.
 */
package com.brabevel.view.BottomBar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部栏的一个 tab：图标、标题，右上角的未读数或小红点。
 * 选中时 tab 处于 selected 状态（图标可用 state_selected 的 selector），标题变色。
 */
public class BottomBarTab extends FrameLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#323640");
    private static final int COLOR_UNSELECTED = Color.parseColor("#94949b");

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvUnreadCount;
    /**
     * Stays -1 until BottomBar.addItem assigns the tab's index.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, int icon, CharSequence title) {
        super(context);
        init(context, icon, title);
    }

    /**
     * Converts dp to pixels with the display density; the fraction is cut off, not rounded.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context, int icon, CharSequence title) {
        setMinimumHeight(dp(50));
        TypedValue typedValue = new TypedValue();
        // The tab gets the theme's borderless selectable background only when the attribute
        // resolves to a real resource; otherwise it keeps no background.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
                && typedValue.resourceId != 0) {
            setBackground(ContextCompat.getDrawable(context, typedValue.resourceId));
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        LayoutParams contentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        contentParams.gravity = Gravity.CENTER;
        content.setLayoutParams(contentParams);

        ivIcon = new ImageView(context);
        int size = dp(24);
        ivIcon.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        ivIcon.setImageResource(icon);
        content.addView(ivIcon);

        tvTitle = new TextView(context);
        tvTitle.setText(title);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        tvTitle.setLayoutParams(titleParams);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tvTitle.setTextColor(COLOR_UNSELECTED);
        content.addView(tvTitle);
        addView(content);

        tvUnreadCount = new TextView(context);
        tvUnreadCount.setGravity(Gravity.CENTER);
        tvUnreadCount.setTextColor(Color.WHITE);
        tvUnreadCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // The 8dp corner radius on a badge 16dp high makes its ends fully round.
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.parseColor("#F85B45"));
        badge.setCornerRadius(dp(8));
        tvUnreadCount.setBackground(badge);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        // With CENTER_HORIZONTAL, the 18dp left margin moves the badge right of centre, past the
        // 12dp half-width of the icon, and the top margin places it 3dp below the tab's top.
        badgeParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        badgeParams.leftMargin = dp(18);
        badgeParams.topMargin = dp(3);
        tvUnreadCount.setLayoutParams(badgeParams);
        // The badge stays hidden until setUnreadCount is called with show set to true.
        tvUnreadCount.setVisibility(GONE);
        addView(tvUnreadCount);
    }

    @Override
    public void setSelected(boolean selected) {
        // As a ViewGroup, the tab passes the selected state on to its children, so a
        // state_selected selector on the icon switches too; the title colour is set here directly.
        super.setSelected(selected);
        tvTitle.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }

    public void setTabPosition(int position) {
        tabPosition = position;
        // Only the first tab is selected here; every other tab stays unselected until it is
        // clicked.
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    /**
     * 设置未读数：show 为 false 时隐藏；count 大于 0 显示数字（超过 99 显示 99+），否则显示小红点
     */
    public void setUnreadCount(int count, boolean show) {
        if (!show) {
            tvUnreadCount.setVisibility(GONE);
            return;
        }
        // The badge's layout params are changed in place and set back below so that the new size
        // takes effect.
        LayoutParams params = (LayoutParams) tvUnreadCount.getLayoutParams();
        if (count > 0) {
            // A count of 7 shows "7" and a count of 120 shows "99+".
            tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
            // The 16dp minimum width keeps a one-digit badge at least as wide as it is tall.
            tvUnreadCount.setMinWidth(dp(16));
            tvUnreadCount.setPadding(dp(4), 0, dp(4), 0);
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = dp(16);
        } else {
            // A count of zero or less shows an empty 8dp dot; the padding is cleared so the dot
            // keeps that size.
            tvUnreadCount.setText("");
            tvUnreadCount.setMinWidth(0);
            tvUnreadCount.setPadding(0, 0, 0, 0);
            params.width = dp(8);
            params.height = dp(8);
        }
        tvUnreadCount.setLayoutParams(params);
        tvUnreadCount.setVisibility(View.VISIBLE);
    }
}
