/*
 * Abstract base for conversation-list entries. Identity is the conversation id plus the type, and
 * the natural ordering puts newer timestamps first. Subclasses supply the timestamp, title,
 * summary, name and how the entry opens.
 */
package tv.master.module.im.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import tv.master.module.im.model.business.HYIMConversationType;

/**
 * 会话单元数据抽象类
 */
public abstract class ChatItem implements Comparable {

    /**
     * 会话id:C2C为用户的identifier, GROUP为群ID
     */
    protected String conversationId;
    /**
     * 类型
     */
    protected HYIMConversationType type;

    public String getId() {
        return conversationId;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // An exact class match is required, so instances of different subclasses are never equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChatItem chatItem = (ChatItem) o;

        // conversationId must be non-null here, or a NullPointerException is thrown.
        if (!conversationId.equals(chatItem.conversationId)) {
            return false;
        }


        return type == chatItem.type;
    }

    @Override
    public int hashCode() {
        int result = conversationId.hashCode();
        // Combines the same two fields that equals compares, so equal items always hash alike.
        result = 31 * result + type.hashCode();

        return result;
    }

    @Override
    public int compareTo(Object obj) {
        if (!(obj instanceof ChatItem)) {
            throw new ClassCastException();
        }

        ChatItem c2 = (ChatItem) obj;

        // The subtraction is reversed to give descending order: if this item is at 100 and the
        // other at 200, sub is 100 and the result is 1, so this item sorts after the newer one.
        long sub = c2.getTimestamp() - getTimestamp();

        // Mapping to -1, 0 or 1 avoids narrowing a long difference to int.
        return sub > 0 ? 1 : sub < 0 ? -1 : 0;
    }


    /**
     * 获取整个会话的时间戳
     *
     * @return time
     */
    public abstract long getTimestamp();


    /**
     * Open.
     *
     * @param context the context
     */
    public abstract void open(Context context);

    /**
     * Gets sort time.
     *
     * @return the sort time
     */
    public abstract long getSortTime();

    /**
     * 获取会话的展示标题
     *
     * @return title  title
     */
    public abstract String getTitle();


    /**
     * Gets summary.
     *
     * @return the summary
     */
    public abstract SpannableStringBuilder getSummary();

    /**
     * Gets name.
     *
     * @return the name
     */
    public abstract String getName();
}
