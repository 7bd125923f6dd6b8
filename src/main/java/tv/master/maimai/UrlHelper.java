package tv.master.maimai;

import com.dallevex.keke.utils.NetUrlConfigHelper;

import tv.master.common.net.model.NetUrlConfig;

import static tv.master.maimai.ApiConstants.ApiNames.FuncNames.*;

/**
 * Picks the server URL of a function from the URL config: each group of functions (room list,
 * search, user info, relations, app support, room info, permissions, seats, room operations) has
 * its own entry, and every entry falls back to the wup URL of the settings.
 */
public class UrlHelper {

    public static String getUrl(String funcName) {
        NetUrlConfig config = NetUrlConfigHelper.getConfig();
        switch (funcName) {
            case GET_ROOM_LIST:
            case GET_TYPE_ROOM_LIST:
            case GET_ROOM_TYPE:
            case GET_FOUNDS:
                return config.getRoom_list();
            case SEARCH_USR:
            case SEARCH_ROOM:
            case GET_HOT_WORD:
                return config.getSearch_list();
            case GET_USER_INFO:
            case GET_USR_CARD:
            case QUERY_MUSER_INFO:
            case QUERY_BATCH_MUSER_INFO:
            case ADD_MUSER:
            case UPDATE_MUSER_INFO:
            case UPDATE_MUSER_NICK:
            case UPDATE_MUSER_AVATAR:
            case EDIT_PHOTO_LIST:
            case LOGIN_GET_USER:
            case GET_IM_SIGN:
                return config.getUser_info();
            case GET_RELA_LIST:
            case GET_RELA_INFO:
            case EDIT_RELA_LIST:
            case UPDATE_NEW_FAN_ID:
                return config.getUser_rela();
            case GET_ROOM_INFO:
            case GET_ROOM_USERS:
            case GET_ROOM_LOCK:
            case EDIT_ROOM_DESC:
            case SET_DESC_TIME:
            case CHANGE_ROOM_TYPE:
                return config.getRoom_info();
            case SET_ROOM_USER_PMSN:
            case KICK_ROOM_USR:
            case SWITCH_ROOM_LOCK:
                return config.getRoom_permission();
            case ON_ROOM_SEAT:
            case OFF_ROOM_SEAT:
            case SET_ROOM_SEAT:
            case SET_ROOM_USER_MIC:
                return config.getRoom_seat();
            case SEND_GIFT:
            case SEND_MESSAGE:
            case GET_GAME_SINGLE_RAND:
                return config.getRoom_opt();
            default:
                // getAppCfg, getAppUpInfo, callJava, accuse and anything new
                return config.getManage_supp();
        }
    }
}
