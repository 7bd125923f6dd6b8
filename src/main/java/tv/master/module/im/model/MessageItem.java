package tv.master.module.im.model;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.ext.message.TIMMessageExt;

import tv.master.common.ui.widget.LoadingDrawable;
import tv.master.module.im.adapter.MessageAdapter.MessageViewHolder;
import tv.master.module.im.utils.DateUtils;

/**
 * 消息体对象抽象类
 */
public abstract class MessageItem {

    /**
     * Tim message
     */
    TIMMessage message;

    /**
     * 是否展示会话时间
     */
    private boolean showTime = false;

    /**
     * 发送者id
     */
    private String senderId;


    public TIMMessage getMessage() {
        return message;
    }

    /**
     * 渲染
     *
     * @param holder  the holder
     * @param convert the convert
     */
    public abstract void render(final MessageViewHolder holder, final Context convert);

    /**
     * 消息预览
     *
     * @return summary
     */
    public abstract SpannableStringBuilder getSummary();

    /**
     * 返回内容的父容器
     *
     * @param holder the holder
     * @return container content layout
     */
    public RelativeLayout getContentLayout(MessageViewHolder holder) {

        // Every call also sets the time row and panel visibility, so each call to getContentLayout
        // applies them again.
        holder.systemMessage.setVisibility(showTime ? View.VISIBLE : View.GONE);
        holder.systemMessage.setText(DateUtils.formatMessageTime(message.timestamp()));


        // Own messages go in the right panel and all others in the left; the unused panel is
        // hidden.
        if (message.isSelf()) {
            holder.leftPanel.setVisibility(View.GONE);
            holder.rightPanel.setVisibility(View.VISIBLE);
            return holder.rightMessage;
        } else {
            holder.leftPanel.setVisibility(View.VISIBLE);
            holder.rightPanel.setVisibility(View.GONE);
            return holder.leftMessage;
        }
    }

    /**
     * Bind status.
     *
     * @param holder the holder
     */
    public void bindStatus(MessageViewHolder holder) {
        // A new drawable is created on each bind, and it only animates while the message is
        // Sending.
        LoadingDrawable drawable = new LoadingDrawable();
        holder.sendingIcon.setImageDrawable(drawable);

        switch (message.status()) {
            case Sending:
                holder.sendErrorIcon.setVisibility(View.GONE);
                holder.sendingIcon.setVisibility(View.VISIBLE);
                drawable.start();
                break;
            case SendSucc:
                holder.sendErrorIcon.setVisibility(View.GONE);
                drawable.stop();
                holder.sendingIcon.setVisibility(View.GONE);
                break;
            case SendFail:
                holder.sendErrorIcon.setVisibility(View.VISIBLE);
                drawable.stop();
                holder.sendingIcon.setVisibility(View.GONE);
                // This overrides the left-panel visibility that getContentLayout set.
                holder.leftPanel.setVisibility(View.GONE);
                break;
            default:break;
        }

    }

    /**
     * 是否本人
     *
     * @return boolean self
     */
    public boolean isSelf() {
        return message.isSelf();
    }

    /**
     * 删除消息
     */
    public void deleteMessage() {
        TIMMessageExt imMessage = new TIMMessageExt(message);
        imMessage.remove();
    }

    /**
     * Is show time boolean.
     *
     * @return the boolean 是否显示时间
     */
    public boolean isShowTime() {
        return showTime;
    }

    /**
     * 设置消息展示的时间 , 如果当条消息与上一条的时间点相差五分钟,展示当条消息时间
     *
     * @param firstMessage the first message
     */
    public void updateShowTime(TIMMessage firstMessage) {
        // With no earlier message, the time is always shown.
        if (firstMessage == null) {
            showTime = true;
        } else {
            // The time is shown only when the gap exceeds 300 seconds. For example, 1000 - 700 =
            // 300 stays hidden, while 1001 - 700 = 301 is shown.
            this.showTime = (message.timestamp() - firstMessage.timestamp()) > 300;
        }
    }

    /**
     * Is send failed boolean.
     *
     * @return the boolean 消息是否发送失败
     */
    public boolean isSendFailed() {
        return message.status() == TIMMessageStatus.SendFail;
    }

    /**
     * 重置内容
     *
     * @param holder the holder
     */
    protected void clearViews(MessageViewHolder holder) {
        // Clears the children, both listeners and the pending download's tag, so a recycled holder
        // keeps nothing from its previous message.
        getContentLayout(holder).removeAllViews();
        getContentLayout(holder).setOnClickListener(null);
        getContentLayout(holder).setOnLongClickListener(null);
        getContentLayout(holder).setTag(null);
    }

    /**
     * Gets sender id.
     *
     * @return the sender id
     */
    public String getSenderId() {
        // Never returns null; a missing sender becomes an empty string.
        return message.getSender() == null ? "" : message.getSender();
    }
}
