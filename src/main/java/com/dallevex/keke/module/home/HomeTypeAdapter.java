/*
 * Binds room types into square image tiles for a list adapter, hiding each tile's text and opening
 * the type's category on click.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.ui.ScreenUtil;
import tv.master.common.ui.image.ImageLoader;
import tv.master.module.im.adapter.BaseListAdapter;
import tv.master.module.im.adapter.ViewHolderHelper;

public class HomeTypeAdapter extends BaseListAdapter<RoomTypeInfo> {

    Context context3;
    /**
     * Computed once, when the class is initialized: a quarter of the screen width after
     * subtracting the dp65 dimension, e.g. (1080 − 195) / 4 = 221 px if dp65 resolves to 195 px.
     * Later screen width changes do not alter it.
     */
    private static int ITEM_SIZE = (ScreenUtil.getScreenWidth(BaseApp.gContext) -
            BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp65)) / 4;

    public HomeTypeAdapter(Context context, List<RoomTypeInfo> mDatas, int layoutId) {
        super(context, mDatas, layoutId);
        this.context3 = context;
    }

    @Override
    public void convert(ViewHolderHelper helper, final RoomTypeInfo item, int position) {

        LinearLayout linearLayout = (LinearLayout) helper.findView(R.id.dis_item_ly);
        ImageView imageView = (ImageView) helper.findView(R.id.dis_item_img);
        TextView textView = (TextView) helper.findView(R.id.dis_item_tv);
        // The label is hidden on every bind, so only the image shows.
        textView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = new
                LinearLayout.LayoutParams(ITEM_SIZE, ITEM_SIZE);
        imageView.setLayoutParams(layoutParams);

        // A null item still gets the size, but no image or click handler.
        if (item != null){

            ImageLoader.loadCroppedWithPlaceholder(context3, imageView, item.sSqrUrl, R.drawable.default_bg_home, 5);

            linearLayout.setOnClickListener(new HomeTypeClickListener(this, item));
        }
    }
}
