/*
 * Stores and looks up one record per room, holding the room id, a save date and the current user's
 * id, in the table that ChatMeetDbHelper defines. getInstance builds one shared DAO around the
 * database the helper hands out, and that database can be null. When it is null, both methods
 * return null or false without touching it. Each query or write runs inside a transaction.
 */
package com.dallevex.keke.module.chatroom.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dallevex.keke.session.SessionCache;

import tv.master.module.im.utils.DateUtils;

public class ChatMeetDao {
    private static ChatMeetDao instance;
    private SQLiteDatabase database;

    public ChatMeetDao(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Lazy and unsynchronized; the database is fixed at first creation, so a null returned then
     * stays for the life of the instance.
     */
    public static ChatMeetDao getInstance() {
        if (instance == null) {
            instance = new ChatMeetDao(ChatMeetDbHelper.getDatabase());
        }
        return instance;
    }

    /**
     * Returns the first row matching both the room id and the current user's id. It returns null
     * when no row matches, when the database is null, or when the query throws.
     */
    public ChatMeetInfo queryMeetInfo(long chatId) {
        ChatMeetInfo info = null;
        if (database == null) {
            return info;
        }
        database.beginTransaction();
        try {
            String userId = "" + SessionCache.userInfoCache.get().iMMId;
            Cursor cursor = database.query(ChatMeetDbHelper.TABLE_NAME, null,
                    ChatMeetDbHelper.COLUMN_ROOM_ID + " = ? and " + ChatMeetDbHelper.COLUMN_USER_ID + " = ?",
                    new String[]{String.valueOf(chatId), userId},
                    null, null, null);
            if (cursor.moveToNext()) {
                info = new ChatMeetInfo();
                info.setRoomId(cursor.getLong(cursor.getColumnIndex(ChatMeetDbHelper.COLUMN_ROOM_ID)));
                info.setSaveTime(cursor.getString(cursor.getColumnIndex(ChatMeetDbHelper.COLUMN_SAVE_TIME)));
                info.setUseId(cursor.getLong(cursor.getColumnIndex(ChatMeetDbHelper.COLUMN_USER_ID)));
            }
            cursor.close();
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The transaction ends only if one is open, and a failure while ending it is swallowed
            // so the method still returns.
            try {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    /**
     * Inserts or overwrites the row for chatId with today's date and the current user id. The
     * transaction is marked successful only when replace returns a row id other than -1; a caught
     * exception yields false.
     */
    public boolean saveMeet(long chatId) throws SQLiteException {
        boolean result = false;
        if (database == null) {
            return result;
        }
        database.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(ChatMeetDbHelper.COLUMN_ROOM_ID, chatId);
        values.put(ChatMeetDbHelper.COLUMN_SAVE_TIME, DateUtils.getToday());
        values.put(ChatMeetDbHelper.COLUMN_USER_ID, SessionCache.userInfoCache.get().iMMId);
        try {
            // replace deletes any row with the same roomId primary key before inserting, so each
            // room keeps a single row whichever user saved it.
            result = database.replace(ChatMeetDbHelper.TABLE_NAME, null, values) != -1;
            if (result) {
                database.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            database.endTransaction();
        }
        return result;
    }

}
