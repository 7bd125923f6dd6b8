/*
 * Popup dialog that shows every registered expression in horizontally paged 6-column grids, 18
 * items per page, with an indicator shown only when there is more than one page. Construction sets
 * the layout, attaches the page listener, then builds all pages from
 * ExpressionRegistry.expressionList, each page with its own adapter and click listener over the
 * same sublist. Taps flow through ExpressionItemClickListener to whatever
 * OnExpressionSelectedListener was given to setListener.
 */
package com.dallevex.keke.module.expression;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.dallevex.keke.chatui.adapter.ViewPagerAdapter;
import com.dallevex.keke.chatui.util.DensityUtil;
import com.dallevex.keke.chatui.widget.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.ui.ScreenUtil;
import tv.master.common.ui.dialog.PopupDialog;

public class ExpressionPanel extends PopupDialog {

    ViewPager viewPager;
    IndicatorView indicator;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Package-private so the item click listener can read it on each tap; may be null, in which
     * case taps are dropped.
     */
    OnExpressionSelectedListener listener;

    public interface OnExpressionSelectedListener {
        void onExpressionSelected(Expression expression);
    }

    public ExpressionPanel(Context context) {
        super(context);
        setContentView(R.layout.fragment_seat_expression);
        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.fragment_chat_vp);
        indicator = (IndicatorView) findViewById(R.id.fragment_chat_group);
        // The listener keeps a reference back to this panel so it can reach the indicator on page
        // changes.
        viewPager.addOnPageChangeListener(new ExpressionPageListener(this));
        populatePages();
    }

    private void populatePages() {
        int screenWidth = ScreenUtil.getScreenWidth(BaseApp.gContext);
        int spacing = DensityUtil.dip2px(BaseApp.gContext, 3.0F);
        // Seven spacings are removed: five gaps between six columns plus left and right padding.
        int pageWidth = screenWidth - spacing * 7;
        // Three rows of cells a sixth of pageWidth tall plus eleven spacings; e.g. screen 1080 and
        // spacing 9 give pageWidth 1017, then 1017/6 = 169 (integer division), 169*3 = 507, plus
        // 99 = 606.
        int pageHeight = pageWidth / 6 * 3 + spacing * 11;

        List<GridView> pages = new ArrayList<>();
        List<Expression> expressions = new ArrayList<>();
        // Slices the registry list into chunks of 18; with the 19 registered expressions this
        // yields one full page and a second page holding a single item.
        for (Expression expression : ExpressionRegistry.expressionList) {
            expressions.add(expression);
            if (expressions.size() == 18) {
                pages.add(createPage(expressions, screenWidth, spacing, pageHeight));
                // A fresh list per page is needed because each page's adapter and click listener
                // keep the list they were given; reusing one would mix pages.
                expressions = new ArrayList<>();
            }
        }
        // Adds the leftover partial page; skipped when the count is an exact multiple of 18, and
        // an empty registry produces no pages at all.
        if (expressions.size() > 0) {
            pages.add(createPage(expressions, screenWidth, spacing, pageHeight));
        }

        // With one page or none the indicator is hidden, but it still receives the count below.
        if (pages.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        indicator.setCount(pages.size());

        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);

        // The pager size is set in code because its pages are built at runtime; the width is the
        // full screen, the same width each grid gets.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, pageHeight);
        viewPager.setLayoutParams(layoutParams);
    }

    private GridView createPage(List<Expression> expressions, int width, int margin, int height) {
        GridView gridView = new GridView(getContext());
        gridView.setSelector(android.R.color.transparent);
        // Six columns, the padding and the doubled vertical spacing are what the height formula in
        // populatePages is built around.
        gridView.setNumColumns(6);
        gridView.setPadding(margin, margin, margin, margin);
        gridView.setHorizontalSpacing(margin);
        gridView.setVerticalSpacing(margin * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        gridView.setAdapter(new ExpressionAdapter(getContext(), expressions));
        // Passes the same sublist as the adapter so tap positions match the drawn items.
        gridView.setOnItemClickListener(new ExpressionItemClickListener(this, expressions));
        return gridView;
    }

    public OnExpressionSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnExpressionSelectedListener listener) {
        this.listener = listener;
    }
}
