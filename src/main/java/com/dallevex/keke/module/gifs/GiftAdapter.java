/*
 * List adapter for the gift picker: each cell shows the gift image, loaded by URL, and its price
 * beside a balance icon. The cell at selectedPosition gets a highlighted background.
 * setSelectedPosition only stores the index and does not notify the adapter, so the caller must
 * refresh the list itself. The context is held weakly, so the adapter does not keep the hosting
 * screen alive.
 */
package com.dallevex.keke.module.gifs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

import tv.master.common.net.model.Gift;
import com.duowan.ark.util.DensityUtil;

public class GiftAdapter extends BaseAdapter {
    private WeakReference<Context> contextRef = null;
    private List<Gift> gifts = null;
    /**
     * -1 means nothing is selected: no position equals it, so every cell gets the transparent
     * background.
     */
    private int selectedPosition = -1;
    private int itemWidth = 0;

    public GiftAdapter(Context context, List<Gift> list) {
        this.contextRef = new WeakReference(context);
        this.gifts = list;
        final int itemCount = 5;
        int intWidth = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        // This is the width for five cells across the screen after a 20dp margin. For example, a
        // 1080px screen where 20dp converts to 60px gives (1080 - 60) / 5 = 204px.
        itemWidth = (intWidth - DensityUtil.dip2px(BaseApp.gContext, 20)) / itemCount;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Object getItem(int position) {
        return getGift(position);
    }

    public Gift getGift(int position){
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The price text is the gift's money value written as a plain integer string.
        String textName = getGift(position).getMoney() + "";
        if(convertView == null){
            // Recycled views are reused as they are, and every field below is reset on each call.
            // This keeps a recycled cell from showing another gift's image, text or highlight.
            convertView = LayoutInflater.from(contextRef.get()).inflate(R.layout.dialog_gift_item, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.expression_img);
        TextView textView = (TextView) convertView.findViewById(R.id.expression_name);
        ImageLoader.getInstance().displayImage(getGift(position).getgUrl(), imageView);
        textView.setText(textName);
        Drawable drawable = BaseApp.gContext.getResources().getDrawable(R.drawable.icon_gift_balance_s);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        textView.setCompoundDrawablePadding(6);
        if (position == selectedPosition) {
            convertView.setBackgroundResource(R.drawable.ic_gift_dialog_selected);
        } else {
            convertView.setBackgroundResource(R.color.transparent);
        }

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
