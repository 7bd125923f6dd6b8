/*
 * Binds one chat message into the item_chat_simple layout and picks one of three looks from the
 * message's uid and content. A user message with the room URL prefix shows the nick and the text
 * before "http", plus a purple join button. Any other user message is drawn through
 * GifTextView.setEmojiText. A message with uid 0 or the router's default text gets an orange label
 * and a blue invite button. Taps go back through the adapter's ItemClickListener, and a permission
 * badge comes from the role that the current room's permission map holds for the sender's uid.
 */
package com.dallevex.keke.chatui.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.chatui.adapter.ChatAdapter;
import com.dallevex.keke.chatui.enity.MessageInfo;
import com.dallevex.keke.chatui.util.TextParser;
import com.dallevex.keke.chatui.widget.GifTextView;
import com.dallevex.keke.router.PlaneRouter;
import com.dallevex.keke.session.SessionCache;

import io.agora.openacall.R;

public class MessageHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder<MessageInfo> {
    /**
     * Package-visible so the click listener classes in this package can read the views and the
     * listener.
     */
    GifTextView contentText;
    View container;
    Button actionButton;
    Button permissionButton;
    ChatAdapter.ItemClickListener listener;
    private Handler handler;

    public MessageHolder(ViewGroup parent, ChatAdapter.ItemClickListener listener, Handler handler) {
        super(parent, R.layout.item_chat_simple);
        contentText = (GifTextView) itemView.findViewById(R.id.chat_item_content_text);
        container = itemView.findViewById(R.id.chat_item_container);
        actionButton = (Button) itemView.findViewById(R.id.chat_item_btn);
        permissionButton = (Button) itemView.findViewById(R.id.chat_item_permission);
        this.listener = listener;
        this.handler = handler;

    }

    @Override
    public void setData(MessageInfo data) {
        // Set on every bind, for all three looks, because holders are reused for different rows.
        contentText.setOnLongClickListener(new LongClickListener(this));
        // With null content none of the steps below run, so the views keep whatever an earlier
        // bind set.
        if (data.getContent() != null) {
            // A uid of 0, or content equal to PlaneRouter.DEFAULT_TEXT, takes the system branch
            // below.
            if (data.getUid() != 0 && !data.getContent().equals(PlaneRouter.DEFAULT_TEXT)) {
                if (data.getContent().contains(PlaneRouter.ROOM_URL_PREFIX)) {
                    // Only the text before the first "http" is shown. For example, nick "Ann" with
                    // content "come play http..." gives "Ann:  come play ", and content that
                    // starts with "http" leaves just "Ann:  ".
                    String msg = data.getNick() + ":  " + data.getContent().split("http")[0];
                    SpannableString content = TextParser.parse(msg);
                    // split never returns null. The span is applied only when a ':' actually
                    // splits the text, and it covers the part before the first colon plus that
                    // colon, e.g. nick "Ann" colours indices 0 to 4.
                    String[] nickSpan = msg.split(":");

                    if (nickSpan != null && nickSpan.length > 1) {
                        content.setSpan(new ForegroundColorSpan(BaseApp.gContext.getResources().getColor(R.color.white_transparent_40)), 0, nickSpan[0].length() + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    contentText.setText(content);
                    container.setBackgroundResource(R.drawable.chat_list_text_bg_circle);
                    actionButton.setVisibility(View.VISIBLE);
                    actionButton.setText("进入房间");
                    Drawable actionDrawable = new com.mylhyl.circledialog.res.drawable.CircleDrawable(Color.parseColor("#953fff"), 6);
                    actionButton.setBackground(actionDrawable);
                    // The join listener passes the full content converted by PlaneRouter.toHttps,
                    // not the shortened text shown.
                    actionButton.setOnClickListener(new JoinRoomClickListener(this, data));
                } else {
                    // The last argument is true only when the image URL is non-null and non-empty.
                    contentText.setEmojiText(handler, data.getNick() + ":  " + data.getContent(), false, !TextUtils.isEmpty(data.getImageUrl()));
                    container.setBackgroundResource(R.drawable.chat_list_text_bg_circle);
                    // Hidden because a reused holder may still show the button from an earlier
                    // join or system message.
                    actionButton.setVisibility(View.GONE);
                }
            } else {

                SpannableString content = TextParser.parse("系统:  " + data.getContent());
                // Indices 0 to 3 cover the two-character label and its colon, which turn orange;
                // the message text keeps the default colour.
                content.setSpan(new ForegroundColorSpan(Color.parseColor("#f28c1f")), 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                contentText.setText(content);

                container.setBackgroundResource(R.color.transparent);
                actionButton.setText("邀请好友");
                actionButton.setVisibility(View.VISIBLE);
                Drawable actionDrawable = new com.mylhyl.circledialog.res.drawable.CircleDrawable(Color.parseColor("#3a9bff"), 6);
                actionButton.setBackground(actionDrawable);
                // The invite listener hands over the raw content, unchanged.
                actionButton.setOnClickListener(new InviteClickListener(this, data));
            }
            contentText.setVisibility(View.VISIBLE);
            // A non-null image URL, even an empty one, routes a tap to onItemClick; otherwise the
            // tap sends the content text through TextClickListener.
            if (data.getImageUrl() != null) {
                contentText.setOnClickListener(new ContentClickListener(this));
            } else {
                contentText.setOnClickListener(new TextClickListener(this, data));
            }


            // Stays 0, meaning no badge, when there is no current room, no permission map or no
            // entry for this uid.
            int role = 0;
            if (SessionCache.currentRoomInfo != null) {
                if (SessionCache.currentRoomInfo.mPermissions != null) {
                    // The null check comes before the value is assigned to the int role, so a
                    // missing entry is never unboxed.
                    if (SessionCache.currentRoomInfo.mPermissions.get(data.getUid()) != null) {
                        role = SessionCache.currentRoomInfo.mPermissions.get(data.getUid());
                    }
                }
            }
            // 1: manager, 2: receptionist
            if (role == 1) {
                permissionButton.setBackgroundResource(R.drawable.ic_chat_permis_anim);
                permissionButton.setText("管理");
                permissionButton.setVisibility(View.VISIBLE);
            } else if (role == 2) {
                permissionButton.setBackgroundResource(R.drawable.ic_chat_permis_waiter);
                permissionButton.setText("接待");
                permissionButton.setVisibility(View.VISIBLE);
            } else {
                // Any other role hides the badge, so a reused holder drops a badge shown for an
                // earlier sender.
                permissionButton.setVisibility(View.GONE);
            }


        }

    }
}
