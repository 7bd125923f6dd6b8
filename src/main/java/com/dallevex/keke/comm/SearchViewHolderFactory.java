/*
 * Builds search row holders. Each method looks up the row's child views by id, fills a holder from
 * SearchViewHolders, stores it as the view's tag and returns the same view. Callers later read the
 * holder back from the tag and pass it to SearchItemBinder.
 */
package com.dallevex.keke.comm;

import android.view.View;
import android.widget.TextView;

import com.dallevex.keke.R;
import com.dallevex.keke.ui.CircleImageView;

public class SearchViewHolderFactory {

    public static View createRoomItemView(View itemView) {
        SearchViewHolders.RoomViewHolder vh = new SearchViewHolders.RoomViewHolder(itemView);
        vh.avatar = (CircleImageView) itemView.findViewById(R.id.search_item_avatar);
        vh.nameView = (TextView) itemView.findViewById(R.id.search_item_name);
        vh.idView = (TextView) itemView.findViewById(R.id.search_item_id);
        vh.livingView = itemView.findViewById(R.id.search_item_living);
        vh.numView = (TextView) itemView.findViewById(R.id.search_item_num);
        vh.containerView = itemView.findViewById(R.id.search_item_container);
        // The tag lets a later bind reuse the found views without repeating findViewById.
        itemView.setTag(vh);
        return itemView;
    }

    public static View createUserItemView(View itemView) {
        SearchViewHolders.UserViewHolder vh = new SearchViewHolders.UserViewHolder(itemView);
        vh.avatar = (CircleImageView) itemView.findViewById(R.id.search_item_avatar);
        vh.nameView = (TextView) itemView.findViewById(R.id.search_item_name);
        vh.idView = (TextView) itemView.findViewById(R.id.search_item_id);
        // The user row has no online count or live marker, so only four views are looked up.
        vh.containerView = itemView.findViewById(R.id.search_item_container);
        itemView.setTag(vh);
        return itemView;
    }
}
