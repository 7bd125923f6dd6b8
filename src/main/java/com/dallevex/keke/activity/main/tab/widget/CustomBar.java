/*
 * Horizontal bar that builds one equal-width tab view per TabItem, tracks which child is selected
 * and reports selection, reselection and badge visibility through an OnTabChangeListener. Text
 * size and color come from XML attributes when present, otherwise a 12sp size and a gray color.
 * Selection changes either from code through selectTab or from a tap handled by TabClickListener,
 * which reads and writes the package-private currentItem and tabChangeListener fields. setItems
 * must run first, since updateBadges and selectTab only act on existing children.
 */
package com.dallevex.keke.activity.main.tab.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;

import java.util.List;

import tv.master.module.im.utils.ImageUtil;

/**
 * 首页tabbar
 */
public class CustomBar extends LinearLayout {

    /**
     * Order matters: readAttributes reads index 0 as the size and index 1 as the color.
     */
    private static final int[] TEXT_ATTRS = new int[]{
            android.R.attr.textSize,
            android.R.attr.textColor
    };

    /**
     * Holds sp until readAttributes converts it to pixels; with the one-argument constructor it
     * stays 12 and setItems applies it as 12 pixels.
     */
    private int textSize = 12;
    private ColorStateList textColor = ColorStateList.valueOf(0xFF666666);

    OnTabChangeListener tabChangeListener;
    /**
     * -1 means nothing selected yet, so the first selection is never treated as a reselection and
     * reports prev as -1.
     */
    int currentItem = -1;

    public CustomBar(Context context) {
        super(context);
    }

    public CustomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public CustomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        DisplayMetrics dm = BaseApp.gContext.getResources().getDisplayMetrics();
        // Converts the 12sp default to pixels first so getDimensionPixelSize has a pixel fallback
        // when the attribute is absent. Example: at a scaled density of 2, 12sp becomes 24 px.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, dm);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, TEXT_ATTRS);
        textSize = ta.getDimensionPixelSize(0, textSize);
        // keep the default color when the attribute is not set
        ColorStateList colors = ta.getColorStateList(1);
        if (colors != null) {
            textColor = colors;
        }
        // The TypedArray has to be recycled once read; nothing reads it after this.
        ta.recycle();
    }

    /**
     * Appends one view per item without removing earlier children, so a second call adds another
     * full set. The tip_text_tab layout must contain a TextView with id title; the icon is drawn
     * above its text.
     */
    public void setItems(List<TabItem> items) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        int itemCount = items.size();
        for (int pos = 0; pos < itemCount; pos++) {
            TabItem i = items.get(pos);
            // Inflated without a parent, so the root's XML layout params are dropped; the
            // zero-width, weight-1 params set below split the bar's width equally among the tabs.
            View itemV = inflater.inflate(R.layout.tip_text_tab, null);

            TextView tv = (TextView) itemV.findViewById(R.id.title);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tv.setTextColor(textColor);
            tv.setText(i.title);
            tv.setCompoundDrawablesWithIntrinsicBounds(0, i.iconResId, 0, 0);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1.0f;
            itemV.setLayoutParams(lp);

            // Each tab gets its own listener tied to this bar.
            itemV.setOnClickListener(new TabClickListener(this));
            addView(itemV);
        }
    }

    /**
     * Every tab shows the same count, and only where the listener reports its index as visible;
     * each tab view needs a TextView with id tip. With no listener, or a badge of zero or less,
     * all badges are hidden. Example: 5 uses point1 and shows 5, 42 uses point2 and shows 42, 150
     * uses point2 and shows 99+.
     */
    public void updateBadges(long badge) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            TextView tv = (TextView) child.findViewById(R.id.tip);
            if (tabChangeListener != null) {
                if (badge <= 0) {
                    tv.setVisibility(INVISIBLE);
                } else {
                    String badgeStr = String.valueOf(badge);
                    if (badge < 10) {
                        ImageUtil.setBackground(tv, getContext().getResources().getDrawable(R.drawable.point1));
                    } else {
                        ImageUtil.setBackground(tv, getContext().getResources().getDrawable(R.drawable.point2));
                        if (badge > 99) {
                            badgeStr = "99+";
                        }
                    }
                    tv.setText(badgeStr);
                    tv.setVisibility(tabChangeListener.isBadgeVisible(i) ? VISIBLE : INVISIBLE);
                }
            } else {
                tv.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Indexes at or beyond the child count are ignored, and a negative index leaves every child
     * unselected. When index equals currentItem and a listener exists, only onTabReselected fires
     * and selected states stay as they are. Otherwise the listener gets the new and previous index
     * before currentItem is updated; with no listener set, currentItem does not change.
     */
    public void selectTab(int index) {
        if (index >= getChildCount()) return;

        if (index == currentItem && tabChangeListener != null) {
            tabChangeListener.onTabReselected(index);
            return;
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (i != index) {
                child.setSelected(false);
            } else {
                child.setSelected(true);
                if (tabChangeListener != null) {
                    tabChangeListener.onTabSelected(child, i, currentItem);
                    currentItem = i;
                }
            }
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnTabChangeListener(OnTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    /**
     * Both fields are resource ids: title is passed to TextView.setText(int) and iconResId is
     * drawn above the text.
     */
    public static class TabItem {


        public int title;

        public int iconResId;


        public TabItem(int t, int iconResId) {
            this.title = t;
            this.iconResId = iconResId;
        }
    }

    /**
     * isBadgeVisible is asked once per tab index in updateBadges; onTabSelected receives the
     * previous index, -1 when none was selected.
     */
    public interface OnTabChangeListener {

        boolean isBadgeVisible(int idx);

        void onTabReselected(int i);

        void onTabSelected(View v, int i, int prev);

    }

}
