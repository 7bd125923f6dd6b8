/*
 * Receives the request signals from UserManagerRequests, turns each into a MaiMai request object,
 * most of them stamped with UserIdBuilder.buildUserId(), and starts the matching task, which later
 * posts a UserManagerEvents result. It also owns two static pieces of state shared by the whole
 * feature: currentRoom, set by GetRoomInfoTask and read for every admin and speaker check, and
 * userCache, filled by QueryBatchUsersTask. Room info needs to be fetched before list and
 * permission requests, since their filtering and local updates work against currentRoom.
 */
package com.dallevex.keke.module.roomusermanager.data;

import com.duowan.ark.Ark;
import com.duowan.ark.module.ModuleContract;
import com.duowan.ark.signal.SignalReceiver;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetUserInfoReq;
import com.dallevex.MaiMai.QueryBatchMUserReq;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.SetRoomUserPMSNReq;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.keke.session.UserIdBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class UserManagerModule extends ModuleContract {

    /**
     * Null until GetRoomInfoTask succeeds and again after any failed room fetch; being static, one
     * room at a time is tracked for the whole process.
     */
    public static RoomInfo currentRoom;

    /**
     * Plain HashMap with no eviction, filled by the batch query and consulted by onQueryBatchUsers
     * to skip uids already known.
     */
    public static HashMap<Long, UserInfo> userCache = new HashMap<>();

    private static final String TAG = "UserManagerModule";

    @SignalReceiver
    public void onQueryBatchUsers(UserManagerRequests.QueryBatchUsersRequest req) {
        // A null or empty request posts no event at all, so a caller waiting for
        // BatchUserInfoResult gets no answer.
        if(req != null && req.uids != null && req.uids.size() > 0) {
            ArrayList<Long> queryUids = new ArrayList<>();
            // Example: uids [1, 2, 3] with 1 cached leaves [2, 3] to query; an uncached uid listed
            // twice is queried twice.
            for(Long uid : req.uids) {
                // 已经缓存的UserInfo
                if(userCache.containsKey(uid) && userCache.get(uid) != null) {
                    continue;
                } else {
                    queryUids.add(uid);
                }
            }

            // When every uid is cached, a successful result is posted at once without any network
            // call.
            if(queryUids.size() <= 0) {
                Ark.send(new UserManagerEvents.BatchUserInfoResult(true, null));
            } else {
                //发起网络请求
                QueryBatchMUserReq urequest = new QueryBatchMUserReq();
                urequest.vUid = queryUids;
                new QueryBatchUsersTask(this, urequest).execute();
            }
        }
    }

    /**
     * req is read without a null check, so callers must not post a null request here.
     */
    @SignalReceiver
    public void onGetUserInfo(UserManagerRequests.GetUserInfoRequest req) {
        GetUserInfoReq urequest = new GetUserInfoReq();
        urequest.lUid = req.uid;
        new com.dallevex.keke.module.roomusermanager.data.GetUserInfoTask
                (this, urequest).execute();
    }

    @SignalReceiver
    public void onGetRoomInfo(UserManagerRequests.GetRoomInfoRequest req) {
        GetRoomInfoReq urequest = new GetRoomInfoReq();
        urequest.tId = UserIdBuilder.buildUserId();
        urequest.lTid = req.tid;
        new com.dallevex.keke.module.roomusermanager.data.GetRoomInfoTask
                (this, urequest).execute();
    }

    @SignalReceiver
    public void onGetRoomUsers(UserManagerRequests.GetRoomUsersRequest req) {
        if(req == null)
            return;

        int type = req.type;
        // req.type becomes the task's mode, which picks the member filter applied in
        // GetRoomUsersTask.
        GetRoomUsersReq urequest = new GetRoomUsersReq(UserIdBuilder.buildUserId(), req.roomId);
        new GetRoomUsersTask(this, urequest, type).execute();
    }

    /**
     * The four permission handlers build SetRoomUserPMSNReq the same way and differ only in the
     * ePMSN value and the task class; the same object is passed to the task twice, as payload and
     * as the record of the target user.
     */
    @SignalReceiver
    public void onAddAdmin(UserManagerRequests.AddAdminRequest req) {
        if(req == null)
            return;

        SetRoomUserPMSNReq urequest = new SetRoomUserPMSNReq();
        urequest.tId = UserIdBuilder.buildUserId();
        urequest.lRoomId = req.roomId;
        urequest.lTid = req.userId;
        urequest.ePMSN = 1;
        new AddAdminTask(this, urequest, urequest).execute();
    }

    @SignalReceiver
    public void onRemoveAdmin(UserManagerRequests.RemoveAdminRequest req) {
        if(req == null)
            return;

        SetRoomUserPMSNReq urequest = new SetRoomUserPMSNReq();
        urequest.tId = UserIdBuilder.buildUserId();
        urequest.lRoomId = req.roomId;
        urequest.lTid = req.userId;
        urequest.ePMSN = 2;
        new RemoveAdminTask(this, urequest, urequest).execute();
    }

    @SignalReceiver
    public void onBanUser(UserManagerRequests.BanUserRequest req) {
        if(req == null)
            return;

        SetRoomUserPMSNReq urequest = new SetRoomUserPMSNReq();
        urequest.tId = UserIdBuilder.buildUserId();
        urequest.lRoomId = req.roomId;
        urequest.lTid = req.userId;
        urequest.ePMSN = 9;
        new BanUserTask(this, urequest, urequest).execute();
    }

    @SignalReceiver
    public void onUnbanUser(UserManagerRequests.UnbanUserRequest req) {
        if(req == null)
            return;

        SetRoomUserPMSNReq urequest = new SetRoomUserPMSNReq();
        urequest.tId = UserIdBuilder.buildUserId();
        urequest.lRoomId = req.roomId;
        urequest.lTid = req.userId;
        urequest.ePMSN = 9;
        new com.dallevex.keke.module.roomusermanager.data.SetPmsnCallback
                (this, urequest, urequest).execute();
    }
}
