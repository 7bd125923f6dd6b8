/*
 * Binds each ChatItem of the conversation list: a divider chosen by row position, the name, an
 * avatar loaded from getTitle, the summary, a formatted time, and a count badge driven by
 * getSortTime.
 */
package tv.master.module.im.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.master.common.ui.image.ImageLoader;
import tv.master.module.im.R;
import tv.master.module.im.model.ChatItem;
import tv.master.module.im.utils.DateUtils;
import tv.master.module.im.utils.ImageUtil;

public class ConversationAdapter extends BaseListAdapter<ChatItem> {

    private Context adapterContext;

    public ConversationAdapter(Context context, List<ChatItem> items, int layoutId) {
        super(context, items, layoutId);
        this.adapterContext = context;
    }

    @Override
    public void convert(ViewHolderHelper holder, ChatItem item, int position) {
        ImageView imageView = holder.findView(R.id.con_user_avatar);
        TextView numView = holder.findView(R.id.con_unread_num);
        TextView nameView = holder.findView(R.id.con_user_name);
        TextView textView = holder.findView(R.id.con_last_message);
        TextView timeView = holder.findView(R.id.con_message_time);
        View lineView = holder.findView(R.id.con_line);
        View line_closeView = holder.findView(R.id.con_line_closed);
        // Only the last row shows the closing divider; both views are set on every bind because a
        // recycled row keeps the visibility from its previous position.
        if (position == items.size() - 1) {
            lineView.setVisibility(View.GONE);
            line_closeView.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            line_closeView.setVisibility(View.GONE);
        }
        nameView.setText(item.getName());
        ImageLoader.loadWithTransform(adapterContext, imageView, item.getTitle(), R.drawable.icon_personal_unlogin);
        // A null summary is cleared to empty text so a recycled row does not keep another
        // conversation's message.
        if (item.getSummary() == null) {
            textView.setText("");
        } else {
            textView.setText(item.getSummary());
        }
        timeView.setText(DateUtils.formatMessageTime(item.getTimestamp()));
        long num = item.getSortTime();
        // Zero or negative hides the badge with INVISIBLE, which keeps its space in the layout.
        if (num <= 0) {
            numView.setVisibility(View.INVISIBLE);
        } else {
            numView.setVisibility(View.VISIBLE);
            String numString = String.valueOf(num);
            // One digit uses point1, anything larger point2; for example 7 shows "7" on point1, 42
            // shows "42" on point2, and 150 is capped to "99+" on point2.
            if (num < 10) {
                ImageUtil.setBackground(numView, adapterContext.getResources().getDrawable(R.drawable.point1));
            } else {
                ImageUtil.setBackground(numView, adapterContext.getResources().getDrawable(R.drawable.point2));
                if (num > 99) {
                    numString = "99+";
                }
            }
            numView.setText(numString);
        }
    }
}
