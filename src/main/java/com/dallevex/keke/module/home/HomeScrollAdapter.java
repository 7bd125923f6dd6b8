/*
 * Binds room types into cards for a RecyclerView, each showing an image, a name and a description
 * and opening that type's category on click. Card width is half the screen width after subtracting
 * the dp42 dimension. Card height follows a fixed ratio, and both are recomputed on every bind.
 */
package com.dallevex.keke.module.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;

import java.util.List;

import tv.master.common.ui.ScreenUtil;
import tv.master.common.ui.image.ImageLoader;
import tv.master.common.ui.recyclerview.BaseRecyclerAdapter;

public class HomeScrollAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.BaseViewHolder, RoomTypeInfo> {

    /**
     * The same list object is handed to the base adapter, so setRoomTypes edits it in place.
     */
    private List<RoomTypeInfo> roomTypes;
    Context context;

    public HomeScrollAdapter(Context context, List<RoomTypeInfo> list) {
        super(list);
        this.roomTypes = list;
        this.context = context;
    }

    public void setRoomTypes(List<RoomTypeInfo> roomTypes) {
        // Null or empty input keeps the current items but still triggers a redraw.
        if (roomTypes != null && roomTypes.size() > 0) {
            this.roomTypes.clear();
            this.roomTypes.addAll(roomTypes);
        }
        notifyDataSetChanged();
    }

    private static final float REF_ITEM_WIDTH_DP = 333f;
    private static final float REF_ITEM_HEIGHT_DP = 168f;
    /**
     * Height-to-width ratio, equal to REF_ITEM_HEIGHT_DP divided by REF_ITEM_WIDTH_DP.
     */
    private static final float ITEM_ASPECT_RATIO = 0.5045045F;

    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ScrollViewHolder(inflater.inflate(R.layout.home_scroll_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position, RoomTypeInfo item) {
        ScrollViewHolder viewHolder = (ScrollViewHolder) holder;

        // Example: a 1080 px screen with dp42 resolving to 126 px gives cards 477 px wide and 240
        // px tall, since 477 × 0.5045 truncates to 240.
        int size = (ScreenUtil.getScreenWidth(context) - BaseApp.gContext.getResources().getDimensionPixelSize(R.dimen.dp42)) / 2;
        RelativeLayout.LayoutParams layoutParams = new
                RelativeLayout.LayoutParams(size, (int) (size * ITEM_ASPECT_RATIO));
        viewHolder.rootLayout.setLayoutParams(layoutParams);

        // A null item only gets the sizing; its text, image and click listener are left as they
        // were.
        if (item != null) {
            ImageLoader.loadWithPlaceholder(context, viewHolder.image, item.sUrl, R.drawable.default_bg_item);
            viewHolder.title.setText(item.sName);
            viewHolder.content.setText(item.sDesc);

            // A new listener is created on each bind and captures this item.
            viewHolder.image.setOnClickListener(new HomeScrollClickListener(this, item));
        }
    }

    public class ScrollViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        RelativeLayout rootLayout;
        ImageView image;
        TextView title, content;

        public ScrollViewHolder(View view) {
            super(view);
            rootLayout = (RelativeLayout) findView(R.id.scroll_root);
            image = (ImageView) findView(R.id.scroll_item_img);
            title = (TextView) findView(R.id.scroll_item_title);
            content = (TextView) findView(R.id.scroll_item_content);
        }
    }
}
