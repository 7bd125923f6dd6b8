/*
 * Stands in for EasyRecyclerView's BaseViewHolder (not on Maven Central): a holder inflated from a
 * layout that binds one item in setData.
 */
package com.jude.easyrecyclerview.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    public void setData(M data) {
    }

    /** Position of this holder's item in the adapter's data. */
    public int getDataPosition() {
        return getAdapterPosition();
    }
}
