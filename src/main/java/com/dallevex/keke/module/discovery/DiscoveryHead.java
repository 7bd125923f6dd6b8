/*
 * Header view that shows up to three ranked avatars and is inflated into itself by every
 * constructor. Clicking the root opens the rank screen through DiscoveryHeadClickListener.
 * setImage receives the rank list from the fragment and routes each entry to a slot by its order
 * value.
 */
package com.dallevex.keke.module.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.net.model.RankInfo;
import tv.master.common.ui.image.ImageLoader;

public class DiscoveryHead extends LinearLayout {
    Context context;
    private LinearLayout rootLayout;
    private ImageView avatarOne;
    private ImageView avatarTwo;
    private ImageView avatarThree;

    public DiscoveryHead(Context context) {
        super(context);
        initView(context);
    }

    public DiscoveryHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoveryHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Inflating with this view as parent attaches the layout's children directly, so the
        // lookups below can find them.
        inflate(context, R.layout.discovery_head, this);
        rootLayout = (LinearLayout) findViewById(R.id.dis_head_root);
        avatarOne = (ImageView) findViewById(R.id.avatar_img_one);
        avatarTwo = (ImageView) findViewById(R.id.avatar_img_two);
        avatarThree = (ImageView) findViewById(R.id.avatar_img_three);
        rootLayout.setOnClickListener(new DiscoveryHeadClickListener(this));
    }

    public void setImage(List<RankInfo> list) {
        // Any non-empty list makes all three slots visible, even when fewer than three orders are
        // present, and a slot with no matching order is not reloaded.
        if (list != null && !list.isEmpty()) {
            avatarOne.setVisibility(VISIBLE);
            avatarTwo.setVisibility(VISIBLE);
            avatarThree.setVisibility(VISIBLE);
            // Only orders 1, 2 and 3 are drawn and any other order is skipped. A later entry with
            // the same order overwrites the earlier image. For example, orders [2, 5] load only
            // the second avatar.
            for (RankInfo info : list) {
                if (info.getOrder() == 1) {
                    ImageLoader.loadRounded(context, avatarOne, info.getsUrl(), R.drawable.ic_rank_default_stroke, 1, -1);
                } else if (info.getOrder() == 2) {
                    ImageLoader.loadRounded(context, avatarTwo, info.getsUrl(), R.drawable.ic_rank_default_stroke, 1, -1);
                } else if (info.getOrder() == 3) {
                    ImageLoader.loadRounded(context, avatarThree, info.getsUrl(), R.drawable.ic_rank_default_stroke, 1, -1);
                }
            }
        } else {
            // A null or empty list hides all three slots.
            avatarOne.setVisibility(GONE);
            avatarTwo.setVisibility(GONE);
            avatarThree.setVisibility(GONE);
        }
    }
}
