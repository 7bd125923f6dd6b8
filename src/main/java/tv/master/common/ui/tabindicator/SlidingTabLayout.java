/*
 * Builds one TextView tab per page of a ViewPager's adapter in a horizontal strip inside this
 * scroll view, and draws a short indicator bar along the bottom edge. The page-change listener
 * feeds the swipe position and fraction into currentPosition and positionOffset. scrollToTab uses
 * these to keep the tab centred, and onDraw uses them to slide the bar between tab centres; tab
 * colours change only when a page is selected. setViewPager must be called, with an adapter
 * already on the pager, before any tabs exist.
 */
package tv.master.common.ui.tabindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tv.master.common.R;

/**
 * A row of tabs for a ViewPager, one per page title, with an indicator line under the current tab
 * that follows the swipe. Tapping a tab turns to its page; the row scrolls to keep the current tab
 * in view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int indicatorWidth;
    private final int selectedColor;
    private final int unselectedColor;
    private final float textSizePx;
    private final int tabPadding;

    private ViewPager viewPager;
    /**
     * The page at the left of the visible area, and in positionOffset how far (0 to 1) the swipe
     * has moved toward the next page, as last reported by onPageScrolled; onDraw reads both.
     */
    private int currentPosition;
    private float positionOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // When the tabs are narrower than the view, the strip is stretched to its width, so the
        // weight-1, zero-width tabs share it equally.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the indicator would never be drawn.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        try {
            indicatorPaint.setColor(a.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, 0xFFFFC600));
            indicatorHeight = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height, (int) (3 * density));
            indicatorWidth = a.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width, (int) (16 * density));
            selectedColor = a.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, 0xFF222222);
            unselectedColor = a.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0xFF999999);
            // Stored in pixels and applied with COMPLEX_UNIT_PX in buildTabs, so the sp default is
            // scaled only once.
            textSizePx = a.getDimension(R.styleable.SlidingTabLayout_tl_textsize,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        } finally {
            a.recycle();
        }
        tabPadding = (int) (14 * density);

        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter (which must be set first) and follows its pages.
     */
    public void setViewPager(ViewPager pager) {
        if (pager == null || pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager and its adapter must be set");
        }
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                currentPosition = position;
                // Called throughout a swipe and again with offset 0 when it settles; saving the
                // values and invalidating lets onDraw move the bar in step.
                positionOffset = offset;
                scrollToTab(position, offset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Colours switch only when a page becomes selected, not during the drag.
                updateTabColors(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        buildTabs();
    }

    private void buildTabs() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Starts the bar and the colours on the pager's current page rather than page 0.
        currentPosition = viewPager.getCurrentItem();
        positionOffset = 0;
        updateTabColors(currentPosition);
    }

    private void updateTabColors(int selected) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TextView) tabStrip.getChildAt(i)).setTextColor(i == selected ? selectedColor : unselectedColor);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        // The tab's left edge, shifted by the swipe fraction, minus half the space around the tab,
        // which centres it. For example, a viewport of 400 and a tab at 300 with width 100 and
        // offset 0.5 give 300 + 50 - 150 = 200.
        int target = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
        // Tabs near the start give a negative target, which is held at 0.
        scrollTo(Math.max(0, target), 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabStrip.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabStrip.getChildAt(currentPosition + 1);
        // Moves the bar's centre linearly toward the next tab's centre: centres 50 and 150 with
        // offset 0.25 give 75. On the last tab there is no next one, so the bar stays put.
        if (next != null && positionOffset > 0) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * positionOffset;
        }
        // The bar sits against the bottom edge, indicatorHeight tall and indicatorWidth wide
        // around the centre.
        float bottom = getHeight();
        canvas.drawRect(center - indicatorWidth / 2f, bottom - indicatorHeight,
                center + indicatorWidth / 2f, bottom, indicatorPaint);
    }
}
