/*
 * Defines and opens the SQLite database behind ChatMeetDao, which holds one table keyed by room id
 * with a save-time text and a user id. One helper on the application context is created lazily,
 * and getDatabase hands out its database. Upgrading from any older version drops the table and
 * recreates it, so stored rows are lost.
 */
package com.dallevex.keke.module.chatroom.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.duowan.ark.app.BaseApp;

public class ChatMeetDbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "chat_meet";
    /**
     * Raising this number triggers onUpgrade on existing installs, which clears the table.
     */
    public static final int DB_VERSION = 2;

    public static final String TABLE_NAME = "chat_meet_table";
    public static final String COLUMN_ROOM_ID = "roomId";
    public static final String COLUMN_SAVE_TIME = "savetime";
    public static final String COLUMN_USER_ID = "userId";

    /**
     * LONG is not a SQLite type keyword, so these columns take numeric affinity. The primary key
     * is roomId alone.
     */
    private static final String SQL_CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            COLUMN_ROOM_ID + " LONG PRIMARY KEY NOT NULL," +
            COLUMN_SAVE_TIME + " TEXT," +
            COLUMN_USER_ID + " LONG" +
            ")";


    private static final String SQL_DROP_TABLE = "DROP TABLE IF EXISTS " + TABLE_NAME;
    private static ChatMeetDbHelper instance;

    public ChatMeetDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Not synchronized itself; it is reached through the synchronized getDatabase.
     */
    private static ChatMeetDbHelper getInstance() {
        if (instance == null) {
            instance = new ChatMeetDbHelper(BaseApp.gContext);
        }
        return instance;
    }

    // Returns null when the database is locked by this thread or read-only
    public static synchronized SQLiteDatabase getDatabase() {
        instance = getInstance();
        SQLiteDatabase db = instance.getReadableDatabase();
        if (db.isDbLockedByCurrentThread() || db.isReadOnly()) {
            db = null;
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        sqLiteDatabase.execSQL(SQL_DROP_TABLE);
        onCreate(sqLiteDatabase);
    }
}
