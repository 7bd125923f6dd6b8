/*
 * Sends analytics through HiidoSDK and the server report API. A lazily created singleton keeps
 * start times from SystemClock.elapsedRealtime, so each mark must come before its report:
 * markEnterRoomStart before reportEnterRoomDuration, onRoomChanged before reportRoomLength,
 * markSignInStart before reportSignIn, and markRoomListStart before reportRoomListLoading. Reports
 * are tagged with the cached user id.
 */
package com.dallevex.keke.report;

import android.os.SystemClock;

import com.duowan.ark.util.Logger;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.keke.analytics.events.EventParams;
import com.dallevex.keke.session.SessionCache;
import com.yy.hiidostatis.api.HiidoSDK;

import java.util.Locale;

import tv.master.common.net.model.AppReportBean;
import tv.master.common.utils.StringUtils;
import tv.master.common.utils.TimeUtils;

/**
 * 埋点处理类，通过 HiidoSDK 上报
 */
public class StatisticsHelper {

    private static final String TAG = "StatisticsHelper";
    /**
     * Created by the first getInstance call, which is synchronized so that racing callers share
     * one instance.
     */
    private static StatisticsHelper instance = null;

    /**
     * All start times begin at 0, so a report without a prior mark measures from device boot.
     */
    private long enterRoomStartMs = 0;
    private long roomStartMs = 0;
    private long currentRoomId = 0;
    private long signInStartMs = 0;
    private long roomListStartMs = 0;

    private StatisticsHelper() {
    }

    public synchronized static StatisticsHelper getInstance() {
        if (instance == null) {
            instance = new StatisticsHelper();
        }
        return instance;
    }

    public void reportTimes(String eventId) {
        reportTimesWithLabel(eventId, "");
    }

    public void reportTimesWithLabel(String eventId, String label) {
        EventParams eventParams = new EventParams();
        eventParams.setKey(eventId);
        eventParams.setValue(label);
        // Uses uid 0 when no user info is cached.
        long uid = SessionCache.userInfoCache.get() != null ? SessionCache.userInfoCache.get().lUid : 0;
        HiidoSDK.instance().reportTimesEvent(uid, eventParams.getKey(), eventParams.getValue());
        Logger.info(TAG, String.format(Locale.CHINESE, "addHiddoTimes eventID:%s, label:%s", eventId, label));
    }

    public void reportDurationStub(String eventID, long duration) {
    }

    /**
     * Sends a count event carrying the given number, and the caller picks the unit: milliseconds
     * for enter-room, sign-in and list loading, seconds for room length.
     */
    public void reportDuration(String eventId, long count) {
        long uid = SessionCache.userInfoCache.get() != null ? SessionCache.userInfoCache.get().lUid : 0;
        HiidoSDK.instance().reportCountEvent(uid, eventId, count);
        Logger.info(TAG, String.format(Locale.CHINESE, "addHiidoDurationEvent eventID:%s, label:%d", eventId, count));
    }


    /**
     * 标记房间列表进入房间开始时间
     */
    public void markEnterRoomStart() {
        enterRoomStartMs = SystemClock.elapsedRealtime();
    }

    /**
     * 进入直播房间时间
     */
    public void reportEnterRoomDuration(RoomInfo item) {
        final long timeNow = SystemClock.elapsedRealtime();
        final long durationMs = timeNow - enterRoomStartMs;
        // A zero difference, such as a report in the same millisecond as the mark, is not sent.
        if (durationMs > 0) {
            // The duration goes out twice: formatted as the label of a times event, and as a raw
            // millisecond count.
            reportTimesWithLabel("Time/ListEnterRoom", TimeUtils.formatDuration(durationMs));
            reportDuration("Time/ListEnterRoom", durationMs);
        }
    }

    /**
     * 直播房间切换
     */
    public void onRoomChanged(long newRoomId) {
        // Only a different id resets the timer, so re-entering the current room keeps timing from
        // the first entry.
        if (currentRoomId != newRoomId) {
            currentRoomId = newRoomId;
            roomStartMs = SystemClock.elapsedRealtime();
        }
    }

    /**
     * 进入房间停留时间
     */
    public void reportRoomLength() {

        long timeNow = SystemClock.elapsedRealtime();
        long durationMs = timeNow - roomStartMs;

        if (durationMs > 0) {
            /**
             * 统计DurationEvent
             */
            reportTimesWithLabel("Length/Room", TimeUtils.formatDuration(durationMs));
            // Sent in whole seconds: 65,400 ms becomes 65.
            reportDuration("Length/Room", durationMs / 1000);

            // Clearing the id makes the next onRoomChanged restart the timer, even for the same
            // room.
            currentRoomId = 0;
        }
    }

    /**
     * 开始登录统计
     */
    public void markSignInStart() {
        signInStartMs = SystemClock.elapsedRealtime();
    }

    /**
     * 登录时间统计统计
     */
    public void reportSignIn() {
        // Nothing resets signInStartMs, so a second reportSignIn measures from the same mark.
        long durationMs = SystemClock.elapsedRealtime() - signInStartMs;
        if (durationMs > 0) {
            reportDuration("Time/SignIn", durationMs);
        }
    }

    /**
     * 开始进入房间列表
     */

    public void markRoomListStart() {
        roomListStartMs = SystemClock.elapsedRealtime();
    }

    /**
     * 进入房间列表时间
     */
    public void reportRoomListLoading() {
        long durationMs = SystemClock.elapsedRealtime() - roomListStartMs;
        if (durationMs > 0) {
            reportDuration("Time/RoomListLoading", durationMs);
        }
    }

    /**
     * App事件上报
     *
     * @param eventId 事件类型
     * @param key     事件name
     * @param value   事件value
     * @param msg     事件消息
     */
    public void addAppReport(String eventId, String key, String value, String msg) {
        // eventId maps to type, key to keyword, value to code, and msg to msg.
        AppReportBean report = new AppReportBean();
        report.setMsg(msg);
        report.setType(eventId);
        report.setKeyword(key);
        report.setCode(value);
        AppReportHelper.report(report);
        // Only this log line depends on a non-empty event id; the report is sent either way.
        if (!StringUtils.isEmpty((CharSequence) eventId)) {
            Logger.info(TAG, "addEvent type:%s", eventId);
        }
    }
}
