/*
 * Placeholder row for an empty admin section; it only looks up its empty-state text, and bind
 * leaves the inflated layout as it is.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.R;

public class EmptyAdminViewHolder extends RecyclerView.ViewHolder {

    public TextView emptyText;

    public EmptyAdminViewHolder(View view) {
        super(view);
        emptyText = (TextView) view.findViewById(R.id.layout_empty);
    }

    public void bind(ListItem item) {

    }
}
