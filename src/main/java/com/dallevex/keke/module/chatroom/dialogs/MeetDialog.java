/*
 * Shows a centered card introducing another user. The card is built from a uid, nickname, avatar
 * URL, title and room type packed into the fragment arguments. createView reads those arguments
 * back, finds the views and attaches listeners to the meet button, the close icon and the forget
 * link. sendMeetMessage picks a random greeting for the room type from the common config. It sends
 * the greeting as a one-to-one text message to the given uid and also dispatches it locally
 * through MessageEvent.
 */
package com.dallevex.keke.module.chatroom.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.ViewHelper;
import com.dallevex.keke.R;
import com.dallevex.keke.utils.FormatUtils;
import com.mylhyl.circledialog.BaseCircleDialog;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.List;
import java.util.Map;

import tv.master.common.ui.image.ImageLoader;
import tv.master.common.utils.AppConfigUtil;
import tv.master.module.im.event.MessageEvent;
import tv.master.module.im.tim.ConversationUtil;
import tv.master.module.im.model.business.ConversationInfo;
import tv.master.module.im.model.business.HYIMConversationType;
import tv.master.module.im.model.business.ImMessageInfo;

public class MeetDialog extends BaseCircleDialog {

    long uid;
    private ImageView avatarImage;
    private String avatarUrl;
    private TextView titleView;
    private TextView nickNameView;
    private TextView forgetView;
    private ImageView closeImage;
    private String nickName;
    private Button meetButton;
    private String title;
    private String roomType;

    public static MeetDialog newInstance(long uid, String nickName, String avatarUrl, String title, int roomType) {

        MeetDialog dialog = new MeetDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        bundle.putString("nickName", nickName);
        bundle.putString("avatarUrl", avatarUrl);
        bundle.putString("title", title);
        // The room type is stored as its decimal string, so 3 becomes "3". getMeetText later
        // appends it as-is to the config key.
        bundle.putString("roomType", "" + roomType);
        dialog.setArguments(bundle);
        dialog.setCanceledBack(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setGravity(Gravity.CENTER);
        // The corner radius is 5 dp, converted to pixels for the application context's screen
        // density.
        dialog.setRadius(ViewHelper.dip2px(BaseApp.gContext, 5.0F));
        dialog.setBackgroundColor(ContextCompat.getColor(BaseApp.gContext, R.color.app_fg));
        return dialog;
    }

    @Override
    public View createView(Context context, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.dialog_chat_room_meet, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        // Without arguments, uid stays 0 and every string stays null. The text views then show
        // nothing, and getMeetText looks up the key "99999999_null".
        if (getArguments() != null) {
            uid = getArguments().getLong("uid");
            nickName = getArguments().getString("nickName");
            avatarUrl = getArguments().getString("avatarUrl");
            title = getArguments().getString("title");
            roomType = getArguments().getString("roomType");
        }
        titleView = view.findViewById(R.id.chat_meet_title);
        closeImage = view.findViewById(R.id.chat_meet_close);
        nickNameView = view.findViewById(R.id.chat_meet_nick);
        avatarImage = view.findViewById(R.id.chat_meet_img);
        meetButton = view.findViewById(R.id.chat_meet_btn);
        forgetView = view.findViewById(R.id.chat_meet_forget);
        // bindListeners reads both the view fields and the argument values, so it has to run after
        // both are assigned above.
        bindListeners();
    }

    private void bindListeners() {
        meetButton.setOnClickListener(new ApplyAndDismissClickListener(this));
        closeImage.setOnClickListener(new DismissClickListener(this));
        forgetView.setOnClickListener(new MeetCancelClickListener(this));
        nickNameView.setText(nickName);
        titleView.setText(title);
        ImageLoader.loadWithTransform(BaseApp.gContext, avatarImage, avatarUrl, R.drawable.ic_rank_default);
    }

    // Greeting text comes from the config's meet docs, keyed by "99999999_" + room type
    private String getMeetText(String roomType) {
        // Returns an empty string when the meet map is null or empty, which makes sendMeetMessage
        // send nothing. For example, room type "3" looks up the key "99999999_3".
        String result = "";
        Map<String, List<String>> map = AppConfigUtil.getCommonConfig().getMeetDoc();
        if (map != null && map.size() > 0) {
            result = FormatUtils.randomElement(map.get("99999999_" + roomType));
        }
        return result;
    }

    /**
     * The uid parameter, not the uid field, selects the C2C conversation.
     */
    void sendMeetMessage(long uid) {
        String text = getMeetText(roomType);
        // When no greeting is found, nothing is sent and nothing is dispatched.
        if (!TextUtils.isEmpty(text)) {
            ConversationInfo conv = ConversationUtil.getConversation(HYIMConversationType.C2C, String.valueOf(uid));
            TIMMessage message = new TIMMessage();
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            message.addElement(elem);
            ImMessageInfo clientMessage = new ImMessageInfo(message);
            ConversationUtil.sendMessage(clientMessage, conv, new MeetMessageSendCallback(this));
            // The message is dispatched locally right after sendMessage is called, without waiting
            // for MeetMessageSendCallback to report the send result.
            MessageEvent.getInstance().dispatch(clientMessage);
        }
    }
}
