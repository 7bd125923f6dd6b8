/*
 * Describes one row of the room user manager list: a view type that picks the layout, a state flag
 * that user rows read to show or hide their delete button, and, for user rows, the user's info.
 * The nested factory builds each kind of row. The static limits, which updateLimits can change
 * from room info, supply the denominators of the header counters.
 */
package com.dallevex.keke.module.roomusermanager.adapter;

import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.UserInfo;

public class ListItem {
    public static final int TYPE_ADMIN_HEADER = 0;
    public static final int TYPE_RECEPTIONIST_HEADER = 1;
    public static final int TYPE_ADMIN = 2;
    public static final int TYPE_RECEPTIONIST = 3;
    /**
     * Shares the value 0 with TYPE_ADMIN_HEADER, so the adapter inflates and binds an add-admin
     * header as an admin header; the add-receptionist header below shares 1 with the receptionist
     * header in the same way.
     */
    public static final int TYPE_ADD_ADMIN_HEADER = 0;
    public static final int TYPE_ADD_RECEPTIONIST_HEADER = 1;
    public static final int TYPE_ADD_ADMIN_ITEM = 4;
    public static final int TYPE_ADD_RECEPTIONIST_ITEM = 5;
    public static final int TYPE_EMPTY_ADMIN = 6;
    public static final int TYPE_EMPTY_RECEPTIONIST = 7;

    /**
     * These are static, so every list shares them; they keep their last value until updateLimits
     * changes them.
     */
    public static int maxAdmin = 2;
    public static int maxReceptionist = 3;

    private int itemType;
    /**
     * Defaults to 0, which hides a user row's delete button; the empty-row factories never set it.
     */
    private int state = 0;
    private UserInfo userInfo;

    public int getItemType() { return itemType; }
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getState() { return state; }
    public void setState(int state) {
        this.state = state;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public static class ItemFactory{
        public static ListItem createAdminItem(UserInfo userInfo, int state) {
            ListItem item = new ListItem();
            item.setItemType(TYPE_ADMIN);
            item.setUserInfo(userInfo);
            item.setState(state);
            return item;
        }

        public static ListItem createReceptionistItem(UserInfo userInfo, int state) {
            ListItem item = new ListItem();
            item.setItemType(TYPE_RECEPTIONIST);
            item.setUserInfo(userInfo);
            item.setState(state);
            return item;
        }

        public static ListItem createAddReceptionistHeader(int state) {
            ListItem item = new ListItem();
            item.setItemType(TYPE_ADD_RECEPTIONIST_HEADER);
            item.setState(state);
            return item;
        }

        public static ListItem createAddAdminHeader(int state) {
            ListItem item = new ListItem();
            item.setItemType(TYPE_ADD_ADMIN_HEADER);
            item.setState(state);
            return item;
        }

        public static ListItem createAddAdminItem(int state) {
            ListItem item = new ListItem();
            item.setItemType(TYPE_ADD_ADMIN_ITEM);
            item.setState(state);
            return item;
        }

        public static ListItem createAddReceptionistItem(int state) {
            ListItem item = new ListItem();
            item.setItemType(TYPE_ADD_RECEPTIONIST_ITEM);
            item.setState(state);
            return item;
        }

        /**
         * Empty rows carry no user info and keep the default state of 0.
         */
        public static ListItem createEmptyAdmin() {
            ListItem item = new ListItem();
            item.setItemType(TYPE_EMPTY_ADMIN);
            return item;
        }

        public static ListItem createEmptyReceptionist() {
            ListItem item = new ListItem();
            item.setItemType(TYPE_EMPTY_RECEPTIONIST);
            return item;
        }
    }

    // mPmsnMaxNum holds the admin limit under key 1 and the receptionist limit under key 2
    public static void updateLimits(RoomInfo _roomInfo){
        // Returns before touching the limits when the room or its limit map is missing or empty,
        // so the earlier limits stay.
        if( _roomInfo == null || _roomInfo.mPmsnMaxNum == null || _roomInfo.mPmsnMaxNum.size() <= 0)
            return;

        int adminNum = _roomInfo.mPmsnMaxNum.get(1);
        // A zero or negative limit is ignored: a map of {1:0, 2:5} keeps maxAdmin and sets
        // maxReceptionist to 5.
        if (adminNum > 0)
            maxAdmin = adminNum;

        int speakerNum = _roomInfo.mPmsnMaxNum.get(2);
        if (speakerNum > 0)
            maxReceptionist = speakerNum;
    }
}
