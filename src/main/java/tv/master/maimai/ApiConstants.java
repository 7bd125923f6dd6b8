/*
 * Collects the server function names as string constants inside nested interfaces, so a type that
 * implements ApiConstants.ApiNames, as BaseRequest does, can name them as FuncNames.X. The request
 * classes in MaiMaiApi write these same strings out as literals in getFuncName rather than reading
 * the constants, and BaseRequest.getUrl builds each request address from that name.
 */
package tv.master.maimai;

public interface ApiConstants {

    interface ApiNames extends ApiConstants {

        /**
         * FuncNames is a member type of ApiNames, so implementers inherit the type name but must
         * still qualify its fields; every field here is implicitly public static final.
         */
        interface FuncNames {
            //获取关系列表
            String GET_RELA_LIST = "getRelaList";

            //获取用户卡片信息
            String GET_USR_CARD = "getUsrCard";

            //搜索用户
            String SEARCH_USR = "searchUsr";

            //搜索房间
            String SEARCH_ROOM = "searchRoom";

            //获取热词
            String GET_HOT_WORD = "getHotWord";

            //发送消息
            String SEND_MESSAGE = "sendMessage";

            //获取关系信息
            String GET_RELA_INFO = "getRelaInfo";

            //修改相册
            String EDIT_PHOTO_LIST = "editPhotoList";

            //编辑关系列表
            String EDIT_RELA_LIST = "editRelaList";

            //踢房间用户
            String KICK_ROOM_USR = "kickRoomUsr";

            //置房间锁
            String SWITCH_ROOM_LOCK = "switchRoomLock";

            //编辑房间描述
            String EDIT_ROOM_DESC = "editRoomDesc";

            //获取房间用户列表
            String GET_ROOM_USERS = "getRoomUsers";

            //获取房间信息
            String GET_ROOM_INFO = "getRoomInfo";

            /**
             * Same string that SetRoomUserPMSNRequest.getFuncName returns.
             */
            String SET_ROOM_USER_PMSN = "setRoomUserPMSN";

            //置麦克风状态
            String SET_ROOM_USER_MIC = "setRoomUserMIC";

            String SET_ROOM_SEAT = "setRoomSeat";

            String ON_ROOM_SEAT = "onRoomSeat";

            String OFF_ROOM_SEAT = "offRoomSeat";

            /**
             * Same string that SetDescTimeRequest.getFuncName returns.
             */
            String SET_DESC_TIME = "setDescTime";

            //获取房间锁
            String GET_ROOM_LOCK = "getRoomLock";

            String CALL_JAVA = "callJava";

            //获取im的user_sign
            String GET_IM_SIGN = "getImSign";

            String GET_APP_CFG = "getAppCfg";

            //检测APP升级
            String GET_APP_UP_INFO = "getAppUpInfo";

            String CHANGE_ROOM_TYPE = "changeRoomType";

            String ADD_MUSER = "addMUser";

            String UPDATE_MUSER_INFO = "updateMUserInfo";

            String QUERY_MUSER_INFO = "queryMUserInfo";

            String UPDATE_MUSER_NICK = "updateMUserNick";

            String UPDATE_MUSER_AVATAR = "updateMUserAvatar";

            //获取用户信息
            String GET_USER_INFO = "getUserInfo";

            /**
             * Same string QueryBatchMUserRequest sends, though that class name has no Info suffix.
             */
            String QUERY_BATCH_MUSER_INFO = "queryBatchMUserInfo";

            String GET_ROOM_TYPE = "getRoomType";

            String GET_ROOM_LIST = "getRoomList";

            //获取分类房间列表
            String GET_TYPE_ROOM_LIST = "getTypeRoomList";

            String ACCUSE = "accuse";

            //赠送礼物
            String SEND_GIFT = "sendGift";

            String GET_FOUNDS = "getFounds";

            String GET_GAME_SINGLE_RAND = "getGameSingleRand";

            /**
             * Returned as a separate literal by LoginGetUserRequest.getFuncName, so changing it
             * here does not change what that class sends.
             */
            String LOGIN_GET_USER = "loginGetUser";

            String UPDATE_NEW_FAN_ID = "updateNewFanId";
        }
    }

}
