/*
 * Crown slot used for first place; it keeps all of RankCrownBaseView's attribute reading and
 * binding and only supplies view_rank_crown_big as the layout to inflate.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.util.AttributeSet;

import com.dallevex.keke.R;

public class RankCrownBigView extends RankCrownBaseView {

    public RankCrownBigView(Context context) {
        super(context);
    }

    public RankCrownBigView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankCrownBigView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_rank_crown_big;
    }
}
