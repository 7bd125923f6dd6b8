/*
 * Sends one chat message request and reports the outcome. A reply is logged and posted as
 * SendResponseEvent, with an error toast added when its code is not a success code. A transport
 * error shows a generic toast instead. ChatModule.sendMessage creates and executes one instance
 * per message.
 */
package com.dallevex.keke.chat;

import com.android.volley.VolleyError;
import com.duowan.ark.Ark;
import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.SendMessageReq;
import com.dallevex.MaiMai.SendMessageRsp;
import com.dallevex.keke.session.ErrorMessages;

import tv.master.common.utils.ToastUtil;
import tv.master.maimai.MaiMaiApi;

class SendMessageTask extends MaiMaiApi.SendMessageRequest {
    private final ChatModule chatModule;

    SendMessageTask(ChatModule chatModule, SendMessageReq request) {
        super(request);
        this.chatModule = chatModule;
    }

    @Override
    public void onResponse(int statusCode, SendMessageRsp response, boolean cache) {
        super.onResponse(statusCode, response, cache);
        Logger.info(ChatModule.TAG, "sendMessage.onResponse -- " + response.toString());
        // The event is posted before the success check, so listeners also see failed replies and
        // can read eCode.
        Ark.send(new ChatEvents.SendResponseEvent(response));
        if (!isSuccessCode(response.eCode)) {
            ToastUtil.show(ErrorMessages.getChatErrorMessage(response.eCode));
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
        ToastUtil.show("消息发送失败");
        Logger.info(ChatModule.TAG, "sendMessage.onError -- " + error.toString());
    }
}
