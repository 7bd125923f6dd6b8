/*
 * Persists a pair of ints per seat index in preferences, under separate x and y keys. readSeatIds
 * returns -1 for any part that was never saved.
 */
package com.dallevex.keke.module.gifs;

import com.duowan.ark.app.BaseApp;
import com.dallevex.keke.ui.swipeback.PreferenceUtil;

public class SeatIdStore {

    public static int[] getSeatIds(int index) {
        return readSeatIds( index);
    }

    /*
    储存座位
     */
    public static void saveSeatIds(int index, int[] images) {
        // images must have at least two elements, and only the first two are stored.
        int[] objects = images;
        PreferenceUtil.putInt(BaseApp.gContext, "maimai_chat_seat_ids_x" + index, objects[0]);
        PreferenceUtil.putInt(BaseApp.gContext, "maimai_chat_seat_ids_y" + index, objects[1]);

    }

    public static int[] readSeatIds(int index) {
        int[] ret = new int[2];
        ret[0] = PreferenceUtil.getInt(BaseApp.gContext, "maimai_chat_seat_ids_x" + index, -1);
        ret[1] = PreferenceUtil.getInt(BaseApp.gContext, "maimai_chat_seat_ids_y" + index, -1);
        return ret;
    }
}
