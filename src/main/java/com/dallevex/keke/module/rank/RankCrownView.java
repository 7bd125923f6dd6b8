/*
 * Crown slot used for second and third place; it inherits attribute reading and binding from
 * RankCrownBaseView and supplies view_rank_crown as the layout to inflate.
 */
package com.dallevex.keke.module.rank;

import android.content.Context;
import android.util.AttributeSet;

import com.dallevex.keke.R;

public class RankCrownView extends RankCrownBaseView {

    public RankCrownView(Context context) {
        super(context);
    }

    public RankCrownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RankCrownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_rank_crown;
    }

}
