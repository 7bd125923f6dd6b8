/*
 * Adapter for a chat message list that inflates or reuses one row layout, caches its child views
 * in a MessageViewHolder stored as the row's tag, loads both avatars and lets each MessageItem
 * render itself into the holder. Avatar clicks open a user zone through openUserZone, and a click
 * on the send-error icon hands that row's message to the listener set with setItemListener.
 */
package tv.master.module.im.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.dallevex.keke.session.SessionCache;
import tv.master.common.ui.image.ImageLoader;
import tv.master.module.im.R;
import tv.master.module.im.model.MessageItem;

public class MessageAdapter extends ArrayAdapter<MessageItem> {

    private int layoutResId;
    /**
     * Hold the holder and row of the most recent getView call and are overwritten on each call.
     */
    private MessageViewHolder holder;
    private View convertView;
    /**
     * Package-visible so the avatar and resend click listeners can read activity, userId and
     * itemListener.
     */
    Activity activity;
    long userId;
    /**
     * URL given to the constructor and loaded into the left avatar of every row.
     */
    private String avatarUrl;
    OnItemActionListener itemListener;

    public MessageAdapter(Activity activity, int textViewResourceId, List<MessageItem> objects, String
            avatarUrl, long userId) {
        super(activity, textViewResourceId, objects);
        layoutResId = textViewResourceId;
        this.avatarUrl = avatarUrl;
        this.userId = userId;
        this.activity = activity;
    }

    public void setItemListener(OnItemActionListener listener) {
        this.itemListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A reused row already carries its MessageViewHolder as tag, so the findViewById lookups
        // below run only once per inflated row.
        if (convertView != null) {
            this.convertView = convertView;
            holder = (MessageViewHolder) convertView.getTag();
        } else {
            // With a null parent the root's layout attributes are not turned into layout params at
            // inflation time.
            this.convertView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
            holder = new MessageViewHolder();

            holder.rightAvatar = (ImageView) this.convertView.findViewById(R.id.rightAvatar);
            holder.leftAvatar = (ImageView) this.convertView.findViewById(R.id.leftAvatar);
            holder.leftMessage = (RelativeLayout) this.convertView.findViewById(R.id.leftMessage);
            holder.rightMessage = (RelativeLayout) this.convertView.findViewById(R.id.rightMessage);
            holder.leftPanel = (RelativeLayout) this.convertView.findViewById(R.id.leftPanel);
            holder.rightPanel = (RelativeLayout) this.convertView.findViewById(R.id.rightPanel);
            holder.sendingIcon = (ImageView) this.convertView.findViewById(R.id.sending);
            holder.sendErrorIcon = (ImageView) this.convertView.findViewById(R.id.sendError);
            holder.systemMessage = (TextView) this.convertView.findViewById(R.id.systemMessage);

            this.convertView.setTag(holder);
        }

        // The right avatar shows the session user's sAvatar, or an empty URL when no user info is
        // cached.
        String avatarUrl = SessionCache.userInfoCache.get() != null ? SessionCache.userInfoCache.get().sAvatar : "";
        ImageLoader.loadWithTransform(activity, holder.rightAvatar, avatarUrl, R.drawable.icon_personal_unlogin);
        ImageLoader.loadWithTransform(activity, holder.leftAvatar, this.avatarUrl, R.drawable.icon_personal_unlogin);
        // Listeners are reattached on every bind: the right avatar opens the logged-in user's
        // zone, the left opens the zone of userId.
        holder.rightAvatar.setOnClickListener(new AvatarClickListener(this));
        holder.leftAvatar.setOnClickListener(new SelfAvatarClickListener(this));

        // For a position past the end, render is skipped and the row keeps whatever content it
        // last had.
        if (position < getCount()) {
            MessageItem msgItem = getItem(position);
            msgItem.render(holder, getContext());
            // The resend listener captures this row's item, so a click on a recycled row targets
            // the item bound last.
            holder.sendErrorIcon.setOnClickListener(new ResendClickListener(this, msgItem));
        }
        return this.convertView;
    }

    /**
     * Starts the user-zone screen through an implicit intent on its action string, in a new task
     * excluded from recents, passing uid as the USER_ZONE_UID extra.
     */
    final void openUserZone(Activity activity, long uid) {
        Intent intent = new Intent();
        intent.setAction("com.dallevex.keke.module.user.UserZoneActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("USER_ZONE_UID", uid);
        activity.startActivity(intent);
        // Called right after startActivity so the slide-in-right and slide-out-left animations
        // replace the default transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Receives the MessageItem whose send-error icon was clicked, through ResendClickListener.
     */
    public interface OnItemActionListener {
        void onItemAction(MessageItem item);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; its fields are
     * filled once when a row is inflated.
     */
    public class MessageViewHolder {

        public RelativeLayout leftMessage;
        public RelativeLayout rightMessage;
        public RelativeLayout leftPanel;
        public RelativeLayout rightPanel;
        public ImageView rightAvatar;
        public ImageView leftAvatar;
        public ImageView sendingIcon;
        public ImageView sendErrorIcon;
        public TextView systemMessage;
    }
}
