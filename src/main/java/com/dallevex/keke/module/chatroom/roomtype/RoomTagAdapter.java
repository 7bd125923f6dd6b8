/*
 * Supplies the tags of one room category to a flow tag layout and tells it which positions are
 * selected. Items and selections sit in two lists; resetItems empties both and addItems appends to
 * both. isSelectedPosition matches by eType, so a selection counts even when it is a different
 * object from the listed item.
 */
package com.dallevex.keke.module.chatroom.roomtype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.master.common.ui.widget.flowTagLayout.SelectedPositionProvider;

public class RoomTagAdapter extends BaseAdapter implements SelectedPositionProvider {
    private final Context context;
    private final List<RoomTypeInfo> items;
    private final List<RoomTypeInfo> selectedItems;

    public RoomTagAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
        this.selectedItems = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        // Inflates a fresh view on every call instead of reusing the recycled one, using a null
        // parent.
        View itemView = LayoutInflater.from(context).inflate(R.layout.couser_tag_item, null);
        TextView tagView = (TextView) itemView.findViewById(R.id.tv_tag);
        Object obj = items.get(position);
        // A null entry fails this check and keeps whatever text the layout defines.
        if(obj instanceof RoomTypeInfo){
            tagView.setText(((RoomTypeInfo)obj).sName);
        }
        return itemView;
    }


    /**
     * Null or empty lists are skipped, but the adapter is notified in every case.
     */
    public void addItems(List<RoomTypeInfo> items, List<RoomTypeInfo> selectedItems) {
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        if(selectedItems != null && selectedItems.size()> 0){
            this.selectedItems.addAll(selectedItems);
        }
        notifyDataSetChanged();
    }

    public void resetItems(List<RoomTypeInfo> items, List<RoomTypeInfo> selectedItems) {
        this.items.clear();
        this.selectedItems.clear();
        addItems(items, selectedItems);
    }


    @Override
    public boolean isSelectedPosition(int position) {
        RoomTypeInfo item = null;
        if (items.size() > position) {
            item = items.get(position);
        }
        if (item != null) {
            Iterator<RoomTypeInfo> iterator = selectedItems.iterator();
            while (iterator.hasNext()){
                RoomTypeInfo temp = iterator.next();
                if(temp != null && temp.eType == item.eType){
                    return true;
                }
            }
        }
        return false;
    }

}
