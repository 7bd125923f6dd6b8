/*
 * Holds the add-receptionist row's button so the adapter can attach its click handler; bind
 * accepts the item but changes nothing on the row.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.dallevex.keke.R;

public class AddReceptionistViewHolder extends RecyclerView.ViewHolder {

    public Button addButton;

    public AddReceptionistViewHolder(View view) {
        super(view);
        addButton = (Button) view.findViewById(R.id.btn_add);
    }

    public void bind(ListItem item) {

    }
}
