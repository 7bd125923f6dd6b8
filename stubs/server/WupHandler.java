package server;

import com.dallevex.MaiMai.*;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The JCE functions of the server replacement (servant maimaiui): each reads its request struct
 * from "tReq", computes the answer from the request and the state, and writes it under "tRsp" with
 * the function's result code under "". Room changes are pushed through the tube to the room.
 * An unknown function answers the code -3 and no struct.
 */
final class WupHandler {
    static final int NO_FUNCTION = -3;

    // Result codes the app checks.
    static final int OK = 0, NOLOGIN = 2, SENSITIVE = 7, NOT_FOUND = 9, PROFILE_ILL = 57, PROFILE_LENGTH = 58,
            USER_BANNED = 59, NO_CHANGE = 60, LOGIN_EXPIRED = 63, NO_RIGHT = 111, ROOM_LOCKED = 112,
            SEAT_CLOSED = 113, SEAT_TAKEN = 114, ROOM_FAILED = 115, ROOM_GONE = 117, NO_SEAT = 119,
            NOT_IN_ROOM = 120, BLACKLISTED = 121, KICKED = 122, ROOM_BANNED = 123, ROOM_ILL = 124,
            CHAT_NOT_IN_ROOM = 151, CHAT_ILL = 154, CHAT_INTERVAL = 155, CHAT_MUTED = 156,
            ALREADY_BLACK = 204, PRIVACY = 205, RELA_NOT_EDITABLE = 206, PHOTO_POS = 203, PHOTO_ONE = 207,
            NO_MONEY = 254, NOT_SAME_ROOM = 255;

    private static final long MESSAGE_INTERVAL_MS = 1000;
    private static final int MAX_PHOTOS = 8;

    private final ServerState state;
    private final TubeServer tube;
    private final Random random = new Random();

    WupHandler(ServerState state, TubeServer tube) {
        this.state = state;
        this.tube = tube;
    }

    /** The answer packet to a request packet. */
    byte[] handle(byte[] body) {
        UniPacket in = new UniPacket();
        in.decode(body);
        UniPacket out = new UniPacket();
        out.setRequestId(in.getRequestId());
        out.setServantName(in.getServantName());
        out.setFuncName(in.getFuncName());
        Result r;
        synchronized (state) {
            r = call(in.getFuncName(), in);
        }
        out.put("", r.code);
        if (r.rsp != null) {
            out.put("tRsp", r.rsp);
        }
        return out.encode();
    }

    private static final class Result {
        final int code;
        final JceStruct rsp;

        Result(int code, JceStruct rsp) {
            this.code = code;
            this.rsp = rsp;
        }
    }

    private static Result ok(JceStruct rsp) {
        return new Result(OK, rsp);
    }

    private static Result code(int code, JceStruct rsp) {
        return new Result(code, rsp);
    }

    private Result call(String func, UniPacket in) {
        switch (func) {
            case "getUserInfo": return getUserInfo(in.get("tReq", new GetUserInfoReq()));
            case "queryBatchMUserInfo": return queryBatch(in.get("tReq", new QueryBatchMUserReq()));
            case "callJava": return callJava(in.get("tReq", new CallJavaReq()));
            case "getAppCfg": return getAppCfg();
            case "accuse": return accuse(in.get("tReq", new AccuseReq()));
            case "changeRoomType": return changeRoomType(in.get("tReq", new ChangeRoomTypeReq()));
            case "getTypeRoomList": return getTypeRoomList(in.get("tReq", new GetTypeRoomListReq()));
            case "getRoomList": return getRoomList(in.get("tReq", new GetRoomListReq()));
            case "getRoomType": return getRoomType();
            case "getFounds": return ok(new GetFoundsRsp(founds()));
            case "sendGift": return sendGift(in.get("tReq", new SendGiftReq()));
            case "getGameSingleRand": return gameRand(in.get("tReq", new GetGameSingleRandReq()));
            case "updateNewFanId": return updateNewFanId(in.get("tReq", new UpdateNewFanIdReq()));
            case "getRelaInfo": return getRelaInfo(in.get("tReq", new GetRelaInfoReq()));
            case "editPhotoList": return editPhotoList(in.get("tReq", new EditPhotoListReq()));
            case "editRelaList": return editRelaList(in.get("tReq", new EditRelaListReq()));
            case "getRelaList": return getRelaList(in.get("tReq", new GetRelaListReq()));
            case "getUsrCard": return getUsrCard(in.get("tReq", new GetUsrCardReq()));
            case "searchUsr": return searchUsr(in.get("tReq", new SearchUsrReq()));
            case "searchRoom": return searchRoom(in.get("tReq", new SearchRoomReq()));
            case "getHotWord": return getHotWord();
            case "sendMessage": return sendMessage(in.get("tReq", new SendMessageReq()));
            case "kickRoomUsr": return kick(in.get("tReq", new KickRoomUsrReq()));
            case "switchRoomLock": return switchLock(in.get("tReq", new SwitchRoomLockReq()));
            case "editRoomDesc": return editRoomDesc(in.get("tReq", new EditRoomDescReq()));
            case "getRoomUsers": return getRoomUsers(in.get("tReq", new GetRoomUsersReq()));
            case "offRoomSeat": return offSeat(in.get("tReq", new OffRoomSeatReq()));
            case "onRoomSeat": return onSeat(in.get("tReq", new OnRoomSeatReq()));
            case "setRoomSeat": return setSeat(in.get("tReq", new SetRoomSeatReq()));
            case "setRoomUserMIC": return setMic(in.get("tReq", new SetRoomUserMICReq()));
            case "setRoomUserPMSN": return setPmsn(in.get("tReq", new SetRoomUserPMSNReq()));
            case "getRoomInfo": return getRoomInfo(in.get("tReq", new GetRoomInfoReq()));
            case "getRoomLock": return getRoomLock(in.get("tReq", new GetRoomLockReq()));
            case "getAppUpInfo": return getAppUpInfo(in.get("tReq", new GetAppUpInfoReq()));
            case "updateMUserAvatar": return updateAvatar(in.get("tReq", new UpdateMUserAvatarReq()));
            case "updateMUserNick": return updateNick(in.get("tReq", new UpdateMUserNickReq()));
            case "updateMUserInfo": return updateInfo(in.get("tReq", new UpdateMUserInfoReq()));
            case "queryMUserInfo": return queryMUserInfo(in.get("tReq", new QueryMUserInfoReq()));
            case "loginGetUser": return loginGetUser(in.get("tReq", new LoginGetUserReq()));
            case "getImSign": return getImSign(in.get("tReq", new GetImSignReq()));
            case "setDescTime": return setDescTime(in.get("tReq", new SetDescTimeReq()));
            default: return code(NO_FUNCTION, null);
        }
    }

    // ---- who is calling

    /** The checked caller: 0 when it is the user the id names, else the code to answer. */
    private int check(UserId id) {
        if (id == null || id.lUid <= 0) {
            return NOLOGIN;
        }
        ServerState.User u = state.users.get(id.lUid);
        if (u == null) {
            return NOT_FOUND;
        }
        if (!u.token.isEmpty() && !u.token.equals(id.sToken)) {
            return LOGIN_EXPIRED;
        }
        return OK;
    }

    private ServerState.User user(UserId id) {
        return state.users.get(id.lUid);
    }

    private RoomUserInfo info(long uid) {
        ServerState.User u = state.users.get(uid);
        return u == null ? new RoomUserInfo(uid, "", "", 0) : u.roomInfo();
    }

    // ---- users and login

    private Result getUserInfo(GetUserInfoReq req) {
        ServerState.User u = state.users.get(req.lUid);
        return u == null ? code(NOT_FOUND, new GetUserInfoRsp(new UserInfo())) : ok(new GetUserInfoRsp(u.info()));
    }

    private Result queryBatch(QueryBatchMUserReq req) {
        HashMap<Long, UserInfo> found = new HashMap<>();
        if (req.vUid != null) {
            for (Long uid : req.vUid) {
                ServerState.User u = state.users.get(uid);
                if (u != null) {
                    found.put(uid, u.info());
                }
            }
        }
        return ok(new QueryBatchMUserRsp(found));
    }

    private Result loginGetUser(LoginGetUserReq req) {
        UserId id = req.tId == null ? new UserId() : req.tId;
        LoginGetUserRsp rsp = new LoginGetUserRsp();
        if (id.lUid <= 0 || id.sToken == null || id.sToken.isEmpty()) {
            rsp.eCode = NOLOGIN;
            return code(NOLOGIN, rsp);
        }
        ServerState.User u = state.users.get(id.lUid);
        rsp.bMMNew = u == null || !u.registered;
        if (u == null) {
            u = state.newUser(id.lUid, req.tUserInfo);
        }
        if (u.banSecondsLeft() > 0) {
            rsp.eCode = USER_BANNED;
            rsp.iTime = u.banSecondsLeft();
            return code(USER_BANNED, rsp);
        }
        u.registered = true;
        u.token = id.sToken;
        id.sCookie = UUID.randomUUID().toString().replace("-", "");
        id.iCookieTime = (int) (System.currentTimeMillis() / 1000) + 30 * 24 * 3600;
        rsp.tId = id;
        rsp.tUserInfo = u.info();
        return ok(rsp);
    }

    private Result queryMUserInfo(QueryMUserInfoReq req) {
        int c = req.tId == null || req.tId.lUid <= 0 ? NOLOGIN : OK;
        QueryMUserInfoRsp rsp = new QueryMUserInfoRsp();
        if (c != OK) {
            rsp.eCode = c;
            return code(c, rsp);
        }
        ServerState.User u = state.users.get(req.tId.lUid);
        rsp.bMMNew = u == null;
        if (u == null) {
            u = state.newUser(req.tId.lUid, req.tUserInfo);
        } else if (!u.token.isEmpty() && !u.token.equals(req.tId.sToken)) {
            rsp.eCode = LOGIN_EXPIRED;
            return code(LOGIN_EXPIRED, rsp);
        }
        rsp.iTime = u.banSecondsLeft();
        rsp.tUserInfo = u.info();
        return ok(rsp);
    }

    private Result updateNick(UpdateMUserNickReq req) {
        int c = check(req.tId);
        UpdateMUserNickRsp rsp = new UpdateMUserNickRsp(c, "");
        if (c == OK) {
            ServerState.User u = user(req.tId);
            String nick = req.sNick == null ? "" : req.sNick.trim();
            String ill = state.illWord(nick);
            if (nick.isEmpty() || nick.length() > 16) {
                rsp.eCode = PROFILE_LENGTH;
            } else if (ill != null) {
                rsp.eCode = PROFILE_ILL;
                rsp.sIllWord = ill;
            } else if (nick.equals(u.nick)) {
                rsp.eCode = NO_CHANGE;
            } else {
                u.nick = nick;
                userChanged(u);
            }
        }
        return code(rsp.eCode, rsp);
    }

    private Result updateAvatar(UpdateMUserAvatarReq req) {
        int c = check(req.tId);
        UpdateMUserInfoRsp rsp = new UpdateMUserInfoRsp(c, "");
        if (c == OK) {
            if (req.sAvatar == null || req.sAvatar.isEmpty()) {
                rsp.eCode = PROFILE_LENGTH;
            } else {
                ServerState.User u = user(req.tId);
                u.avatar = req.sAvatar;
                userChanged(u);
            }
        }
        return code(rsp.eCode, rsp);
    }

    private Result updateInfo(UpdateMUserInfoReq req) {
        int c = check(req.tId);
        UpdateMUserInfoRsp rsp = new UpdateMUserInfoRsp(c, "");
        if (c == OK && req.tUserInfo != null) {
            UserInfo given = req.tUserInfo;
            String nick = given.sNick == null ? "" : given.sNick.trim();
            String sign = given.sSign == null ? "" : given.sSign;
            String ill = state.illWord(nick + " " + sign);
            if (nick.isEmpty() || nick.length() > 16 || sign.length() > 30) {
                rsp.eCode = PROFILE_LENGTH;
            } else if (ill != null) {
                rsp.eCode = PROFILE_ILL;
                rsp.sIllWord = ill;
            } else {
                ServerState.User u = user(req.tId);
                u.nick = nick;
                u.sign = sign;
                u.gender = given.iGender;
                u.birthday = given.iBirthday;
                u.city = given.sCity == null ? "" : given.sCity;
                u.country = given.sCountry == null ? "" : given.sCountry;
                userChanged(u);
            }
        }
        return code(rsp.eCode, rsp);
    }

    /** The room the user is in hears of the new name or picture. */
    private void userChanged(ServerState.User u) {
        ServerState.Room r = state.roomOf(u.uid);
        if (r != null) {
            tube.pushToRoom(r, TubeServer.URI_USER_INFO, new RoomUserInfoNotify(u.roomInfo()));
        }
    }

    private Result getImSign(GetImSignReq req) {
        ServerState.User u = state.users.get(req.lUid);
        if (u == null || req.sId == null || req.sId.isEmpty()) {
            return code(NOT_FOUND, new GetImSignRsp(false, "", 0));
        }
        int expire = (int) (System.currentTimeMillis() / 1000) + 7 * 24 * 3600;
        String secret = ServerState.str(state.seed, "imSecret");
        return ok(new GetImSignRsp(true, hex(sha256(secret + ":" + req.sId + ":" + expire)) + ":" + expire, expire));
    }

    private Result callJava(CallJavaReq req) {
        int c = check(req.tId);
        if (c != OK) {
            return code(c, new CallJavaRsp(false, "not logged in", ""));
        }
        state.reports.add(req.sData);
        return ok(new CallJavaRsp(true, "", ""));
    }

    private Result accuse(AccuseReq req) {
        int c = check(req.tId);
        if (c == OK && !state.users.containsKey(req.lTid) && !state.rooms.containsKey(req.lTid)) {
            c = NOT_FOUND;
        }
        if (c == OK) {
            state.reports.add("accuse " + req.tId.lUid + " -> " + req.lTid + " type " + req.iType + ": " + req.sReason + " " + req.sDesc);
        }
        return code(c, new ChangeRoomTypeRsp(c));
    }

    // ---- app

    private Result getAppCfg() {
        com.google.gson.JsonObject cfg = state.seedObject("appConfig");
        ArrayList<Integer> sorts = new ArrayList<>();
        for (com.google.gson.JsonElement e : cfg.getAsJsonArray("roomSortTypes")) {
            sorts.add(e.getAsInt());
        }
        return ok(new GetAppCfgRsp(sorts, cfg.get("reconnectMin").getAsInt(), cfg.get("reconnectMax").getAsInt()));
    }

    private Result getAppUpInfo(GetAppUpInfoReq req) {
        com.google.gson.JsonObject up = state.seedObject("upgrade");
        String latest = up.get("version").getAsString();
        String mine = req.sVersion == null ? "" : req.sVersion;
        GetAppUpInfoRsp rsp = new GetAppUpInfoRsp();
        rsp.sVersion = latest;
        rsp.isNeedNotice = compareVersions(mine, latest) < 0;
        rsp.isForce = compareVersions(mine, up.get("minVersion").getAsString()) < 0;
        rsp.sNotice = rsp.isNeedNotice ? up.get("notice").getAsString() : "";
        rsp.sUrl = rsp.isNeedNotice ? MaiMaiServer.absolute(up.get("url").getAsString()) : "";
        return ok(rsp);
    }

    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? num(pa[i]) : 0, y = i < pb.length ? num(pb[i]) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    private static int num(String s) {
        String digits = s.replaceAll("[^0-9].*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---- room lists and search

    private Result getRoomType() {
        ArrayList<RoomTypeInfo> types = new ArrayList<>();
        HashMap<Integer, RoomTypeInfo> all = new HashMap<>();
        for (RoomTypeInfo t : state.roomTypes.values()) {
            types.add(typeInfo(t));
            all.put(t.eType, types.get(types.size() - 1));
        }
        return ok(new GetRoomTypeRsp(types, all, new HashMap<>(state.bigTypes)));
    }

    /** A room type as answered: its images as full URLs of this server. */
    private static RoomTypeInfo typeInfo(RoomTypeInfo t) {
        RoomTypeInfo out = (RoomTypeInfo) t.clone();
        out.sSqrUrl = MaiMaiServer.absolute(t.sSqrUrl);
        out.sLogo = MaiMaiServer.absolute(t.sLogo);
        return out;
    }

    /** The discovery sections, their pictures as full URLs of this server. */
    private ArrayList<FoundInfo> founds() {
        ArrayList<FoundInfo> out = new ArrayList<>();
        for (FoundInfo f : state.founds) {
            ArrayList<FoundElem> elems = new ArrayList<>();
            for (FoundElem e : f.vList) {
                elems.add(new FoundElem(e.eType, e.sName, MaiMaiServer.absolute(e.sUrl)));
            }
            out.add(new FoundInfo(f.sTitle, elems));
        }
        return out;
    }

    /** Rooms of a list kind: 0 hot (most users first), 1 new (newest first), 2 near (the caller's city). */
    private List<ServerState.Room> listRooms(int listType, int roomType, long caller) {
        List<ServerState.Room> list = new ArrayList<>();
        ServerState.User me = state.users.get(caller);
        for (ServerState.Room r : state.rooms.values()) {
            if (roomType != 0 && r.type != roomType) {
                continue;
            }
            if (r.banSecondsLeft() > 0) {
                continue;
            }
            if (listType == 2) {
                ServerState.User owner = state.users.get(r.id);
                if (me == null || owner == null || !me.city.equals(owner.city)) {
                    continue;
                }
            }
            list.add(r);
        }
        if (listType == 0) {
            list.sort(Comparator.comparingInt((ServerState.Room r) -> -r.members.size()).thenComparingLong(r -> -r.createdAt));
        } else {
            list.sort(Comparator.comparingLong((ServerState.Room r) -> -r.createdAt));
        }
        return list;
    }

    private Result getRoomList(GetRoomListReq req) {
        List<ServerState.Room> list = listRooms(req.eType, 0, req.lUid);
        GetRoomListRsp rsp = new GetRoomListRsp();
        rsp.eType = req.eType;
        rsp.iRoomNum = list.size();
        rsp.mRoomList = new HashMap<>();
        rsp.mBanners = new HashMap<>();
        int len = req.iLen <= 0 ? 20 : req.iLen;
        for (int i = Math.max(0, req.iPos); i < Math.min(list.size(), req.iPos + len); i++) {
            rsp.mRoomList.put(i, state.roomElem(list.get(i)));
        }
        if (req.iPos == 0 && req.eType == 0) {
            // Banners go before the first room.
            for (int i = 0; i < state.banners.size(); i++) {
                BannerInfo b = state.banners.get(i);
                rsp.mBanners.put(i - state.banners.size(), new BannerInfo(MaiMaiServer.absolute(b.sUrl), b.sToUrl));
            }
        }
        absolutize(rsp.mRoomList.values());
        return ok(rsp);
    }

    private Result getTypeRoomList(GetTypeRoomListReq req) {
        RoomTypeInfo type = state.roomTypes.get(req.eRoomType);
        if (type == null) {
            return code(NOT_FOUND, new GetTypeRoomListRsp());
        }
        List<ServerState.Room> list = listRooms(req.eListType, req.eRoomType, req.lUid);
        GetTypeRoomListRsp rsp = new GetTypeRoomListRsp();
        rsp.eListType = req.eListType;
        rsp.tTypeInfo = typeInfo(type);
        rsp.iRoomNum = list.size();
        rsp.vRoomList = new ArrayList<>();
        int len = req.iLen <= 0 ? 20 : req.iLen;
        for (int i = Math.max(0, req.iPos); i < Math.min(list.size(), req.iPos + len); i++) {
            rsp.vRoomList.add(state.roomElem(list.get(i)));
        }
        for (ServerState.Room r : list) {
            rsp.iAllUsrNum += r.members.size();
        }
        absolutize(rsp.vRoomList);
        return ok(rsp);
    }

    private static void absolutize(Iterable<RoomElem> elems) {
        for (RoomElem e : elems) {
            e.sUrl = MaiMaiServer.absolute(e.sUrl);
        }
    }

    private Result searchUsr(SearchUsrReq req) {
        String word = req.sWord == null ? "" : req.sWord.trim();
        ArrayList<SearchUsrInfo> all = new ArrayList<>();
        if (!word.isEmpty()) {
            for (ServerState.User u : state.users.values()) {
                if (u.nick.contains(word) || String.valueOf(u.mmid).equals(word)) {
                    all.add(new SearchUsrInfo(u.uid, u.mmid, u.nick, MaiMaiServer.absolute(u.avatar), u.gender));
                }
            }
        }
        SearchUsrRsp rsp = new SearchUsrRsp();
        rsp.iMatchNum = all.size();
        rsp.vUsrs = new ArrayList<>(page(all, req.iPos, req.iLen));
        rsp.vADs = new ArrayList<>();
        return ok(rsp);
    }

    private Result searchRoom(SearchRoomReq req) {
        String word = req.sWord == null ? "" : req.sWord.trim();
        ArrayList<SearchRoomInfo> all = new ArrayList<>();
        if (!word.isEmpty()) {
            for (ServerState.Room r : state.rooms.values()) {
                if (r.name.contains(word) || String.valueOf(r.no).equals(word)) {
                    all.add(new SearchRoomInfo(r.id, r.no, r.name, MaiMaiServer.absolute(r.cover), r.members.size(), r.locked));
                }
            }
        }
        SearchRoomRsp rsp = new SearchRoomRsp();
        rsp.iMatchNum = all.size();
        rsp.vRooms = new ArrayList<>(page(all, req.iPos, req.iLen));
        rsp.vADs = new ArrayList<>();
        return ok(rsp);
    }

    private static <T> List<T> page(List<T> all, int pos, int len) {
        int from = Math.max(0, Math.min(pos, all.size()));
        int to = len <= 0 ? all.size() : Math.min(all.size(), from + len);
        return all.subList(from, to);
    }

    private Result getHotWord() {
        com.google.gson.JsonObject hot = state.seedObject("hotWords");
        ArrayList<String> rooms = new ArrayList<>(), users = new ArrayList<>();
        hot.getAsJsonArray("rooms").forEach(e -> rooms.add(e.getAsString()));
        hot.getAsJsonArray("users").forEach(e -> users.add(e.getAsString()));
        return ok(new GetHotWordRsp(rooms, users));
    }

    // ---- relations and photos

    private Result editRelaList(EditRelaListReq req) {
        int c = check(req.tId);
        if (c == OK) {
            ServerState.User me = user(req.tId);
            if (req.eType != RelationType.ATTENTION_CODE && req.eType != RelationType.BAN_CODE) {
                c = RELA_NOT_EDITABLE;
            } else {
                if (req.vAddUids != null) {
                    for (Long uid : req.vAddUids) {
                        ServerState.User other = state.users.get(uid);
                        if (other == null || uid == me.uid) {
                            c = NOT_FOUND;
                        } else if (req.eType == RelationType.BAN_CODE && me.blacks.contains(uid)) {
                            c = ALREADY_BLACK;
                        } else if (req.eType == RelationType.ATTENTION_CODE && other.blacks.contains(me.uid)) {
                            c = PRIVACY;
                        } else if (req.eType == RelationType.BAN_CODE) {
                            me.blacks.add(uid);
                            state.unfollow(me, uid);
                            state.unfollow(other, me.uid);
                        } else {
                            state.follow(me, uid);
                        }
                    }
                }
                if (req.vDelUids != null) {
                    for (Long uid : req.vDelUids) {
                        if (req.eType == RelationType.BAN_CODE) {
                            me.blacks.remove(uid);
                        } else {
                            state.unfollow(me, uid);
                        }
                    }
                }
            }
        }
        return code(c, new EditRelaListRsp(c));
    }

    private Result getRelaList(GetRelaListReq req) {
        int c = check(req.tId);
        GetRelaListRsp rsp = new GetRelaListRsp(req.eType, new ArrayList<>());
        if (c != OK) {
            return code(c, rsp);
        }
        ServerState.User who = state.users.get(req.lTid > 0 ? req.lTid : req.tId.lUid);
        if (who == null) {
            return code(NOT_FOUND, rsp);
        }
        List<long[]> ids = new ArrayList<>(); // uid, running number
        int n = 0;
        switch (req.eType) {
            case RelationType.ATTENTION_CODE:
                for (long uid : who.follows) {
                    ids.add(new long[]{uid, ++n});
                }
                break;
            case RelationType.FAN_CODE:
                for (Map.Entry<Long, Integer> fan : who.fans.entrySet()) {
                    ids.add(new long[]{fan.getKey(), fan.getValue()});
                }
                break;
            case RelationType.FRIEND_CODE:
                for (long uid : who.follows) {
                    if (state.friends(who.uid, uid)) {
                        ids.add(new long[]{uid, ++n});
                    }
                }
                break;
            case RelationType.BAN_CODE:
                for (long uid : who.blacks) {
                    ids.add(new long[]{uid, ++n});
                }
                break;
            default:
                return code(RELA_NOT_EDITABLE, rsp);
        }
        for (long[] id : page(ids, req.iPos, req.iLen)) {
            ServerState.User u = state.users.get(id[0]);
            if (u != null) {
                rsp.vInfos.add(new UsrRelaInfo((int) id[1], u.uid, u.nick, MaiMaiServer.absolute(u.avatar), u.gender, u.sign,
                        state.roomOf(u.uid) != null, state.friends(who.uid, u.uid)));
            }
        }
        return ok(rsp);
    }

    private Result getRelaInfo(GetRelaInfoReq req) {
        int c = check(req.tId);
        GetRelaInfoRsp rsp = new GetRelaInfoRsp();
        if (c == OK) {
            ServerState.User me = user(req.tId);
            for (long uid : me.follows) {
                if (state.friends(me.uid, uid)) {
                    rsp.iFriendNum++;
                }
            }
            rsp.iAttentionNum = me.follows.size();
            rsp.iFansNum = me.fans.size();
            rsp.iBanNum = me.blacks.size();
            for (int seq : me.fans.values()) {
                if (seq > me.newFanSeen) {
                    rsp.iNewFanNum++;
                }
            }
        }
        return code(c, rsp);
    }

    private Result updateNewFanId(UpdateNewFanIdReq req) {
        int c = check(req.tId);
        if (c == OK) {
            ServerState.User me = user(req.tId);
            me.newFanSeen = Math.max(me.newFanSeen, Math.min(req.iFanId, me.fanCounter));
        }
        return code(c, new UpdateNewFanIdRsp(c));
    }

    private Result editPhotoList(EditPhotoListReq req) {
        int c = check(req.tId);
        if (c == OK) {
            ServerState.User me = user(req.tId);
            int adds = req.vAddPhotos == null ? 0 : req.vAddPhotos.size();
            if (adds > 1) {
                c = PHOTO_ONE;
            } else {
                if (req.vDelPhotos != null) {
                    for (Integer pos : req.vDelPhotos) {
                        if (!me.photos.removeIf(p -> p.iPos == pos)) {
                            c = PHOTO_POS;
                        }
                    }
                }
                if (c == OK && adds == 1) {
                    UsrPhoto p = req.vAddPhotos.get(0);
                    if (p.iPos < 0 || p.iPos >= MAX_PHOTOS || p.sUrl == null || p.sUrl.isEmpty()) {
                        c = PHOTO_POS;
                    } else {
                        me.photos.removeIf(old -> old.iPos == p.iPos);
                        me.photos.add(new UsrPhoto(p.iPos, p.sUrl, (int) (System.currentTimeMillis() / 1000)));
                        me.photos.sort(Comparator.comparingInt(x -> x.iPos));
                    }
                }
            }
        }
        return code(c, new EditPhotoListRsp(c));
    }

    private Result getUsrCard(GetUsrCardReq req) {
        ServerState.User u = state.users.get(req.lTid);
        GetUsrCardRsp rsp = new GetUsrCardRsp();
        if (u == null) {
            return code(NOT_FOUND, rsp);
        }
        rsp.tInfo = u.info();
        rsp.lMMId = u.mmid;
        ServerState.Room own = state.rooms.get(u.uid);
        rsp.lMRoomId = own == null ? 0 : own.id;
        rsp.sMRoomName = own == null ? "" : own.name;
        ServerState.Room in = state.roomOf(u.uid);
        rsp.lInRoomId = in == null ? 0 : in.id;
        rsp.sInRoomCoverUrl = in == null ? "" : MaiMaiServer.absolute(in.cover);
        rsp.iAttentionNum = u.follows.size();
        rsp.iFansNum = u.fans.size();
        rsp.vPhotos = new ArrayList<>();
        for (UsrPhoto p : u.photos) {
            rsp.vPhotos.add(new UsrPhoto(p.iPos, MaiMaiServer.absolute(p.sUrl), p.iTime));
        }
        rsp.mGifts = new HashMap<>();
        HashMap<Integer, GiftInfo> byGift = new HashMap<>();
        for (ServerState.GiftEvent g : state.giftEvents) {
            if (g.to == u.uid) {
                rsp.mGifts.merge(g.gid, g.num, Integer::sum);
                GiftInfo gi = byGift.computeIfAbsent(g.gid, id -> new GiftInfo(id, 0, state.gifts.get(id).money, 0, ""));
                gi.iGiftNum += g.num;
                gi.iTime = Math.max(gi.iTime, (int) (g.at / 1000));
            }
        }
        rsp.vGiftInfos = new ArrayList<>(byGift.values());
        ServerState.User me = state.users.get(req.lUid);
        if (me == null || me.uid == u.uid) {
            rsp.eRela = RelationType.NONE_CODE;
        } else if (me.blacks.contains(u.uid)) {
            rsp.eRela = RelationType.BAN_CODE;
        } else if (u.blacks.contains(me.uid)) {
            rsp.eRela = RelationType.BE_BAN_CODE;
        } else if (state.friends(me.uid, u.uid)) {
            rsp.eRela = RelationType.FRIEND_CODE;
        } else if (me.follows.contains(u.uid)) {
            rsp.eRela = RelationType.ATTENTION_CODE;
        } else if (u.follows.contains(me.uid)) {
            rsp.eRela = RelationType.FAN_CODE;
        } else {
            rsp.eRela = RelationType.NONE_CODE;
        }
        return ok(rsp);
    }

    // ---- rooms

    private Result getRoomLock(GetRoomLockReq req) {
        ServerState.Room r = state.rooms.get(req.lRoomId);
        if (r == null && req.lRoomId == req.lUid && state.users.containsKey(req.lUid)) {
            r = state.newRoom(req.lRoomId);
        }
        GetRoomLockRsp rsp = new GetRoomLockRsp();
        ServerState.User owner = r == null ? null : state.users.get(r.id);
        if (r == null) {
            rsp.eCode = ROOM_GONE;
        } else if (r.banSecondsLeft() > 0) {
            rsp.eCode = ROOM_BANNED;
            rsp.iTime = r.banSecondsLeft();
        } else if (owner != null && owner.blacks.contains(req.lUid)) {
            rsp.eCode = BLACKLISTED;
        } else if (r.kickSecondsLeft(req.lUid) > 0) {
            rsp.eCode = KICKED;
            rsp.iTime = r.kickSecondsLeft(req.lUid);
        } else {
            // Anyone but the owner needs the password (given when subscribing to the room's topic).
            rsp.bLocked = r.locked;
            rsp.eCode = r.locked && r.id != req.lUid ? ROOM_LOCKED : OK;
        }
        return code(rsp.eCode, rsp);
    }

    private Result getRoomInfo(GetRoomInfoReq req) {
        int c = check(req.tId);
        GetRoomInfoRsp rsp = new GetRoomInfoRsp();
        if (c == OK) {
            ServerState.Room r = state.rooms.get(req.lTid);
            if (r == null && req.lTid == req.tId.lUid) {
                r = state.newRoom(req.lTid);
                rsp.bNewRoom = true;
            }
            if (r == null) {
                c = ROOM_GONE;
            } else if (r.banSecondsLeft() > 0) {
                c = ROOM_BANNED;
                rsp.iTime = r.banSecondsLeft();
            } else {
                RoomInfo info = state.roomInfo(r);
                info.sCoverUrl = MaiMaiServer.absolute(info.sCoverUrl);
                rsp.tRoomInfo = info;
                rsp.iTime = r.descTime;
            }
        }
        rsp.eCode = c;
        return code(c, rsp);
    }

    private Result getRoomUsers(GetRoomUsersReq req) {
        int c = check(req.tId);
        GetRoomUsersRsp rsp = new GetRoomUsersRsp(c, new ArrayList<>());
        ServerState.Room r = state.rooms.get(req.lRoomId);
        if (c == OK && r == null) {
            c = ROOM_GONE;
        }
        if (c == OK) {
            for (long uid : r.members) {
                rsp.vRoomUsers.add(new RoomUsrListElem(info(uid), r.role(uid), r.seatOf(uid)));
            }
        }
        rsp.eCode = c;
        return code(c, rsp);
    }

    /** The room the caller manages: the one it is in, or its own. */
    private ServerState.Room managedRoom(long uid) {
        ServerState.Room r = state.roomOf(uid);
        return r != null ? r : state.rooms.get(uid);
    }

    private Result kick(KickRoomUsrReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? managedRoom(req.tId.lUid) : null;
        if (c == OK && r == null) {
            c = ROOM_GONE;
        } else if (c == OK && (!r.canManage(req.tId.lUid) || r.role(req.lTid) <= r.role(req.tId.lUid))) {
            c = NO_RIGHT;
        } else if (c == OK && !r.members.contains(req.lTid)) {
            c = NOT_IN_ROOM;
        }
        if (c == OK) {
            r.kickedUntil.put(req.lTid, System.currentTimeMillis() + ServerState.KICK_WAIT_MS);
            tube.pushToRoom(r, TubeServer.URI_KICK, new KickRoomUsrNotify(info(req.lTid), KICKED, info(req.tId.lUid)));
            tube.leave(r, req.lTid);
        }
        return code(c, new KickRoomUsrRsp(c));
    }

    private Result switchLock(SwitchRoomLockReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? state.rooms.get(req.tId.lUid) : null;
        if (c == OK && r == null) {
            c = ROOM_GONE;
        }
        if (c == OK) {
            r.locked = req.iPassWord != 0;
            r.password = req.iPassWord;
            tube.pushToRoom(r, TubeServer.URI_LOCK, new RoomLockNotify(r.locked, info(req.tId.lUid)));
        }
        return code(c, new SwitchRoomLockRsp(c));
    }

    private Result editRoomDesc(EditRoomDescReq req) {
        int c = check(req.tId);
        EditRoomDescRsp rsp = new EditRoomDescRsp(c, "");
        ServerState.Room r = null;
        if (c == OK) {
            r = state.rooms.get(req.lRoomId);
            if (r == null && req.lRoomId == req.tId.lUid) {
                r = state.newRoom(req.lRoomId);
            }
            if (r == null) {
                c = ROOM_GONE;
            } else if (!r.canManage(req.tId.lUid)) {
                c = NO_RIGHT;
            } else {
                String ill = state.illWord(nz(req.sName) + " " + nz(req.sNotice));
                if (ill != null) {
                    c = ROOM_ILL;
                    rsp.sIllWord = ill;
                } else if (nz(req.sName).length() > 20) {
                    c = ROOM_FAILED;
                }
            }
        }
        if (c == OK) {
            if (!nz(req.sName).isEmpty()) {
                r.name = req.sName;
            }
            if (!nz(req.sCoverUrl).isEmpty()) {
                r.cover = req.sCoverUrl;
            }
            if (req.sNotice != null && !req.sNotice.isEmpty()) {
                r.notice = req.sNotice;
            }
            r.descTime = (int) (System.currentTimeMillis() / 1000);
            roomChanged(r);
        }
        rsp.eCode = c;
        return code(c, rsp);
    }

    private Result setDescTime(SetDescTimeReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? state.rooms.get(req.tId.lUid) : null;
        if (c == OK && r == null) {
            c = ROOM_GONE;
        }
        if (c == OK) {
            r.descTime = (int) (System.currentTimeMillis() / 1000);
        }
        return code(c, new SetDescTimeReq(req.tId));
    }

    private Result changeRoomType(ChangeRoomTypeReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? state.rooms.get(req.lRoomId) : null;
        if (c == OK && r == null) {
            c = ROOM_GONE;
        } else if (c == OK && !r.canManage(req.tId.lUid)) {
            c = NO_RIGHT;
        } else if (c == OK && !state.roomTypes.containsKey(req.eType)) {
            c = ROOM_FAILED;
        }
        if (c == OK) {
            r.type = req.eType;
            roomChanged(r);
        }
        return code(c, new ChangeRoomTypeRsp(c));
    }

    private void roomChanged(ServerState.Room r) {
        RoomInfo info = state.roomInfo(r);
        info.sCoverUrl = MaiMaiServer.absolute(info.sCoverUrl);
        tube.pushToRoom(r, TubeServer.URI_ROOM_INFO, new RoomInfoNotify(info));
    }

    private Result onSeat(OnRoomSeatReq req) {
        int c = check(req.tId);
        long op = c == OK ? req.tId.lUid : 0;
        long target = req.lTid > 0 ? req.lTid : op;
        ServerState.Room r = c == OK ? state.roomOf(target) : null;
        if (c == OK && r == null) {
            c = NOT_IN_ROOM;
        } else if (c == OK && target != op && (!r.members.contains(op) || !r.canManage(op))) {
            c = NO_RIGHT;
        } else if (c == OK && (req.iSeatId < 0 || req.iSeatId >= ServerState.SEATS)) {
            c = NO_SEAT;
        } else if (c == OK && r.seatState[req.iSeatId] == ServerState.CLOSED) {
            c = SEAT_CLOSED;
        } else if (c == OK && r.seatUser[req.iSeatId] != 0 && r.seatUser[req.iSeatId] != target) {
            c = SEAT_TAKEN;
        }
        if (c == OK) {
            int old = r.seatOf(target);
            if (old >= 0) {
                r.seatUser[old] = 0;
            }
            r.seatUser[req.iSeatId] = target;
            // An operator is named only when another user made the move.
            tube.pushToRoom(r, TubeServer.URI_SEAT_USER, new RoomSeatUserNotify(old, req.iSeatId, info(target), target == op ? null : info(op)));
        }
        return code(c, new OnRoomSeatRsp(c));
    }

    private Result offSeat(OffRoomSeatReq req) {
        int c = check(req.tId);
        long op = c == OK ? req.tId.lUid : 0;
        long target = req.lTid > 0 ? req.lTid : op;
        ServerState.Room r = c == OK ? state.roomOf(target) : null;
        int seat = r == null ? -1 : r.seatOf(target);
        if (c == OK && (r == null || seat < 0)) {
            c = NOT_IN_ROOM;
        } else if (c == OK && target != op && !r.canManage(op)) {
            c = NO_RIGHT;
        }
        if (c == OK) {
            r.seatUser[seat] = 0;
            tube.pushToRoom(r, TubeServer.URI_SEAT_USER, new RoomSeatUserNotify(seat, -1, info(target), target == op ? null : info(op)));
        }
        return code(c, new OffRoomSeatRsp(c));
    }

    private Result setSeat(SetRoomSeatReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? state.rooms.get(req.lRoomId) : null;
        if (c == OK && r == null) {
            c = ROOM_GONE;
        } else if (c == OK && !r.canManage(req.tId.lUid)) {
            c = NO_RIGHT;
        } else if (c == OK && (req.iSeatId < 0 || req.iSeatId >= ServerState.SEATS)) {
            c = NO_SEAT;
        }
        if (c == OK) {
            int seat = req.iSeatId;
            r.seatState[seat] = req.eState == ServerState.CLOSED ? ServerState.CLOSED : ServerState.OPEN;
            r.seatMic[seat] = req.eMIC == ServerState.CLOSED ? ServerState.CLOSED : ServerState.OPEN;
            RoomUserInfo op = info(req.tId.lUid);
            if (r.seatState[seat] == ServerState.CLOSED && r.seatUser[seat] != 0) {
                long sitting = r.seatUser[seat];
                r.seatUser[seat] = 0;
                tube.pushToRoom(r, TubeServer.URI_SEAT_USER, new RoomSeatUserNotify(seat, -1, info(sitting), op));
            }
            tube.pushToRoom(r, TubeServer.URI_SEAT, new RoomSeatNotify(new RoomSeatInfo(seat, r.seatMic[seat], r.seatState[seat]), op));
        }
        return code(c, new SetRoomSeatRsp(c));
    }

    private Result setMic(SetRoomUserMICReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? state.rooms.get(req.lRoomId) : null;
        long target = req.lTid > 0 ? req.lTid : (c == OK ? req.tId.lUid : 0);
        if (c == OK && r == null) {
            c = ROOM_GONE;
        } else if (c == OK && target != req.tId.lUid && !r.canManage(req.tId.lUid)) {
            c = NO_RIGHT;
        } else if (c == OK && !r.members.contains(target)) {
            c = NOT_IN_ROOM;
        }
        if (c == OK) {
            int s = req.eState == ServerState.CLOSED ? ServerState.CLOSED : ServerState.OPEN;
            r.mic.put(target, s);
            tube.pushToRoom(r, TubeServer.URI_MIC, new RoomUserMICNotify(target, s, info(req.tId.lUid)));
        }
        return code(c, new SetRoomUserMICRsp(c));
    }

    private Result setPmsn(SetRoomUserPMSNReq req) {
        int c = check(req.tId);
        ServerState.Room r = c == OK ? state.rooms.get(req.lRoomId) : null;
        if (c == OK && r == null) {
            c = ROOM_GONE;
        } else if (c == OK && (r.role(req.tId.lUid) != ServerState.OWNER || req.lTid == r.id)) {
            c = NO_RIGHT;
        } else if (c == OK && req.ePMSN != ServerState.ADMIN && req.ePMSN != ServerState.WAITER && req.ePMSN != ServerState.USER) {
            c = ROOM_FAILED;
        } else if (c == OK && !state.users.containsKey(req.lTid)) {
            c = NOT_FOUND;
        }
        if (c == OK && req.ePMSN != ServerState.USER) {
            Integer max = state.roomInfo(r).mPmsnMaxNum.get(req.ePMSN);
            long count = r.pmsn.values().stream().filter(p -> p == req.ePMSN).count();
            if (max != null && count >= max && r.role(req.lTid) != req.ePMSN) {
                c = ROOM_FAILED;
            }
        }
        if (c == OK) {
            if (req.ePMSN == ServerState.USER) {
                r.pmsn.remove(req.lTid);
            } else {
                r.pmsn.put(req.lTid, req.ePMSN);
            }
            tube.pushToRoom(r, TubeServer.URI_PMSN, new RoomUserPMSNNotify(req.lTid, req.ePMSN, info(req.tId.lUid), info(req.lTid)));
        }
        return code(c, new SetRoomUserPMSNRsp(c));
    }

    // ---- messages, gifts, games

    private Result sendMessage(SendMessageReq req) {
        int c = check(req.tId);
        SendMessageRsp rsp = new SendMessageRsp(c, 0, "", 0);
        ServerState.User me = c == OK ? user(req.tId) : null;
        ServerState.Room r = me == null ? null : state.roomOf(me.uid);
        long now = System.currentTimeMillis();
        String ill = state.illWord(req.sContent);
        if (c == OK && r == null) {
            c = CHAT_NOT_IN_ROOM;
        } else if (c == OK && me.banSecondsLeft() > 0) {
            c = CHAT_MUTED;
            rsp.iRetTime = me.banSecondsLeft();
        } else if (c == OK && now - me.lastMessageAt < MESSAGE_INTERVAL_MS) {
            c = CHAT_INTERVAL;
            rsp.iRetTime = (int) ((MESSAGE_INTERVAL_MS - (now - me.lastMessageAt) + 999) / 1000);
        } else if (c == OK && req.eType == MessageType.CHAT_CODE && ill != null) {
            c = CHAT_ILL;
            rsp.sIllWord = ill;
        }
        if (c == OK) {
            me.lastMessageAt = now;
            rsp.lRoomId = r.id;
            tube.pushToRoom(r, TubeServer.URI_MESSAGE, new MessageNotice(req.eType, new SenderInfo(me.uid, me.nick), r.id, req.sContent));
        }
        rsp.eCode = c;
        return code(c, rsp);
    }

    private Result sendGift(SendGiftReq req) {
        int c = check(req.tId);
        SendGiftRsp rsp = new SendGiftRsp(c, "");
        ServerState.GiftItem gift = state.gifts.get(req.iGiftId);
        ServerState.User from = c == OK ? user(req.tId) : null;
        ServerState.User to = state.users.get(req.lTid);
        ServerState.Room r = state.rooms.get(req.lRoomId);
        long price = gift == null ? 0 : (long) gift.money * Math.max(0, req.iGiftNum);
        if (c == OK && (gift == null || to == null || req.iGiftNum <= 0)) {
            c = NOT_FOUND;
            rsp.sReason = "礼物或用户不存在";
        } else if (c == OK && req.lRoomId != 0 && (r == null || !r.members.contains(from.uid) || !r.members.contains(to.uid))) {
            c = NOT_SAME_ROOM;
            rsp.sReason = "送礼双方不在同一房间";
        } else if (c == OK && from.balance < price) {
            c = NO_MONEY;
            rsp.sReason = "余额不足";
        }
        if (c == OK) {
            from.balance -= price;
            ServerState.GiftEvent g = new ServerState.GiftEvent();
            g.at = System.currentTimeMillis();
            g.from = from.uid;
            g.to = to.uid;
            g.gid = gift.gid;
            g.num = req.iGiftNum;
            g.amount = price;
            state.giftEvents.add(g);
            GiftNotify notify = new GiftNotify(from.roomInfo(), to.roomInfo(), gift.gid, req.iGiftNum, (int) price);
            if (r != null) {
                tube.pushToRoom(r, TubeServer.URI_GIFT, notify);
            } else {
                tube.pushToUser(to.uid, TubeServer.URI_GIFT, notify);
            }
        }
        rsp.eCode = c;
        return code(c, rsp);
    }

    private Result gameRand(GetGameSingleRandReq req) {
        ServerState.Room r = state.rooms.get(req.lRoomId);
        int c = r == null ? ROOM_GONE : !r.members.contains(req.lUid) ? CHAT_NOT_IN_ROOM : OK;
        if (c == OK) {
            int rand;
            switch (req.eType) {
                case GameType.SZ_CODE: rand = 1 + random.nextInt(6); break;       // a die
                case GameType.CMX_CODE: rand = random.nextInt(8); break;         // a mic order of eight
                case GameType.ZXHDMX_CODE: rand = random.nextInt(2); break;      // truth or dare
                case GameType.CQ_CODE: rand = random.nextInt(3); break;          // rock, paper, scissors
                default: rand = 0;
            }
            tube.pushToRoom(r, TubeServer.URI_GAME, new GameSingleRandNotify(req.eType, info(req.lUid), rand, req.iEmojiId));
        }
        return code(c, new GetGameSingleRandRsp(c));
    }

    // ---- helpers

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
