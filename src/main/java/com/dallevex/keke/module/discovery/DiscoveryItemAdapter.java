/*
 * Grid adapter for one discovery row's elements. It binds each FoundElem into a cell with an image
 * and a name, gives the cell a fixed square size, and attaches a click listener that opens its
 * category.
 */
package com.dallevex.keke.module.discovery;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.FoundElem;
import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.ui.ScreenUtil;
import tv.master.common.ui.image.ImageLoader;
import tv.master.module.im.adapter.BaseListAdapter;
import tv.master.module.im.adapter.ViewHolderHelper;

public class DiscoveryItemAdapter extends BaseListAdapter<FoundElem> {

    Context context2;
    /**
     * Computed once per process from the app context as screen width minus the dp65 margin, split
     * into four columns. For example, a 1080 px screen with dp65 at 195 px gives 221 px squares.
     */
    private static int itemSize = (ScreenUtil.getScreenWidth(BaseApp.gContext) - BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp65))/4;

    public DiscoveryItemAdapter(Context context, List<FoundElem> mData, int layoutId) {
        super(context, mData, layoutId);
        this.context2 = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, FoundElem item, int pos) {
        LinearLayout ly = (LinearLayout) helper.findView(R.id.dis_item_ly);
        ImageView imgView = (ImageView) helper.findView(R.id.dis_item_img);
        TextView tv = (TextView) helper.findView(R.id.dis_item_tv);
        // The size is set on every bind, before the null check, so cells without an element still
        // keep the square size.
        imgView.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        if (item != null) {
            ImageLoader.loadCroppedWithPlaceholder(context2, imgView, item.sUrl, R.drawable.default_bg_home, 5);
            tv.setText(item.sName);
            ly.setOnClickListener(new DiscoveryItemClickListener(this, item));
        }
    }
}
