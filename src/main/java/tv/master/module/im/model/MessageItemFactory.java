/*
 * Maps an ImMessageInfo to the MessageItem subclass that matches the type of its first element.
 */
package tv.master.module.im.model;

import tv.master.module.im.model.business.ImMessageInfo;

/**
 * 构造各类消息体
 */
public class MessageItemFactory {
    private MessageItemFactory() {

    }

    /**
     * Create message item.
     *
     * @param messageInfo the message
     * @return the message item
     */
    public static MessageItem create(ImMessageInfo messageInfo) {
        MessageItem item = null;
        // Null input, or any element type other than text, face or image, returns null, so callers
        // must handle null.
        if (messageInfo != null) {
            // Only element 0 decides the type, so the message must have at least one element.
            switch (messageInfo.getMessage().getElement(0).getType()) {
                case Text:
                case Face:
                    item = new TextMessage(messageInfo.getMessage());
                    break;
                case Image:
                    item = new ImageMessageItem(messageInfo.getMessage());
                    break;
                default:break;
            }
        }
        return item;
    }
}
