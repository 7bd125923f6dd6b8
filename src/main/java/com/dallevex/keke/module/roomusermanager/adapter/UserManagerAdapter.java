/*
 * Drives the room user manager RecyclerView from a flat list of ListItem rows. Each row's item
 * type selects the layout and view holder, and binding fills the holder and attaches a click
 * handler that refers back to the adapter. The handlers read the adapter's listener field only
 * when clicked and then forward to the UserManagerView, so setListener may be called before or
 * after binding. updateItems and refreshUserInfo change the list and then redraw every row.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.R;
import com.dallevex.keke.module.roomusermanager.UserManagerView;
import com.dallevex.keke.module.roomusermanager.data.UserManagerModule;

import java.util.ArrayList;
import java.util.List;

public class UserManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null after the no-argument constructor until updateItems creates it; the list
     * constructor keeps the caller's list object itself, so updateItems changes that same list.
     */
    private List<ListItem> items;
    /**
     * Package-private so the click handler classes can read it at click time; while it is null,
     * clicks do nothing.
     */
    UserManagerView listener;

    public void setListener(UserManagerView _listener) {
        listener = _listener;
    }

    public UserManagerAdapter(List<ListItem> items) {
        this.items = items;
    }

    public UserManagerAdapter() {
    }

    /**
     * Appends newItems after an optional clear and then redraws all rows; passing the same rows
     * twice with needClear false shows them twice. newItems must not be null, because addAll
     * throws on null.
     */
    public void updateItems(List<ListItem> newItems, boolean needClear) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (needClear) {
            items.clear();
        }

        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Replaces each user row's info with the cached copy for the same uid and keeps the old info
     * when the cache has no entry; header, add and empty rows have no user info and are skipped.
     */
    public void refreshUserInfo() {
        for (ListItem item: items) {
            if (item != null && item.getUserInfo() != null) {
                UserInfo userInfo = UserManagerModule.userCache.get(item.getUserInfo().lUid);
                if (userInfo != null) {
                    item.setUserInfo(userInfo);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<ListItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int i) {
        // Out-of-range positions and null entries fall back to the admin header type.
        if (items != null && i < items.size()) {
            ListItem item = items.get(i);
            if (item != null) {
                return item.getItemType();
            }
        }
        return ListItem.TYPE_ADMIN_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        // Each constant from 0 to 7 has a case; any other type leaves holder null.
        switch (i) {
            case ListItem.TYPE_ADMIN_HEADER: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_addadmin_header, viewGroup, false);
                holder = new AdminHeaderViewHolder(view);
                break;
            }

            case ListItem.TYPE_RECEPTIONIST_HEADER: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_addreceptionist_header, viewGroup, false);
                holder = new ReceptionistHeaderViewHolder(view);
                break;
            }

            case ListItem.TYPE_ADMIN: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_admin, viewGroup, false);
                holder = new AdminViewHolder(view);
                break;
            }

            case ListItem.TYPE_RECEPTIONIST: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_receptionist, viewGroup, false);
                holder = new ReceptionistViewHolder(view);
                break;
            }

            case ListItem.TYPE_ADD_ADMIN_ITEM: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_addadmin, viewGroup, false);
                holder = new AddAdminViewHolder(view);
                break;
            }

            case ListItem.TYPE_ADD_RECEPTIONIST_ITEM: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_addreceptionist, viewGroup, false);
                holder = new AddReceptionistViewHolder(view);
                break;
            }

            case ListItem.TYPE_EMPTY_ADMIN: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_adminempty, viewGroup, false);
                holder = new EmptyAdminViewHolder(view);
                break;
            }

            case ListItem.TYPE_EMPTY_RECEPTIONIST: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_usermanager_receptionistempty, viewGroup, false);
                holder = new EmptyReceptionistViewHolder(view);
                break;
            }
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The casts below depend on onCreateViewHolder having built the holder class that matches
        // this same type.
        int type = getItemViewType(i);
        if (items != null && i < items.size()) {
            ListItem item = items.get(i);
            if (item != null) {
                switch (type) {
                    // The readme text gets a new handler on every bind, which replaces the one
                    // from the row's previous use.
                    case ListItem.TYPE_ADMIN_HEADER: {
                        ((AdminHeaderViewHolder) viewHolder).bind(item);
                        ((AdminHeaderViewHolder) viewHolder).readmeText.setOnClickListener(new AddAdminHeaderListener(this));
                        break;
                    }

                    case ListItem.TYPE_RECEPTIONIST_HEADER: {
                        ((ReceptionistHeaderViewHolder) viewHolder).bind(item);
                        ((ReceptionistHeaderViewHolder) viewHolder).readmeText.setOnClickListener(new AddReceptionistHeaderListener(this));
                        break;
                    }

                    // The delete handler captures i, the position at bind time, and that value is
                    // what the view receives when the button is clicked.
                    case ListItem.TYPE_ADMIN: {
                        ((AdminViewHolder) viewHolder).bind(item);
                        ((AdminViewHolder) viewHolder).actionButton.setOnClickListener(new RemoveAdminListener(this, i));
                        break;
                    }

                    case ListItem.TYPE_RECEPTIONIST: {
                        ((ReceptionistViewHolder) viewHolder).bind(item);
                        ((ReceptionistViewHolder) viewHolder).actionButton.setOnClickListener(new RemoveReceptionistListener(this, i));
                        break;
                    }

                    // Add rows get a new add-button handler on each bind; when clicked it opens
                    // the add dialog.
                    case ListItem.TYPE_ADD_ADMIN_ITEM: {
                        ((AddAdminViewHolder) viewHolder).bind(item);
                        ((AddAdminViewHolder) viewHolder).addButton.setOnClickListener(new AddAdminItemListener(this));
                        break;
                    }

                    case ListItem.TYPE_ADD_RECEPTIONIST_ITEM: {
                        ((AddReceptionistViewHolder) viewHolder).bind(item);
                        ((AddReceptionistViewHolder) viewHolder).addButton.setOnClickListener(new AddReceptionistItemListener(this));
                        break;
                    }

                    // Empty rows get no click handler.
                    case ListItem.TYPE_EMPTY_ADMIN: {
                        ((EmptyAdminViewHolder) viewHolder).bind(item);
                        break;
                    }

                    case ListItem.TYPE_EMPTY_RECEPTIONIST: {
                        ((EmptyReceptionistViewHolder) viewHolder).bind(item);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list, which is possible before updateItems, reports zero rows.
        return items != null ? items.size() : 0;
    }
}
