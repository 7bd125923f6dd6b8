/*
 * Parcelable row of a room's message list: sender uid and nick, text, an optional image address
 * and a type code. The Parcel constructor rebuilds the row by reading the fields in the order
 * writeToParcel writes them.
 */
package com.dallevex.keke.chatui.enity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of the room's message list. Type 4112 is a chat message, 4113 a room tip; an image
 * message keeps its picture address in imageUrl and a prompt in content.
 */
public class MessageInfo implements Parcelable {
    /**
     * Android looks up this field by its name to unparcel the row.
     */
    public static final Parcelable.Creator CREATOR = new MessageInfoCreator();

    private long uid;
    private String nick;
    private String content;
    private String imageUrl;
    private int type;

    public MessageInfo() {
    }

    /**
     * The order is long, three strings, then int, the same order as writeToParcel. A new field
     * must be added at the same spot in both methods.
     */
    MessageInfo(Parcel in) {
        uid = in.readLong();
        nick = in.readString();
        content = in.readString();
        // A null string written to the parcel reads back as null, so a text message keeps a null
        // imageUrl.
        imageUrl = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nick, content and imageUrl may each be null; writeString accepts null.
        dest.writeLong(uid);
        dest.writeString(nick);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
