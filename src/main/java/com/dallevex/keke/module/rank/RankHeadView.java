/*
 * A header with three crown slots that, unlike RankCommonView, also shows each entry's amount.
 * init inflates view_rank_head and looks up the three slots; showRank then fills them from a list
 * and passes the board type on to setMoney, so each amount takes the rich or charm colour.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.net.model.RankInfo;

public class RankHeadView extends LinearLayout {

    private RankCrownBigView firstItemView;

    private RankCrownView secondItemView;

    private RankCrownView thirdItemView;

    /**
     * Package-visible so the RankHead*ClickListener classes can open the user zone with it.
     */
    Context context;

    public RankHeadView(Context context) {
        super(context);
        init(context);
    }

    public RankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RankHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        inflate(context, R.layout.view_rank_head, this);

        firstItemView = (RankCrownBigView) findViewById(R.id.rank_item_one);
        secondItemView = (RankCrownView) findViewById(R.id.rank_item_two);
        thirdItemView = (RankCrownView) findViewById(R.id.rank_item_three);
    }

    public void showRank(List<RankInfo> rankList, int type) {
        // Entries go to a slot by order 1, 2 or 3; other orders are skipped and a repeated order
        // overwrites the earlier one. type 0 gives the amount rich_color and 1 gives charm_color;
        // other values leave the colour unchanged.
        for (RankInfo info : rankList) {
            if (info.getOrder() == 1) {
                firstItemView.setIconImg(info.getsUrl());
                firstItemView.setNameTv(info.getNick());
                firstItemView.setMoney(info.getMoney(), type);
                firstItemView.setOnClickListener(new RankHeadFirstClickListener(this, info));
            } else if (info.getOrder() == 2) {
                secondItemView.setIconImg(info.getsUrl());
                secondItemView.setNameTv(info.getNick());
                secondItemView.setMoney(info.getMoney(), type);
                secondItemView.setOnClickListener(new RankHeadSecondClickListener(this, info));
            } else if (info.getOrder() == 3) {
                thirdItemView.setIconImg(info.getsUrl());
                thirdItemView.setNameTv(info.getNick());
                thirdItemView.setMoney(info.getMoney(), type);
                thirdItemView.setOnClickListener(new RankHeadThirdClickListener(this, info));
            }
        }
    }

}
