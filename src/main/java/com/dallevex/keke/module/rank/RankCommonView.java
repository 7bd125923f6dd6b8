/*
 * A titled panel holding three crown slots for places one to three, plus an empty-state text.
 * Construction inflates view_rank into itself, reads an optional title, title colour and title
 * image from XML attributes, then binds the children and applies whichever of those values were
 * set. setThreeRank routes each RankInfo to a slot by its order and attaches a click listener
 * carrying that entry; setEmpty swaps the crown row for a message.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.net.model.RankInfo;

public class RankCommonView extends LinearLayout {

    private String title;

    private int titleImageRes;

    private int titleColor;

    private LinearLayout crownLayout;

    private RankCrownBigView firstItemView;

    private RankCrownView secondItemView;

    private RankCrownView thirdItemView;

    private TextView titleText;

    private ImageView titleImage;

    private TextView emptyText;

    public static final int TYPE_RICH = 1;
    public static final int TYPE_CHARM = 2;
    public static final int TYPE_OTHER = 3;

    /**
     * Package-visible so the RankCommon*ClickListener classes can open the user zone with it.
     */
    Context context;

    public RankCommonView(Context context) {
        super(context);
        init(context, null);
    }

    public RankCommonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RankCommonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        // Inflation must come first, because bindViews looks up the children inside the inflated
        // layout.
        inflate(context, R.layout.view_rank, this);

        // Must run before bindViews, which applies title, titleColor and titleImageRes only when
        // they are non-empty or non-zero.
        readAttributes(attrs);

        bindViews();
    }

    private void readAttributes(AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so the fields stay null and 0 and the
        // layout's own title, colour and image are kept.
        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.RankCommonView, 0, 0);
            try {
                title = attributes.getString(0);
                titleColor = attributes.getColor(1, 0);
                // A default of 0 marks each value as unset, so bindViews skips it; a colour set to
                // 0 in XML is therefore treated as unset too.
                titleImageRes = attributes.getResourceId(2, 0);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                attributes.recycle();
            }
        }
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        titleText = (TextView) findViewById(R.id.rank_title);
        titleImage = (ImageView) findViewById(R.id.rank_img);
        crownLayout = (LinearLayout) findViewById(R.id.rank_crown_ly);
        firstItemView = (RankCrownBigView) findViewById(R.id.rank_item_one);
        secondItemView = (RankCrownView) findViewById(R.id.rank_item_two);
        thirdItemView = (RankCrownView) findViewById(R.id.rank_item_three);
        emptyText = (TextView) findViewById(R.id.empty_tv);
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (titleColor != 0) {
            titleText.setTextColor(titleColor);
        }
        if (titleImageRes != 0) {
            titleImage.setImageResource(titleImageRes);
        }
    }

    //排名
    public void setThreeRank(List<RankInfo> rankList) {
        // Only orders 1, 2 and 3 fill a slot; other entries are skipped, a repeated order
        // overwrites the earlier entry, and a slot with no match keeps its previous content.
        // Example: orders [2, 1, 5] fill slot two, then slot one, and drop 5.
        for (RankInfo info : rankList) {
            if (info.getOrder() == 1) {
                firstItemView.setIconImg(info.getsUrl());
                firstItemView.setNameTv(info.getNick());
                firstItemView.setOnClickListener(new RankCommonFirstClickListener(this, info));
            } else if (info.getOrder() == 2) {
                secondItemView.setIconImg(info.getsUrl());
                secondItemView.setNameTv(info.getNick());
                secondItemView.setOnClickListener(new RankCommonSecondClickListener(this, info));
            } else if (info.getOrder() == 3) {
                thirdItemView.setIconImg(info.getsUrl());
                thirdItemView.setNameTv(info.getNick());
                thirdItemView.setOnClickListener(new RankCommonThirdClickListener(this, info));
            }
        }
    }

    public void setEmpty(String message) {
        // A null or empty message leaves the panel unchanged. Otherwise the crown row is hidden,
        // and nothing in this class makes it visible again.
        if (!TextUtils.isEmpty(message)) {
            emptyText.setText(message);
            emptyText.setVisibility(VISIBLE);
            crownLayout.setVisibility(GONE);
        }
    }

}
