/*
 * Lists room categories, with each row showing a category title above a flow tag layout of its
 * subtypes. The selection lives in selectedTypes, which every row shares. Each getView resolves
 * the row's subtype ids through the cached map of all types and passes them, with the selection,
 * to a new RoomTagAdapter. It also attaches a RoomTypeSelectListener that rewrites the selection,
 * tells listener, and refreshes every row.
 */
package com.dallevex.keke.module.chatroom.roomtype;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallevex.MaiMai.RoomBigTypeInfo;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.session.SessionCache;

import java.util.ArrayList;
import java.util.List;

import tv.master.common.ui.widget.flowTagLayout.FlowTagLayout;

//房间分类Adapter
public class RoomTypeAdapter extends BaseAdapter {
    private List<RoomBigTypeInfo> bigTypes = new ArrayList<>();
    /**
     * May be null; RoomTypeSelectListener checks it before calling.
     */
    OnRoomTypeSelectListener listener;

    public interface OnRoomTypeSelectListener {
        void onRoomTypeSelected(RoomTypeInfo data);
    }

    /**
     * Package-private so RoomTypeSelectListener can clear and fill it directly.
     */
    List<RoomTypeInfo> selectedTypes = new ArrayList<>();

    public List<RoomTypeInfo> getSelectedTypes() {
        return selectedTypes;
    }

    /**
     * Copies the given list, and null keeps the current selection; no refresh is triggered, so
     * rows show the change only on the next notify.
     */
    public void setSelectedTypes(List<RoomTypeInfo> selected) {
        if (selectedTypes == null || selected == null) {
            return;
        }
        selectedTypes.clear();
        selectedTypes.addAll(selected);
    }

    public void setSelectedType(RoomTypeInfo roomType) {
        if (selectedTypes == null || roomType == null) {
            return;
        }
        selectedTypes.clear();
        selectedTypes.add(roomType);
    }

    public RoomTypeAdapter(List<RoomBigTypeInfo> bigTypes, OnRoomTypeSelectListener listener) {
        this.bigTypes = bigTypes;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return bigTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return bigTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        ViewHolder holder;
        if (v == null) {
            holder = new ViewHolder();
            v = LayoutInflater.from(vg.getContext()).inflate(R.layout.layout_item_roomtype, vg, false);
            holder.titleView = (TextView) v.findViewById(R.id.tv_big);
            holder.tagLayout = (FlowTagLayout) v.findViewById(R.id.ftl_second);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // A new tag adapter is made on every bind, so a recycled row never shows the previous
        // category's tags.
        RoomTagAdapter tagAdapter = new RoomTagAdapter(vg.getContext());
        holder.tagLayout.setAdapter(tagAdapter);

        List<Integer> innerTypes = bigTypes.get(position).vETypeIds;
        List<RoomTypeInfo> secondeTypes = new ArrayList<>();

        // An id with no entry in the cached map adds null, which RoomTagAdapter shows without text
        // and never marks as selected.
        for (int i = 0; i < innerTypes.size(); i++) {
            RoomTypeInfo temp = SessionCache.roomTypeRspCache.get().mAllTypeInfos.get(innerTypes.get(i));
            secondeTypes.add(temp);
        }
        holder.tagLayout.setTagCheckedMode(1);
        holder.tagLayout.setmTagDoubleCancel(3);
        tagAdapter.resetItems(secondeTypes, selectedTypes);

        // The listener is bound to this row's holder and subtype list, so a tapped position maps
        // back to the right RoomTypeInfo.
        holder.tagLayout.setOnTagSelectListener(new RoomTypeSelectListener(this, holder, secondeTypes));
        holder.titleView.setText("" + bigTypes.get(position).sName);
        return v;
    }


    static class ViewHolder {
        int selectedPos = -1;
        TextView titleView;
        FlowTagLayout tagLayout;
    }

    /**
     * listener is not called, so the dialog is not told about the cleared selection.
     */
    public void clearSelection() {
        selectedTypes.clear();
        notifyDataSetChanged();

    }
}
