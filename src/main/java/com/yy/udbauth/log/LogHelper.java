/*
 * Builds SDK log records as JSON objects and posts them as Messages to a handler on its own
 * background thread: code 1 carries file text, code 2 a finished record and code 3 an upload
 * request. The single instance comes from getInstance. init must run before records are queued,
 * because it creates the DBLogManager that most record builders require. It also registers a
 * connectivity receiver that posts code 3 when the network is available. uploadLog sends one JSON
 * payload to the report server and returns its success flag, and quit stops the thread and removes
 * the receiver.
 */
package com.yy.udbauth.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.yy.udbauth.AUtils;
import com.yy.udbauth.Global;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Log Helper, you can do following:
 * logToFile() to file, logToDB()/logToDBForCommon() to db
 * uploadLog() //param: JSON data, to report server
 * <p/>
 * init() must be called before logging to db
 */
public class LogHelper {
    static final String TAG = LogHelper.class.getSimpleName();

    /**
     * Values for a record's type field; logToDBWithDeviceError always writes LOG_TYPE_CLIENT,
     * while logToDBForCommon takes the type as an argument.
     */
    public static final String LOG_TYPE_REG = "req_log";
    public static final String LOG_TYPE_CLIENT = "lg_client_log";
    public static final String LOG_TYPE_UI = "ui_log";

    /**
     * Written into records as decimal strings, so LEVEL_ERROR appears as "3".
     */
    public static final int LEVEL_INFO = 1;
    public static final int LEVEL_WARN = 2;
    public static final int LEVEL_ERROR = 3;

    static String LOG_PATH = "/yysdk/logs/";
    static String LOG_FILE = "udbauth.txt";
    static long MAX_LOG_FILE_SIZE = 1024 * 1024;// 1M

    /**
     * volatile so that a thread reading it in getInstance sees a fully constructed instance.
     */
    private static volatile LogHelper sLogHelper;
    Context mContext = null;
    SimpleDateFormat mDataFormat;
    private SimpleDateFormat mDataFormatForUpload;
    DBLogManager mDBLogHelper;
    File mLogFile;
    volatile boolean isUploading = false;
    private MyHandler.OnHandlerListener mOnHandlerListener = new MyHandler.OnHandlerListener() {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private Handler mHandler;
    private MyBroadcastReceiver mMyBroadcastReceiver;

    //------------------------------------------------------------------------------------------------------

    private LogHelper() {
        // Each instance starts its own thread named log_manager. Records are built on the calling
        // thread, but every message below is queued to the handler on this thread's looper.
        HandlerThread mHandlerThread = new HandlerThread("log_manager");
        mHandlerThread.start();
        mHandler = new MyHandler(mHandlerThread.getLooper(), mOnHandlerListener);

        // mDataFormat gives millisecond precision; mDataFormatForUpload produces the compact
        // year-month-day_hour-minute-second form written as local_time.
        mDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        mDataFormatForUpload = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
    }

    public static LogHelper getInstance() {
        // Checked outside the lock for speed, then again inside, so two threads racing here create
        // only one instance.
        if (sLogHelper == null) {
            synchronized (LogHelper.class) {
                if (sLogHelper == null) {
                    sLogHelper = new LogHelper();
                }
            }
        }
        return sLogHelper;
    }

    public void init(Context context) {
        // context must not be null or this line throws; only its application context is kept.
        mContext = context.getApplicationContext();
        // Both null checks make repeated init calls create the DBLogManager and register the
        // receiver only once.
        if (mDBLogHelper == null) {
            mDBLogHelper = new DBLogManager(mContext);
        }
        if (mMyBroadcastReceiver == null) {
            mMyBroadcastReceiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mMyBroadcastReceiver, filter);
        }
    }

    public void quit() {
        try {
            // Quitting the looper ends the log_manager thread, and messages still queued are
            // dropped.
            if (mHandler != null && mHandler.getLooper() != null) {
                mHandler.getLooper().quit();
            }
            if (mContext != null && mMyBroadcastReceiver != null) {
                mContext.unregisterReceiver(mMyBroadcastReceiver);
            }
        } catch (Exception e) {
            // unregisterReceiver throws if the receiver was never registered or was already
            // removed, for example on a second quit; the exception is only printed.
            e.printStackTrace();
        }
    }

    public void uploadDB() {
        if (mHandler != null) {
            Message msg = Message.obtain();
            // Code 3 requests an upload; the connectivity receiver posts the same code when the
            // network comes back.
            msg.what = 3;
            mHandler.sendMessage(msg);
        }
    }

    public void logToFile(String msg) {
        if (mHandler != null) {
            Message message = Message.obtain();
            message.obj = msg;
            message.what = 1;
            mHandler.sendMessage(message);
        }
    }

    public void logToDBOnError(String appId, String detail) {
        // Error-level shortcut: user, uid and context are written as empty strings.
        logToDB(LogHelper.LEVEL_ERROR, appId, "", "", "", detail);
    }

    /**
     * log to db
     *
     * @param logLevel:   one of the following INFO/WARNING/ERROR
     * @param appId:      app id
     * @param user:       user info, String
     * @param uid:        uid info
     * @param logContext: context of this log
     * @param detail:     detail info
     */
    public void logToDB(int logLevel, String appId, String user, String uid, String logContext, String detail) {
        // The device id is read through mContext, which only init sets.
        logToDBWithDeviceError(logLevel, AUtils.getDeviceId(mContext), appId, user, uid, logContext, detail);
    }

    /**
     * log to db with specific device id
     *
     * @param logLevel
     * @param deviceID
     * @param appId
     * @param user
     * @param uid
     * @param logContext
     * @param detail
     */
    public void logToDBWithDeviceError(int logLevel, String deviceID, String appId, String user, String uid, String logContext, String detail) {
        // Nothing is recorded until init has created mDBLogHelper; calls made before that are
        // silently ignored.
        if (null != mDBLogHelper) {

            try {
                JSONObject object = new JSONObject();
                object.put("type", LOG_TYPE_CLIENT);
                object.put("json_ver", "1");
                object.put("sys", "1");
                // The timestamp uses the device clock in the default locale and time zone.
                object.put("local_time", mDataFormatForUpload.format(new Date()));
                object.put("device_id", deviceID);
                object.put("level", Integer.toString(logLevel));
                object.put("appid", appId);
                object.put("user", user);
                // user_type holds whatever AUtils.getType returns for the user string, whereas the
                // int overload of logToDBForCommon stores a decimal string.
                object.put("user_type", AUtils.getType(user));
                object.put("uid", uid);
                object.put("context", logContext);
                object.put("detail", detail);
                object.put("app_ver", AUtils.getPackageAndVersion(Global.getContext()));
                object.put("carrier_type", AUtils.getCarrierType(Global.getContext()));
                object.put("auth_ver", Global.getVersion());
                Message msg = Message.obtain();
                // Code 2 carries the finished JSONObject to the background handler.
                msg.what = 2;
                msg.obj = object;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                // A JSONException or any failure in the AUtils calls means no message is posted
                // and the record is lost; only an error log remains.
                e.printStackTrace();
                ALog.e(this, TAG + " log to db error " + e.getMessage());
            }
        }

    }

    public void logToDBForCommon(String type, int logLevel, String appId, String user,
                                 String uid, String logContext, String rspTime, String detail) {
        // opCmd and strategy are passed as null, and JSONObject.put with a null value removes the
        // key, so these records have no op_cmd or strategy field.
        logToDBForCommon(type, logLevel, appId, user,
                AUtils.getType(user),
                uid, null, null,
                logContext, rspTime, detail);
    }

    public void logToDBForCommon(String type, int logLevel, String appId, String user,
                                 String uid, String opCmd, String strategy,
                                 String logContext, String rspTime, String detail) {
        // Derives userType from the user string via AUtils.getType, then delegates to the overload
        // that builds the record.
        logToDBForCommon(type, logLevel, appId, user,
                AUtils.getType(user),
                uid, opCmd, strategy,
                logContext, rspTime, detail);
    }

    public void logToDBForCommon(String type, int logLevel, String appId, String user, int userType,
                                 String uid, String opCmd, String strategy,
                                 String logContext, String rspTime, String detail) {
        if (null != mDBLogHelper) {

            try {
                JSONObject object = new JSONObject();
                object.put("type", type);
                object.put("json_ver", "1");
                object.put("sys", "1");
                object.put("local_time", mDataFormatForUpload.format(new Date()));
                object.put("device_id", AUtils.getDeviceId(mContext));
                object.put("level", Integer.toString(logLevel));
                object.put("appid", appId);
                object.put("user", user);
                // userType is stored as decimal text; for example 2 becomes "2".
                object.put("user_type", Integer.toString(userType));
                object.put("uid", uid);
                object.put("strategy", strategy);
                object.put("op_cmd", opCmd);
                object.put("context", logContext);
                object.put("rsp_time", rspTime);
                object.put("detail", detail);

                object.put("app_ver", AUtils.getPackageAndVersion(Global.getContext()));
                object.put("carrier_type", AUtils.getCarrierType(Global.getContext()));
                object.put("auth_ver", Global.getVersion());

                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = object;
                mHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                ALog.e(this, TAG + " log to db error " + e.getMessage());
            }
        }
    }

    /**
     * Variant for type open_log. It skips the mDBLogHelper check, writes strategy as the number 0
     * and context as an empty string, and adds rescode. It reads package and carrier data through
     * mContext instead of Global.getContext().
     */
    public void logToDBForCommon(int logLevel, String appId, String user, int userType,
                                 String uid, String opCmd,
                                 String rspTime, int resCode, String detail) {
        try {
            JSONObject object = new JSONObject();
            object.put("type", "open_log");
            object.put("json_ver", "1");
            object.put("sys", "1");
            object.put("local_time", mDataFormatForUpload.format(new Date()));
            object.put("device_id", AUtils.getDeviceId(mContext));
            object.put("level", Integer.toString(logLevel));
            object.put("appid", appId);
            object.put("user", user);
            object.put("user_type", AUtils.getType(user));
            object.put("uid", uid);
            object.put("strategy", 0);
            object.put("op_cmd", opCmd);
            object.put("context", "");
            object.put("rsp_time", rspTime);
            object.put("rescode", resCode);
            object.put("detail", detail);

            object.put("app_ver", AUtils.getPackageAndVersion(mContext));
            object.put("carrier_type", AUtils.getCarrierType(mContext));
            object.put("auth_ver", Global.getVersion());

            Message msg = Message.obtain();
            msg.what = 2;
            msg.obj = object;
            mHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * upload to report now
     *
     * @param data: JSON data to upload
     * @return true if success, false if fail
     */
    final boolean uploadLog(String data) {
        // Stays false unless the server reply parses and its isSuccess field is true.
        boolean isSuc = false;
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("act", "webudbauthsdk");
            // The whole JSON payload travels as parameter p, with act present both in the
            // parameters and in the query string.
            params.put("p", data);
            String url = "https://report.example/report.do" + "?act=webudbauthsdk";
            String res;
            res = HttpLoader.postData(url, params);
            JSONObject jsonObject = new JSONObject(res);
            // getBoolean throws when isSuccess is missing or not convertible to a boolean, which
            // the catch turns into false.
            isSuc = jsonObject.getBoolean("isSuccess");
        } catch (Exception e) {
            // Network errors, a non-JSON reply or a missing flag all end here and return false.
            ALog.d(TAG, "uploadlog failed " + e.getMessage());
        }
        return isSuc;
    }



    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // Every connectivity change triggers a check, but code 3 is posted only when the
                // network is reported available, so losing the connection posts nothing.
                boolean isConnected = AUtils.isNetworkAvailable(mContext);
                if (isConnected) {
                    mHandler.sendEmptyMessage(3);
                }
            }
        }
    }
}
