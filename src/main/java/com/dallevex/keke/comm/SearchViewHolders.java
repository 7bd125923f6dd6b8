/*
 * Holders for the two search row kinds. Their public view fields stay null until
 * SearchViewHolderFactory fills them after construction, and SearchItemBinder reads them when
 * binding.
 */
package com.dallevex.keke.comm;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.ui.CircleImageView;

public class SearchViewHolders {

    public static class RoomViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView nameView;
        public TextView idView;
        public TextView numView;
        /**
         * A plain View is enough here because only its visibility changes.
         */
        public View livingView;
        public View containerView;

        public RoomViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;
        public TextView nameView;
        public TextView idView;
        public View containerView;

        public UserViewHolder(View itemView) {
            super(itemView);
        }
    }
}
