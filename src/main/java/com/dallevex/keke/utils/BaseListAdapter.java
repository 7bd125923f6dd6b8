/*
 * Keeps an ordered list of items for a RecyclerView adapter and leaves view holder creation and
 * binding to subclasses. Stable ids are switched on, yet each id is the item's position, so an id
 * follows the slot and not the item. addItem, insertItem, replaceItems, addItems, clearItems and
 * removeItem refresh the whole view with notifyDataSetChanged. insertItemNotify does so only when
 * asked, and addAllItems, clearItemsIf, setItems and removeItemAt never do, so callers of those
 * must notify the view themselves.
 */
package com.dallevex.keke.utils;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class  BaseListAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
{
	private ArrayList<M> items = new ArrayList<>();

	public BaseListAdapter() {
		setHasStableIds(true);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public void addItem(M object) {
		items.add(object);

		notifyDataSetChanged();
	}

	public void insertItem(int position, M object) {
		items.add(position, object);
		notifyDataSetChanged();
	}

	public void insertItemNotify(int position, M object,boolean notify){
		items.add(position,object);
		if(notify)
			notifyDataSetChanged();
	}

	/**
	 * A null collection leaves both the list and the view untouched.
	 */
	public void replaceItems(Collection<? extends M> collection) {
		if (collection != null) {
			items.clear();
			items.addAll(collection);

			notifyDataSetChanged();
		}
	}

	public void addAllItems(Collection<? extends M> collection,boolean isClear){
		if (collection != null) {
			if(isClear)
				items.clear();
			items.addAll(collection);
		}
	}

	public void setItems(ArrayList<M> items){
		// The given list is stored as is, so later edits made through this adapter also change the
		// caller's list.
		this.items = items;
	}

	@SuppressWarnings("unchecked")
	public void addItems(M...objects) {
		// Replaces all current items rather than appending, e.g. a list of 5 becomes a list of 2
		// after addItems(a, b).
		replaceItems(Arrays.asList(objects));
	}

	public void clearItems() {
        items.clear();
		notifyDataSetChanged();
	}

	public void clearItemsIf(boolean isClear){
		if(isClear)
            items.clear();
	}

	public void removeItem(M item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	/**
	 * Returns the live backing list, and changes made to it skip every notify call.
	 */
	public ArrayList<M> getItems() {
		return items;
	}

	/**
	 * Removes the item without notifying the view.
	 */
	public M removeItemAt(int position) {
		return items.remove(position);
	}

	public M getItem(int position) {
		return items.get(position);
	}
}
