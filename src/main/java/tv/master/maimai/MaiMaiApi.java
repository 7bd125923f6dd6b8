/*
 * Declares one nested request class per server function, each binding a JCE request struct to the
 * struct it expects back. All of them extend ServantRequest, which fixes the servant name and
 * inherits from BaseRequest the address lookup, the shared executor and response delivery; a class
 * only supplies its function name from getFuncName and a new struct from getRspProxy. A caller
 * builds one with a filled request struct, and BaseRequest casts whatever reaches onResponse to
 * the class's Rsp before handing it to deliverResponse.
 */
package tv.master.maimai;

import com.duowan.taf.jce.JceStruct;
import com.dallevex.MaiMai.AccuseReq;
import com.dallevex.MaiMai.CallJavaReq;
import com.dallevex.MaiMai.CallJavaRsp;
import com.dallevex.MaiMai.ChangeRoomTypeReq;
import com.dallevex.MaiMai.ChangeRoomTypeRsp;
import com.dallevex.MaiMai.EditPhotoListReq;
import com.dallevex.MaiMai.EditPhotoListRsp;
import com.dallevex.MaiMai.EditRelaListReq;
import com.dallevex.MaiMai.EditRelaListRsp;
import com.dallevex.MaiMai.EditRoomDescReq;
import com.dallevex.MaiMai.EditRoomDescRsp;
import com.dallevex.MaiMai.GetAppCfgReq;
import com.dallevex.MaiMai.GetAppCfgRsp;
import com.dallevex.MaiMai.GetAppUpInfoReq;
import com.dallevex.MaiMai.GetAppUpInfoRsp;
import com.dallevex.MaiMai.GetFoundsReq;
import com.dallevex.MaiMai.GetFoundsRsp;
import com.dallevex.MaiMai.GetGameSingleRandReq;
import com.dallevex.MaiMai.GetGameSingleRandRsp;
import com.dallevex.MaiMai.GetHotWordReq;
import com.dallevex.MaiMai.GetHotWordRsp;
import com.dallevex.MaiMai.GetImSignReq;
import com.dallevex.MaiMai.GetImSignRsp;
import com.dallevex.MaiMai.GetRelaInfoReq;
import com.dallevex.MaiMai.GetRelaInfoRsp;
import com.dallevex.MaiMai.GetRelaListReq;
import com.dallevex.MaiMai.GetRelaListRsp;
import com.dallevex.MaiMai.GetRoomInfoReq;
import com.dallevex.MaiMai.GetRoomInfoRsp;
import com.dallevex.MaiMai.GetRoomListReq;
import com.dallevex.MaiMai.GetRoomListRsp;
import com.dallevex.MaiMai.GetRoomLockReq;
import com.dallevex.MaiMai.GetRoomLockRsp;
import com.dallevex.MaiMai.GetRoomTypeReq;
import com.dallevex.MaiMai.GetRoomTypeRsp;
import com.dallevex.MaiMai.GetRoomUsersReq;
import com.dallevex.MaiMai.GetRoomUsersRsp;
import com.dallevex.MaiMai.GetTypeRoomListReq;
import com.dallevex.MaiMai.GetTypeRoomListRsp;
import com.dallevex.MaiMai.GetUserInfoReq;
import com.dallevex.MaiMai.GetUserInfoRsp;
import com.dallevex.MaiMai.GetUsrCardReq;
import com.dallevex.MaiMai.GetUsrCardRsp;
import com.dallevex.MaiMai.KickRoomUsrReq;
import com.dallevex.MaiMai.KickRoomUsrRsp;
import com.dallevex.MaiMai.LoginGetUserReq;
import com.dallevex.MaiMai.LoginGetUserRsp;
import com.dallevex.MaiMai.OffRoomSeatReq;
import com.dallevex.MaiMai.OffRoomSeatRsp;
import com.dallevex.MaiMai.OnRoomSeatReq;
import com.dallevex.MaiMai.OnRoomSeatRsp;
import com.dallevex.MaiMai.QueryBatchMUserReq;
import com.dallevex.MaiMai.QueryBatchMUserRsp;
import com.dallevex.MaiMai.QueryMUserInfoReq;
import com.dallevex.MaiMai.QueryMUserInfoRsp;
import com.dallevex.MaiMai.SearchRoomReq;
import com.dallevex.MaiMai.SearchRoomRsp;
import com.dallevex.MaiMai.SearchUsrReq;
import com.dallevex.MaiMai.SearchUsrRsp;
import com.dallevex.MaiMai.SendGiftReq;
import com.dallevex.MaiMai.SendGiftRsp;
import com.dallevex.MaiMai.SendMessageReq;
import com.dallevex.MaiMai.SendMessageRsp;
import com.dallevex.MaiMai.SetDescTimeReq;
import com.dallevex.MaiMai.SetRoomSeatReq;
import com.dallevex.MaiMai.SetRoomSeatRsp;
import com.dallevex.MaiMai.SetRoomUserMICReq;
import com.dallevex.MaiMai.SetRoomUserMICRsp;
import com.dallevex.MaiMai.SetRoomUserPMSNReq;
import com.dallevex.MaiMai.SetRoomUserPMSNRsp;
import com.dallevex.MaiMai.SwitchRoomLockReq;
import com.dallevex.MaiMai.SwitchRoomLockRsp;
import com.dallevex.MaiMai.UpdateMUserAvatarReq;
import com.dallevex.MaiMai.UpdateMUserInfoReq;
import com.dallevex.MaiMai.UpdateMUserInfoRsp;
import com.dallevex.MaiMai.UpdateMUserNickReq;
import com.dallevex.MaiMai.UpdateMUserNickRsp;
import com.dallevex.MaiMai.UpdateNewFanIdReq;
import com.dallevex.MaiMai.UpdateNewFanIdRsp;

public class MaiMaiApi {
    /**
     * Servant name returned by ServantRequest.getServantName.
     */
    private static final String maimaiUiServant = "maimaiui";
    private static final String incomeUiServant = "incomeui";

    /**
     * Binds SetDescTimeReq as both Req and Rsp, so the typed callback and the casts in BaseRequest
     * expect a SetDescTimeReq as the response.
     */
    public static class SetDescTimeRequest extends ServantRequest<SetDescTimeReq, SetDescTimeReq> {
        /**
         * Like every class here it offers only the one-argument constructor, which passes a null
         * callback: BaseRequest.onError then does nothing and deliverResponse only runs the
         * superclass delivery, unless a subclass overrides them.
         */
        public SetDescTimeRequest(SetDescTimeReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "setDescTime";
        }

        @Override
        public JceStruct getRspProxy() {
            return newReq();
        }

        /**
         * The only proxy factory in this file named newReq; it builds the struct used as both the
         * request and the response type.
         */
        public SetDescTimeReq newReq() {
            return new SetDescTimeReq();
        }
    }

    /**
     * Sends getUserInfo, equal to FuncNames.GET_USER_INFO; the literal is written out here, so
     * renaming or changing the constant does not change what is sent.
     */
    public static class GetUserInfoRequest extends ServantRequest<GetUserInfoReq, GetUserInfoRsp> {

        public GetUserInfoRequest(GetUserInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getUserInfo";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        /**
         * Public, so a caller can also make an empty GetUserInfoRsp without sending anything;
         * getRspProxy calls it, giving a new instance on every call.
         */
        public GetUserInfoRsp newRsp() {
            return new GetUserInfoRsp();
        }
    }

    /**
     * The class name lacks the Info suffix, but the function sent is queryBatchMUserInfo, the
     * value of FuncNames.QUERY_BATCH_MUSER_INFO.
     */
    public static class QueryBatchMUserRequest extends ServantRequest<QueryBatchMUserReq, QueryBatchMUserRsp> {
        public QueryBatchMUserRequest(QueryBatchMUserReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "queryBatchMUserInfo";
        }

        /**
         * A new QueryBatchMUserRsp per call, so two requests of this class never share a proxy
         * object.
         */
        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public QueryBatchMUserRsp newRsp() {
            return new QueryBatchMUserRsp();
        }
    }

    /**
     * Sends callJava, equal to FuncNames.CALL_JAVA; getUrl in BaseRequest turns this name into the
     * request address through UrlHelper.
     */
    public static class CallJavaRequest extends ServantRequest<CallJavaReq, CallJavaRsp> {
        public CallJavaRequest(CallJavaReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "callJava";
        }

        /**
         * Declared to return JceStruct, as in every class here, though the object built is a
         * CallJavaRsp, matching the class's Rsp.
         */
        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public CallJavaRsp newRsp() {
            return new CallJavaRsp();
        }
    }

    /**
     * Sends getAppCfg, equal to FuncNames.GET_APP_CFG, with GetAppCfgReq going out and
     * GetAppCfgRsp expected back.
     */
    public static class GetAppCfgRequest extends ServantRequest<GetAppCfgReq, GetAppCfgRsp> {
        public GetAppCfgRequest(GetAppCfgReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getAppCfg";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        /**
         * The typed GetAppCfgRsp is only available through this method, since getRspProxy widens
         * it to JceStruct.
         */
        public GetAppCfgRsp newRsp() {
            return new GetAppCfgRsp();
        }
    }

    /**
     * Its Rsp is ChangeRoomTypeRsp, the same response type ChangeRoomTypeRequest uses, so typed
     * callbacks for accuse receive that struct.
     */
    public static class AccuseRequest extends ServantRequest<AccuseReq, ChangeRoomTypeRsp> {
        public AccuseRequest(AccuseReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "accuse";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public ChangeRoomTypeRsp newRsp() {
            return new ChangeRoomTypeRsp();
        }
    }

    /**
     * Sends changeRoomType, equal to FuncNames.CHANGE_ROOM_TYPE; AccuseRequest shares this class's
     * response struct type.
     */
    public static class ChangeRoomTypeRequest extends ServantRequest<ChangeRoomTypeReq, ChangeRoomTypeRsp> {
        public ChangeRoomTypeRequest(ChangeRoomTypeReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "changeRoomType";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public ChangeRoomTypeRsp newRsp() {
            return new ChangeRoomTypeRsp();
        }
    }

    /**
     * Sends getTypeRoomList, a function separate from the getRoomList sent by GetRoomListRequest,
     * each with its own request and response structs.
     */
    public static class GetTypeRoomListRequest extends ServantRequest<GetTypeRoomListReq, GetTypeRoomListRsp> {
        public GetTypeRoomListRequest(GetTypeRoomListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getTypeRoomList";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetTypeRoomListRsp newRsp() {
            return new GetTypeRoomListRsp();
        }
    }

    /**
     * Sends getRoomList, equal to FuncNames.GET_ROOM_LIST, with GetRoomListRsp as the expected
     * response.
     */
    public static class GetRoomListRequest extends ServantRequest<GetRoomListReq, GetRoomListRsp> {
        public GetRoomListRequest(GetRoomListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRoomList";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRoomListRsp newRsp() {
            return new GetRoomListRsp();
        }
    }

    /**
     * Sends getRoomType, equal to FuncNames.GET_ROOM_TYPE; getRspProxy returns a new
     * GetRoomTypeRsp on every call.
     */
    public static class GetRoomTypeRequest extends ServantRequest<GetRoomTypeReq, GetRoomTypeRsp> {

        public GetRoomTypeRequest(GetRoomTypeReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRoomType";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRoomTypeRsp newRsp() {
            return new GetRoomTypeRsp();
        }
    }

    /**
     * Sends getFounds, spelled exactly as FuncNames.GET_FOUNDS; the two copies must change
     * together, since the address is built from this name.
     */
    public static class GetFoundsRequest extends ServantRequest<GetFoundsReq, GetFoundsRsp> {

        public GetFoundsRequest(GetFoundsReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getFounds";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetFoundsRsp newRsp() {
            return new GetFoundsRsp();
        }
    }

    /**
     * Sends sendGift, equal to FuncNames.SEND_GIFT; BaseRequest.isSuccessCode lists
     * MrcResult.CODE_GIFT_SUCC among the codes it accepts.
     */
    public static class SendGiftRequest extends ServantRequest<SendGiftReq, SendGiftRsp> {

        public SendGiftRequest(SendGiftReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "sendGift";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SendGiftRsp newRsp() {
            return new SendGiftRsp();
        }
    }

    /**
     * Sends getGameSingleRand, equal to FuncNames.GET_GAME_SINGLE_RAND, expecting
     * GetGameSingleRandRsp.
     */
    public static class GetGameSingleRandRequest extends ServantRequest<GetGameSingleRandReq, GetGameSingleRandRsp> {

        public GetGameSingleRandRequest(GetGameSingleRandReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getGameSingleRand";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetGameSingleRandRsp newRsp() {
            return new GetGameSingleRandRsp();
        }
    }

    /**
     * Sends updateNewFanId, equal to FuncNames.UPDATE_NEW_FAN_ID; the request struct is
     * UpdateNewFanIdReq.
     */
    public static class UpdateNewFanIdRequest extends ServantRequest<UpdateNewFanIdReq, UpdateNewFanIdRsp> {

        public UpdateNewFanIdRequest(UpdateNewFanIdReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "updateNewFanId";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public UpdateNewFanIdRsp newRsp() {
            return new UpdateNewFanIdRsp();
        }
    }

    /**
     * Sends getRelaInfo, equal to FuncNames.GET_RELA_INFO; it is one of three rela functions here,
     * with getRelaList and editRelaList, each in its own class.
     */
    public static class GetRelaInfoRequest extends ServantRequest<GetRelaInfoReq, GetRelaInfoRsp> {

        public GetRelaInfoRequest(GetRelaInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRelaInfo";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRelaInfoRsp newRsp() {
            return new GetRelaInfoRsp();
        }
    }

    /**
     * Sends editPhotoList, equal to FuncNames.EDIT_PHOTO_LIST, with EditPhotoListRsp as the
     * response type.
     */
    public static class EditPhotoListRequest extends ServantRequest<EditPhotoListReq, EditPhotoListRsp> {

        public EditPhotoListRequest(EditPhotoListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "editPhotoList";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public EditPhotoListRsp newRsp() {
            return new EditPhotoListRsp();
        }
    }

    /**
     * Sends editRelaList, equal to FuncNames.EDIT_RELA_LIST; its structs are separate from those
     * of GetRelaListRequest.
     */
    public static class EditRelaListRequest extends ServantRequest<EditRelaListReq, EditRelaListRsp> {

        public EditRelaListRequest(EditRelaListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "editRelaList";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public EditRelaListRsp newRsp() {
            return new EditRelaListRsp();
        }
    }

    /**
     * Sends getRelaList, equal to FuncNames.GET_RELA_LIST.
     */
    public static class GetRelaListRequest extends ServantRequest<GetRelaListReq, GetRelaListRsp> {

        public GetRelaListRequest(GetRelaListReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRelaList";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRelaListRsp newRsp() {
            return new GetRelaListRsp();
        }
    }

    /**
     * Sends getUsrCard, equal to FuncNames.GET_USR_CARD, expecting GetUsrCardRsp.
     */
    public static class GetUsrCardRequest extends ServantRequest<GetUsrCardReq, GetUsrCardRsp> {

        public GetUsrCardRequest(GetUsrCardReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getUsrCard";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetUsrCardRsp newRsp() {
            return new GetUsrCardRsp();
        }
    }

    /**
     * Sends searchUsr, equal to FuncNames.SEARCH_USR; SearchRoomRequest below sends searchRoom
     * with its own structs.
     */
    public static class SearchUsrRequest extends ServantRequest<SearchUsrReq, SearchUsrRsp> {

        public SearchUsrRequest(SearchUsrReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "searchUsr";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SearchUsrRsp newRsp() {
            return new SearchUsrRsp();
        }
    }

    /**
     * Sends searchRoom, equal to FuncNames.SEARCH_ROOM.
     */
    public static class SearchRoomRequest extends ServantRequest<SearchRoomReq, SearchRoomRsp> {

        public SearchRoomRequest(SearchRoomReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "searchRoom";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SearchRoomRsp newRsp() {
            return new SearchRoomRsp();
        }
    }

    /**
     * Sends getHotWord, equal to FuncNames.GET_HOT_WORD; like every request here it runs on the
     * executor that BaseRequest shares across instances.
     */
    public static class GetHotWordRequest extends ServantRequest<GetHotWordReq, GetHotWordRsp> {

        public GetHotWordRequest(GetHotWordReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getHotWord";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetHotWordRsp newRsp() {
            return new GetHotWordRsp();
        }
    }

    /**
     * Sends sendMessage, equal to FuncNames.SEND_MESSAGE; isSuccessCode in BaseRequest lists
     * MrcResult.CODE_MSG_SUCC among accepted codes.
     */
    public static class SendMessageRequest extends ServantRequest<SendMessageReq, SendMessageRsp> {

        public SendMessageRequest(SendMessageReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "sendMessage";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SendMessageRsp newRsp() {
            return new SendMessageRsp();
        }
    }

    /**
     * Sends kickRoomUsr, equal to FuncNames.KICK_ROOM_USR.
     */
    public static class KickRoomUsrRequest extends ServantRequest<KickRoomUsrReq, KickRoomUsrRsp> {

        public KickRoomUsrRequest(KickRoomUsrReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "kickRoomUsr";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public KickRoomUsrRsp newRsp() {
            return new KickRoomUsrRsp();
        }
    }

    /**
     * Sends switchRoomLock, equal to FuncNames.SWITCH_ROOM_LOCK; getRoomLock is a separate
     * function, sent by GetRoomLockRequest.
     */
    public static class SwitchRoomLockRequest extends ServantRequest<SwitchRoomLockReq, SwitchRoomLockRsp> {

        public SwitchRoomLockRequest(SwitchRoomLockReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "switchRoomLock";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SwitchRoomLockRsp newRsp() {
            return new SwitchRoomLockRsp();
        }
    }

    /**
     * Sends editRoomDesc, equal to FuncNames.EDIT_ROOM_DESC.
     */
    public static class EditRoomDescRequest extends ServantRequest<EditRoomDescReq, EditRoomDescRsp> {

        public EditRoomDescRequest(EditRoomDescReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "editRoomDesc";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public EditRoomDescRsp newRsp() {
            return new EditRoomDescRsp();
        }
    }

    /**
     * Sends getRoomUsers, equal to FuncNames.GET_ROOM_USERS.
     */
    public static class GetRoomUsersRequest extends ServantRequest<GetRoomUsersReq, GetRoomUsersRsp> {

        public GetRoomUsersRequest(GetRoomUsersReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRoomUsers";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRoomUsersRsp newRsp() {
            return new GetRoomUsersRsp();
        }
    }

    /**
     * Sends offRoomSeat; onRoomSeat and setRoomSeat are separate functions with their own classes
     * and structs, not variants of one call.
     */
    public static class OffRoomSeatRequest extends ServantRequest<OffRoomSeatReq, OffRoomSeatRsp> {

        public OffRoomSeatRequest(OffRoomSeatReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "offRoomSeat";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public OffRoomSeatRsp newRsp() {
            return new OffRoomSeatRsp();
        }
    }

    /**
     * Sends onRoomSeat, equal to FuncNames.ON_ROOM_SEAT.
     */
    public static class OnRoomSeatRequest extends ServantRequest<OnRoomSeatReq, OnRoomSeatRsp> {

        public OnRoomSeatRequest(OnRoomSeatReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "onRoomSeat";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public OnRoomSeatRsp newRsp() {
            return new OnRoomSeatRsp();
        }
    }

    /**
     * Sends setRoomSeat, equal to FuncNames.SET_ROOM_SEAT.
     */
    public static class SetRoomSeatRequest extends ServantRequest<SetRoomSeatReq, SetRoomSeatRsp> {

        public SetRoomSeatRequest(SetRoomSeatReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "setRoomSeat";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SetRoomSeatRsp newRsp() {
            return new SetRoomSeatRsp();
        }
    }

    /**
     * Sends setRoomUserMIC with its upper-case suffix, the same string as
     * FuncNames.SET_ROOM_USER_MIC.
     */
    public static class SetRoomUserMICRequest extends ServantRequest<SetRoomUserMICReq, SetRoomUserMICRsp> {

        public SetRoomUserMICRequest(SetRoomUserMICReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "setRoomUserMIC";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SetRoomUserMICRsp newRsp() {
            return new SetRoomUserMICRsp();
        }
    }

    /**
     * Sends setRoomUserPMSN, the same string as FuncNames.SET_ROOM_USER_PMSN.
     */
    public static class SetRoomUserPMSNRequest extends ServantRequest<SetRoomUserPMSNReq, SetRoomUserPMSNRsp> {

        public SetRoomUserPMSNRequest(SetRoomUserPMSNReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "setRoomUserPMSN";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public SetRoomUserPMSNRsp newRsp() {
            return new SetRoomUserPMSNRsp();
        }
    }

    /**
     * Sends getRoomInfo, equal to FuncNames.GET_ROOM_INFO; isSuccessCode in BaseRequest lists
     * MrcResult.CODE_ROOM_SUCC among accepted codes.
     */
    public static class GetRoomInfoRequest extends ServantRequest<GetRoomInfoReq, GetRoomInfoRsp> {

        public GetRoomInfoRequest(GetRoomInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRoomInfo";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRoomInfoRsp newRsp() {
            return new GetRoomInfoRsp();
        }
    }

    /**
     * Sends getRoomLock, equal to FuncNames.GET_ROOM_LOCK.
     */
    public static class GetRoomLockRequest extends ServantRequest<GetRoomLockReq, GetRoomLockRsp> {

        public GetRoomLockRequest(GetRoomLockReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getRoomLock";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetRoomLockRsp newRsp() {
            return new GetRoomLockRsp();
        }
    }

    /**
     * Sends getAppUpInfo, equal to FuncNames.GET_APP_UP_INFO, expecting GetAppUpInfoRsp.
     */
    public static class GetAppUpInfoRequest extends ServantRequest<GetAppUpInfoReq, GetAppUpInfoRsp> {

        public GetAppUpInfoRequest(GetAppUpInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getAppUpInfo";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetAppUpInfoRsp newRsp() {
            return new GetAppUpInfoRsp();
        }
    }

    /**
     * Its Rsp is UpdateMUserInfoRsp, the same response type as UpdateMUserInfoRequest, while the
     * request struct is UpdateMUserAvatarReq.
     */
    public static class UpdateMUserAvatarRequest extends ServantRequest<UpdateMUserAvatarReq, UpdateMUserInfoRsp> {

        public UpdateMUserAvatarRequest(UpdateMUserAvatarReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "updateMUserAvatar";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public UpdateMUserInfoRsp newRsp() {
            return new UpdateMUserInfoRsp();
        }
    }

    /**
     * Sends updateMUserNick, equal to FuncNames.UPDATE_MUSER_NICK, with its own
     * UpdateMUserNickRsp.
     */
    public static class UpdateMUserNickRequest extends ServantRequest<UpdateMUserNickReq, UpdateMUserNickRsp> {

        public UpdateMUserNickRequest(UpdateMUserNickReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "updateMUserNick";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public UpdateMUserNickRsp newRsp() {
            return new UpdateMUserNickRsp();
        }
    }

    /**
     * Sends updateMUserInfo, equal to FuncNames.UPDATE_MUSER_INFO; UpdateMUserAvatarRequest
     * expects the same response type.
     */
    public static class UpdateMUserInfoRequest extends ServantRequest<UpdateMUserInfoReq, UpdateMUserInfoRsp> {

        public UpdateMUserInfoRequest(UpdateMUserInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "updateMUserInfo";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public UpdateMUserInfoRsp newRsp() {
            return new UpdateMUserInfoRsp();
        }
    }

    /**
     * Sends queryMUserInfo with one QueryMUserInfoReq; the batch form is queryBatchMUserInfo in
     * QueryBatchMUserRequest.
     */
    public static class QueryMUserInfoRequest extends ServantRequest<QueryMUserInfoReq, QueryMUserInfoRsp> {

        public QueryMUserInfoRequest(QueryMUserInfoReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "queryMUserInfo";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public QueryMUserInfoRsp newRsp() {
            return new QueryMUserInfoRsp();
        }
    }

    /**
     * Sends loginGetUser, equal to FuncNames.LOGIN_GET_USER; a caller that checks a result code
     * through BaseRequest.isSuccessCode also gets its token-error logout handling.
     */
    public static class LoginGetUserRequest extends ServantRequest<LoginGetUserReq, LoginGetUserRsp> {

        public LoginGetUserRequest(LoginGetUserReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "loginGetUser";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public LoginGetUserRsp newRsp() {
            return new LoginGetUserRsp();
        }
    }

    /**
     * Sends getImSign, equal to FuncNames.GET_IM_SIGN, expecting GetImSignRsp.
     */
    public static class GetImSignRequest extends ServantRequest<GetImSignReq, GetImSignRsp> {

        public GetImSignRequest(GetImSignReq req) {
            super(req);
        }

        @Override
        public String getFuncName() {
            return "getImSign";
        }

        @Override
        public JceStruct getRspProxy() {
            return newRsp();
        }

        public GetImSignRsp newRsp() {
            return new GetImSignRsp();
        }
    }

    /**
     * Base for every request in this file. It fixes the servant to maimaiui. The classes above
     * bind Req and Rsp, so the typed callbacks of their subclasses take their own structs.
     */
    public static abstract class ServantRequest<Req extends JceStruct, Rsp extends JceStruct> extends BaseRequest<Req, Rsp> {
        /**
         * The only constructor in this file that accepts a callback; it is forwarded to
         * BaseRequest, which calls it after superclass delivery and on errors.
         */
        public ServantRequest(Req struct, RequestCallback<Rsp> callback) {
            super(struct, callback);
        }

        /**
         * Delegates with a null callback; the super(req) calls of every class above resolve to
         * this constructor.
         */
        public ServantRequest(Req struct) {
            this(struct, null);
        }

        @Override
        public String getServantName() {
            // No class above overrides this, so every request declared here goes to the maimaiui
            // servant.
            return maimaiUiServant;
        }
    }
}
