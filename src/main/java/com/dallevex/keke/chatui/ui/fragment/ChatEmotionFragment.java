/*
 * Builds the emoji picker: a ViewPager of 8-column GridViews, with an IndicatorView that follows
 * the selected page. createContentView inflates only once and calls stopRefresh, which wires the
 * page listener. stopRefresh then calls showNoMore, which sizes the cells from the screen width
 * and splits the EmotionData.EmojiMap keys into pages. Every grid sends item clicks to one shared
 * EmotionManager, which writes into whatever EditText bindEditText gave it and is released in
 * onDestroy.
 */
package com.dallevex.keke.chatui.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.adapter.EmojiAdapter;
import com.dallevex.keke.chatui.adapter.ViewPagerAdapter;
import com.dallevex.keke.chatui.emotion.EmotionData;
import com.dallevex.keke.chatui.util.DensityUtil;
import com.dallevex.keke.chatui.util.EmotionManager;
import com.dallevex.keke.chatui.widget.IndicatorView;

import io.agora.openacall.R;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.base.BaseFragment;
import tv.master.common.ui.ScreenUtil;

public class ChatEmotionFragment extends BaseFragment {
    @Override
    public boolean hasCommonTitle() {
        return false;
    }

    /**
     * Created when the field is initialised, so bindEditText works right after construction,
     * before any view exists; ChatMessageFragment relies on this.
     */
    EmotionManager emotionManager = new EmotionManager();
    private ViewPagerAdapter emotionAdapter;
    ViewPager viewPager;
    IndicatorView indicatorView;
    private View rootView;

    @Override
    public void setSwipeEnabled(boolean enabled) {
        // Ignores the argument, so swiping stays disabled.
        super.setSwipeEnabled(false);
    }

    @Override
    @Nullable
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated view reuses the same pager and grids instead
        // of building them again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
            stopRefresh();
        }
        return this.rootView;
    }

    private void stopRefresh() {
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.fragment_chat_vp);
        this.indicatorView = (IndicatorView) this.rootView.findViewById(R.id.fragment_chat_group);
        this.viewPager.addOnPageChangeListener(new EmotionPageChangeListener(this));
        showNoMore();
    }

    private void showNoMore() {
        // Layout math. Example: width 1080 px and padding 36 px (12 dp at 3x) give emotionSize
        // (1080 - 324) / 8 = 94 and page height 94 * 3 + 36 * 6 = 498.
        int screenWidth = ScreenUtil.getScreenWidth(BaseApp.gContext);
        int screenPadding = DensityUtil.dp2px(getActivity(), 12.0f);
        // Nine paddings cover the left and right grid padding plus the seven horizontal gaps
        // between eight columns.
        int emotionSize = (screenWidth - (screenPadding * 9)) / 8;
        // Three rows of cells, plus top and bottom padding (2 paddings), plus two vertical gaps of
        // padding * 2 (4 paddings); this matches the spacing set in createGridView.
        int emotionPageHeight = (emotionSize * 3) + (screenPadding * 6);
        List<GridView> gridViews = new ArrayList<>();
        List<String> emotions = new ArrayList<>();
        // Each page holds at most 23 emotions
        for (String emotionText : EmotionData.EmojiMap.keySet()) {
            emotions.add(emotionText);
            // 23 fills all but one of the 8 x 3 = 24 cells. Example: 50 keys give pages of 23, 23
            // and 4, so the indicator count is 3.
            if (emotions.size() == 23) {
                gridViews.add(createGridView(emotions, screenWidth, screenPadding, emotionSize, emotionPageHeight));
                emotions = new ArrayList<>();
            }
        }
        // Keeps the final partial page; an empty map gives no pages and an indicator count of 0.
        if (emotions.size() > 0) {
            gridViews.add(createGridView(emotions, screenWidth, screenPadding, emotionSize, emotionPageHeight));
        }
        this.indicatorView.setCount(gridViews.size());
        this.emotionAdapter = new ViewPagerAdapter(gridViews);
        this.viewPager.setAdapter(this.emotionAdapter);
        // Pins the pager height to one page, since each grid is sized for exactly three rows.
        this.viewPager.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, emotionPageHeight));
    }

    private GridView createGridView(List<String> emotions, int width, int padding, int eomotitonSize, int pageHeight) {
        GridView gridView = new GridView(getActivity());
        gridView.setSelector(android.R.color.transparent);
        gridView.setNumColumns(8);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setHorizontalSpacing(padding);
        // The vertical gap is twice the padding, which the page height formula counts as two
        // paddings per gap.
        gridView.setVerticalSpacing(padding * 2);
        gridView.setLayoutParams(new ViewGroup.LayoutParams(width, pageHeight));
        // The adapter receives the cell size worked out from the screen width.
        gridView.setAdapter(new EmojiAdapter(getActivity(), emotions, eomotitonSize));
        if (this.emotionManager != null) {
            gridView.setOnItemClickListener(this.emotionManager.getOnItemClickListener());
        }
        return gridView;
    }

    public void bindEditText(EditText edittext) {
        if (this.emotionManager != null) {
            this.emotionManager.bindEditText(edittext);
        }
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        if (this.emotionManager != null) {
            this.emotionManager.release();
        }
        super.onDestroy();
    }
}
