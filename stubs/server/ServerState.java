package server;

import com.dallevex.MaiMai.BannerInfo;
import com.dallevex.MaiMai.FoundElem;
import com.dallevex.MaiMai.FoundInfo;
import com.dallevex.MaiMai.RoomBigTypeInfo;
import com.dallevex.MaiMai.RoomElem;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.RoomTypeInfo;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.MaiMai.UsrPhoto;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The server replacement's memory: users, rooms, relations, photos, balances, gifts and their
 * history (the ranks), orders, uploads and reports, seeded from stubs/server/seed.json. Every
 * handler holds this object's lock while it reads or changes it.
 */
final class ServerState {

    // Room roles (RoomRole), seat and mic states (RoomSeatState, RoomMicState).
    static final int OWNER = 0, ADMIN = 1, WAITER = 2, USER = 9;
    static final int OPEN = 0, CLOSED = 1;
    static final int SEATS = 8;
    /** How long a kicked user waits before coming back. */
    static final long KICK_WAIT_MS = 5 * 60 * 1000L;

    static final class User {
        long uid;
        int mmid;
        String nick = "", sign = "", avatar = "", city = "", country = "", phone = "", language = "zh";
        int gender, birthday;
        long balance;
        long banUntil;
        String token = "";
        boolean registered;
        final List<UsrPhoto> photos = new ArrayList<>();
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> blacks = new LinkedHashSet<>();
        /** Fans in the order they came, with their running number. */
        final Map<Long, Integer> fans = new LinkedHashMap<>();
        int fanCounter;
        int newFanSeen;
        long lastMessageAt;

        UserInfo info() {
            UserInfo info = new UserInfo();
            info.lUid = uid;
            info.iMMId = mmid;
            info.sNick = nick;
            info.sSign = sign;
            info.sAvatar = MaiMaiServer.absolute(avatar);
            info.iGender = gender;
            info.iBirthday = birthday;
            info.sCity = city;
            info.sCountry = country;
            info.sPhone = phone;
            info.sLanguage = language;
            info.iBanTime = banSecondsLeft();
            return info;
        }

        RoomUserInfo roomInfo() {
            return new RoomUserInfo(uid, nick, MaiMaiServer.absolute(avatar), mmid);
        }

        int banSecondsLeft() {
            long left = banUntil - System.currentTimeMillis();
            return left > 0 ? (int) ((left + 999) / 1000) : 0;
        }
    }

    static final class Room {
        long id;
        long no;
        String name = "", cover = "", notice = "";
        int type;
        boolean locked;
        int password;
        long banUntil;
        long createdAt;
        int descTime;
        final Map<Long, Integer> pmsn = new HashMap<>();
        final Map<Long, Integer> mic = new HashMap<>();
        final int[] seatState = new int[SEATS];
        final int[] seatMic = new int[SEATS];
        final long[] seatUser = new long[SEATS];
        final Set<Long> members = new LinkedHashSet<>();
        final Map<Long, Long> kickedUntil = new HashMap<>();

        int role(long uid) {
            Integer role = pmsn.get(uid);
            return uid == id ? OWNER : role == null ? USER : role;
        }

        boolean canManage(long uid) {
            int role = role(uid);
            return role == OWNER || role == ADMIN;
        }

        int seatOf(long uid) {
            for (int i = 0; i < SEATS; i++) {
                if (seatUser[i] == uid) {
                    return i;
                }
            }
            return -1;
        }

        int banSecondsLeft() {
            long left = banUntil - System.currentTimeMillis();
            return left > 0 ? (int) ((left + 999) / 1000) : 0;
        }

        int kickSecondsLeft(long uid) {
            Long until = kickedUntil.get(uid);
            long left = until == null ? 0 : until - System.currentTimeMillis();
            return left > 0 ? (int) ((left + 999) / 1000) : 0;
        }
    }

    static final class GiftItem {
        int gid;
        String name;
        int money;
    }

    /** One gift sent: the ranks add these up. */
    static final class GiftEvent {
        long at;
        long from;
        long to;
        int gid;
        int num;
        long amount;
    }

    static final class Order {
        String id;
        long uid;
        long amount;
        int productId;
        String chId;
        String payMethod;
        String time;
    }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, RoomTypeInfo> roomTypes = new LinkedHashMap<>();
    final Map<Integer, RoomBigTypeInfo> bigTypes = new LinkedHashMap<>();
    final Map<Integer, GiftItem> gifts = new LinkedHashMap<>();
    final List<GiftEvent> giftEvents = new ArrayList<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<String, byte[]> objects = new HashMap<>();
    final Map<String, String> objectTypes = new HashMap<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final List<Object> reports = new ArrayList<>();
    final List<String> badWords = new ArrayList<>();
    final List<BannerInfo> banners = new ArrayList<>();
    final List<FoundInfo> founds = new ArrayList<>();
    final JsonObject seed;
    long nextMmid = 200000;

    ServerState(String seedText) {
        seed = new JsonParser().parse(seedText).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("roomTypes")) {
            JsonObject o = e.getAsJsonObject();
            RoomTypeInfo t = new RoomTypeInfo();
            t.eType = o.get("eType").getAsInt();
            t.sName = str(o, "sName");
            t.sNameShort = str(o, "sNameShort");
            t.sDesc = str(o, "sDesc");
            t.sVerb = str(o, "sVerb");
            t.iBigType = o.get("iBigType").getAsInt();
            t.sColor = str(o, "sColor");
            t.sLogo = str(o, "sLogo");
            t.sSqrUrl = str(o, "sSqrUrl");
            roomTypes.put(t.eType, t);
        }
        for (JsonElement e : seed.getAsJsonArray("bigTypes")) {
            JsonObject o = e.getAsJsonObject();
            RoomBigTypeInfo b = new RoomBigTypeInfo();
            b.iBigTypeId = o.get("iBigTypeId").getAsInt();
            b.sName = str(o, "sName");
            b.sColor = str(o, "sColor");
            b.vETypeIds = new ArrayList<>();
            for (JsonElement id : o.getAsJsonArray("vETypeIds")) {
                b.vETypeIds.add(id.getAsInt());
            }
            bigTypes.put(b.iBigTypeId, b);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.uid = o.get("uid").getAsLong();
            u.mmid = o.get("mmid").getAsInt();
            u.nick = str(o, "nick");
            u.sign = str(o, "sign");
            u.avatar = str(o, "avatar");
            u.gender = o.get("gender").getAsInt();
            u.birthday = o.get("birthday").getAsInt();
            u.city = str(o, "city");
            u.country = str(o, "country");
            u.balance = o.get("balance").getAsLong();
            u.registered = true;
            if (o.has("banSeconds")) {
                u.banUntil = now + o.get("banSeconds").getAsLong() * 1000;
            }
            int pos = 0;
            for (JsonElement p : o.getAsJsonArray("photos")) {
                u.photos.add(new UsrPhoto(pos++, p.getAsString(), (int) (now / 1000)));
            }
            for (JsonElement b : o.getAsJsonArray("blacks")) {
                u.blacks.add(b.getAsLong());
            }
            users.put(u.uid, u);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            for (JsonElement f : o.getAsJsonArray("follows")) {
                follow(users.get(o.get("uid").getAsLong()), f.getAsLong());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = newRoom(o.get("owner").getAsLong());
            r.no = o.get("no").getAsLong();
            r.name = str(o, "name");
            r.notice = str(o, "notice");
            r.cover = str(o, "cover");
            r.type = o.get("type").getAsInt();
            r.createdAt = now - o.get("ageMinutes").getAsLong() * 60000;
            if (o.has("password")) {
                r.locked = true;
                r.password = o.get("password").getAsInt();
            }
            if (o.has("banSeconds")) {
                r.banUntil = now + o.get("banSeconds").getAsLong() * 1000;
            }
            if (o.has("admins")) {
                for (JsonElement a : o.getAsJsonArray("admins")) {
                    r.pmsn.put(a.getAsLong(), ADMIN);
                }
            }
            if (o.has("closedSeats")) {
                for (JsonElement s : o.getAsJsonArray("closedSeats")) {
                    r.seatState[s.getAsInt()] = CLOSED;
                }
            }
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            JsonObject o = e.getAsJsonObject();
            GiftItem g = new GiftItem();
            g.gid = o.get("gid").getAsInt();
            g.name = str(o, "name");
            g.money = o.get("money").getAsInt();
            gifts.put(g.gid, g);
        }
        for (JsonElement e : seed.getAsJsonArray("giftHistory")) {
            JsonObject o = e.getAsJsonObject();
            GiftEvent g = new GiftEvent();
            g.from = o.get("from").getAsLong();
            g.to = o.get("to").getAsLong();
            g.gid = o.get("gid").getAsInt();
            g.num = o.get("num").getAsInt();
            g.amount = (long) gifts.get(g.gid).money * g.num;
            g.at = now - o.get("hoursAgo").getAsLong() * 3600_000L;
            giftEvents.add(g);
        }
        for (JsonElement e : seed.getAsJsonArray("badWords")) {
            badWords.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            banners.add(new BannerInfo(str(o, "sUrl"), str(o, "sToUrl")));
        }
        for (JsonElement e : seed.getAsJsonArray("founds")) {
            JsonObject o = e.getAsJsonObject();
            ArrayList<FoundElem> elems = new ArrayList<>();
            for (JsonElement f : o.getAsJsonArray("vList")) {
                JsonObject fo = f.getAsJsonObject();
                elems.add(new FoundElem(fo.get("eType").getAsInt(), str(fo, "sName"), str(fo, "sUrl")));
            }
            founds.add(new FoundInfo(str(o, "sTitle"), elems));
        }
    }

    static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    JsonArray seedArray(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject seedObject(String key) {
        return seed.getAsJsonObject(key);
    }

    Room newRoom(long owner) {
        Room r = new Room();
        r.id = owner;
        r.no = owner;
        r.createdAt = System.currentTimeMillis();
        User u = users.get(owner);
        if (u != null) {
            r.name = u.nick + "的房间";
            r.cover = u.avatar;
        }
        r.type = roomTypes.isEmpty() ? 0 : roomTypes.keySet().iterator().next();
        rooms.put(owner, r);
        return r;
    }

    /** A user that logs in for the first time gets an account with a new number. */
    User newUser(long uid, UserInfo given) {
        User u = new User();
        u.uid = uid;
        u.mmid = (int) nextMmid++;
        if (given != null) {
            u.nick = given.sNick == null ? "" : given.sNick;
            u.avatar = given.sAvatar == null ? "" : given.sAvatar;
            u.gender = given.iGender;
            u.birthday = given.iBirthday;
            u.sign = given.sSign == null ? "" : given.sSign;
        }
        if (u.nick.isEmpty()) {
            u.nick = "用户" + u.mmid;
        }
        users.put(uid, u);
        return u;
    }

    void follow(User fan, long target) {
        User t = users.get(target);
        if (fan == null || t == null || !fan.follows.add(target)) {
            return;
        }
        t.fans.put(fan.uid, ++t.fanCounter);
    }

    void unfollow(User fan, long target) {
        User t = users.get(target);
        if (fan != null && fan.follows.remove(target) && t != null) {
            t.fans.remove(fan.uid);
        }
    }

    boolean friends(long a, long b) {
        User ua = users.get(a), ub = users.get(b);
        return ua != null && ub != null && ua.follows.contains(b) && ub.follows.contains(a);
    }

    /** The room a user is in (subscribed to), or null. */
    Room roomOf(long uid) {
        for (Room r : rooms.values()) {
            if (r.members.contains(uid)) {
                return r;
            }
        }
        return null;
    }

    /** The first sensitive word in the text, or null. */
    String illWord(String text) {
        if (text == null) {
            return null;
        }
        String lower = text.toLowerCase();
        for (String w : badWords) {
            if (lower.contains(w.toLowerCase())) {
                return w;
            }
        }
        return null;
    }

    RoomInfo roomInfo(Room r) {
        RoomInfo info = new RoomInfo();
        info.lUid = r.id;
        info.lNo = r.no;
        info.sName = r.name;
        info.sCoverUrl = r.cover;
        info.sNotice = r.notice;
        info.eType = r.type;
        info.bLocked = r.locked;
        info.mPermissions = new HashMap<>(r.pmsn);
        info.mPermissions.put(r.id, OWNER);
        info.mUserMICStates = new HashMap<>(r.mic);
        info.mSeatInfos = new HashMap<>();
        info.mSeatUserInfos = new HashMap<>();
        for (int i = 0; i < SEATS; i++) {
            info.mSeatInfos.put(i, new RoomSeatInfo(i, r.seatMic[i], r.seatState[i]));
            User u = users.get(r.seatUser[i]);
            if (u != null) {
                info.mSeatUserInfos.put(i, u.roomInfo());
            }
        }
        User owner = users.get(r.id);
        info.tOwnerInfo = owner == null ? new RoomUserInfo(r.id, "", "", 0) : owner.roomInfo();
        info.bOwnerIn = r.members.contains(r.id);
        info.iUsrNum = r.members.size();
        info.mPmsnMaxNum = new HashMap<>();
        info.mPmsnMaxNum.put(ADMIN, 5);
        info.mPmsnMaxNum.put(WAITER, 10);
        info.iDescTime = r.descTime;
        return info;
    }

    RoomElem roomElem(Room r) {
        RoomElem e = new RoomElem();
        e.lRoomId = r.id;
        e.sName = r.name;
        e.sUrl = r.cover;
        e.eType = r.type;
        e.iUsrNum = r.members.size();
        e.iStartTime = (int) (r.createdAt / 1000);
        RoomTypeInfo t = roomTypes.get(r.type);
        e.sTypeName = t == null ? "" : t.sName;
        e.sVerb = t == null ? "" : t.sVerb;
        e.bRec = false;
        User owner = users.get(r.id);
        e.sOwnerName = owner == null ? "" : owner.nick;
        return e;
    }

    /** Sum of gift amounts per sender (rich) or per receiver (charm) since the given time. */
    TreeMap<Long, Long> giftTotals(boolean bySender, long since) {
        TreeMap<Long, Long> totals = new TreeMap<>();
        for (GiftEvent g : giftEvents) {
            if (g.at >= since) {
                totals.merge(bySender ? g.from : g.to, g.amount, Long::sum);
            }
        }
        return totals;
    }
}
