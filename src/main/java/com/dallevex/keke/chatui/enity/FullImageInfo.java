/*
 * Parcelable holder for a picture address and the on-screen position and size of its thumbnail,
 * passed to the full-screen viewer. The fields go into the parcel and come back out in one fixed
 * order: four ints, then the address.
 */
package com.dallevex.keke.chatui.enity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The picture to open full screen and the on-screen box of its thumbnail, where the zoom starts.
 */
public class FullImageInfo implements Parcelable {
    /**
     * Android finds this field by its name when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new FullImageInfoCreator();

    private int locationX;
    private int locationY;
    private int width;
    private int height;
    private String imageUrl;

    public FullImageInfo() {
    }

    /**
     * The reads must follow writeToParcel exactly. If either side is reordered, or a field is
     * added on one side only, every later field is misread.
     */
    FullImageInfo(Parcel in) {
        locationX = in.readInt();
        locationY = in.readInt();
        width = in.readInt();
        height = in.readInt();
        imageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(locationX);
        dest.writeInt(locationY);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        // The object holds no file descriptors, so there are no special contents to report.
        return 0;
    }

    /**
     * Left edge of the thumbnail box; locationY is the top edge.
     */
    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
