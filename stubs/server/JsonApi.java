package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The JSON API of the server replacement (ranking, recharge, orders, wallet, gift config, URL map,
 * room types, client and operation reports). A request body is {sign, pub, data}; every answer is
 * {code, message, data}, code 0 on success.
 */
final class JsonApi {
    static final int OK = 0, BAD_REQUEST = 400, NOT_FOUND = 404;

    private final ServerState state;
    private final Gson gson = new Gson();

    JsonApi(ServerState state) {
        this.state = state;
    }

    /** The answer's JSON for a path, or null when no call has that path. */
    String handle(String path, String body) {
        JsonObject request;
        try {
            JsonElement parsed = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body);
            request = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return answer(BAD_REQUEST, "body is not JSON", null);
        }
        JsonObject data = request.has("data") && request.get("data").isJsonObject() ? request.getAsJsonObject("data") : new JsonObject();
        String p = path.replaceAll("/v[^/]*$", "");
        synchronized (state) {
            switch (p) {
                case "/stat/getRanking": return rankTypes();
                case "/stat/getRichRanking": return rankList(true, data);
                case "/stat/getAttRanking": return rankList(false, data);
                case "/pay/recharge/listAll": return recharges();
                case "/support/gift/getGiftConfig": return giftConfig();
                case "/wallet/wallet/acquire": return wallet(data);
                case "/pay/pay/order": return createOrder(data);
                case "/pay/pay/acquire": return acquireOrder(data);
                case "/support/url/mapper": return urlMapper();
                case "/support/rtype/all": return roomTypes();
                case "/chnl/report/clientInfo": return report("clientInfo", data);
                case "/support/config": return answer(OK, "", state.seedObject("commonConfig"));
                case "/chnl/appOper/add": return report("appOper", data);
                case "/support/rtype/suggest": return suggest(data);
                default: return null;
            }
        }
    }

    private String answer(int code, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        out.put("data", data);
        return gson.toJson(out);
    }

    // ---- ranks: sums of the gifts sent (rich) or received (charm) in the period

    private static long periodStart(String type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if ("2".equals(type)) {
            c.add(Calendar.DAY_OF_MONTH, -6); // the last seven days
        }
        return c.getTimeInMillis();
    }

    private List<Map<String, Object>> ranking(boolean rich, long since, int limit) {
        TreeMap<Long, Long> totals = state.giftTotals(rich, since);
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(totals.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Long, Long> e : entries) {
            ServerState.User u = state.users.get(e.getKey());
            if (u == null || rows.size() >= limit) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("order", rows.size() + 1);
            row.put("lUid", u.uid);
            row.put("nick", u.nick);
            row.put("sUrl", MaiMaiServer.absolute(u.avatar));
            row.put("money", e.getValue());
            rows.add(row);
        }
        return rows;
    }

    private String rankTypes() {
        Map<String, Object> out = new LinkedHashMap<>();
        long week = periodStart("2");
        out.put("richList", ranking(true, week, 3));
        out.put("attractionList", ranking(false, week, 3));
        out.put("version", (long) state.giftEvents.size());
        return answer(OK, "", out);
    }

    private String rankList(boolean rich, JsonObject data) {
        String type = data.has("type") && !data.get("type").isJsonNull() ? data.get("type").getAsString() : "";
        if (!"1".equals(type) && !"2".equals(type)) {
            return answer(BAD_REQUEST, "unknown rank type " + type, null);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("dataList", ranking(rich, periodStart(type), 50));
        return answer(OK, "", out);
    }

    // ---- money

    private String recharges() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rechargeProductList", state.seedArray("recharges"));
        return answer(OK, "", out);
    }

    private String wallet(JsonObject data) {
        ServerState.User u = data.has("userId") ? state.users.get(data.get("userId").getAsLong()) : null;
        if (u == null) {
            return answer(NOT_FOUND, "no such user", null);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("amount", u.balance);
        return answer(OK, "", out);
    }

    private String createOrder(JsonObject data) {
        JsonObject po = data.has("payOrder") ? data.getAsJsonObject("payOrder") : null;
        ServerState.User u = po == null || !po.has("userId") ? null : state.users.get(po.get("userId").getAsLong());
        if (u == null) {
            return answer(NOT_FOUND, "no such user", null);
        }
        int productId = po.has("prodId") ? po.get("prodId").getAsInt() : 0;
        boolean known = false;
        for (JsonElement e : state.seedArray("recharges")) {
            known |= e.getAsJsonObject().get("productId").getAsInt() == productId;
        }
        if (!known) {
            return answer(BAD_REQUEST, "no such product " + productId, null);
        }
        ServerState.Order o = new ServerState.Order();
        o.id = "o" + (state.orders.size() + 1) + "-" + u.uid;
        o.uid = u.uid;
        o.amount = po.has("amount") ? po.get("amount").getAsLong() : 0;
        o.productId = productId;
        o.chId = po.has("chId") ? po.get("chId").getAsString() : "";
        o.payMethod = po.has("payMethod") ? po.get("payMethod").getAsString() : "";
        o.time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        state.orders.put(o.id, o);
        return answer(OK, "", order(o));
    }

    /** Nothing pays here: an order stays "-1" (result unknown). */
    private Map<String, Object> order(ServerState.Order o) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("appId", "keke");
        out.put("statusCode", "-1");
        out.put("statusMsg", "unpaid");
        out.put("appOrderId", o.id);
        out.put("appOrderTime", o.time);
        out.put("payUrl", MaiMaiServer.absolute("/pay/h5/" + o.id));
        out.put("payMethod", o.payMethod);
        out.put("chId", o.chId);
        out.put("prodId", String.valueOf(o.productId));
        return out;
    }

    private String acquireOrder(JsonObject data) {
        ServerState.Order o = data.has("appOrderId") ? state.orders.get(data.get("appOrderId").getAsString()) : null;
        return o == null ? answer(NOT_FOUND, "no such order", null) : answer(OK, "", order(o));
    }

    // ---- config

    private String giftConfig() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("version", String.valueOf(state.gifts.size()));
        List<Map<String, Object>> gifts = new ArrayList<>();
        for (ServerState.GiftItem g : state.gifts.values()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("gid", g.gid);
            m.put("money", g.money);
            String picture = MaiMaiServer.absolute("/res/gift/" + g.gid + ".png");
            m.put("gUrl", picture);
            m.put("bUrl", picture);
            m.put("dUrl", picture);
            m.put("tUrl", MaiMaiServer.absolute("/oss/res/gift/" + g.gid + "/t.png"));
            gifts.add(m);
        }
        out.put("giftList", gifts);
        out.put("grade", state.seedArray("grades"));
        List<Map<String, Object>> nums = new ArrayList<>();
        for (JsonElement e : state.seedArray("nums")) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("number", e.getAsInt());
            m.put("numName", String.valueOf(e.getAsInt()));
            Map<String, String> pics = new LinkedHashMap<>();
            for (JsonElement g : state.seedArray("grades")) {
                String name = g.getAsJsonObject().get("urlName").getAsString();
                pics.put(name, MaiMaiServer.absolute("/res/num/" + name + "/" + e.getAsInt() + ".png"));
            }
            m.put("numPicVer", pics);
            nums.add(m);
        }
        out.put("numList", nums);
        return answer(OK, "", out);
    }

    private String urlMapper() {
        String base = MaiMaiServer.absolute("/");
        String wup = MaiMaiServer.absolute("/wup");
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"support", "stat", "pay", "wallet", "chnl"}) {
            out.put(k, base);
        }
        for (String k : new String[]{"room_list", "search_list", "user_info", "user_rela", "manage_supp", "room_info",
                "room_permission", "room_seat", "room_opt"}) {
            out.put(k, wup);
        }
        out.put("wss_tube", MaiMaiServer.tubeUrl());
        return answer(OK, "", out);
    }

    private String roomTypes() {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("types", new ArrayList<>(state.roomTypes.values()));
        return answer(OK, "", out);
    }

    private String suggest(JsonObject data) {
        String word = data.has("word") ? data.get("word").getAsString().trim() : "";
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("match", "");
        out.put("type", 0);
        if (!word.isEmpty()) {
            for (com.dallevex.MaiMai.RoomTypeInfo t : state.roomTypes.values()) {
                if (t.sName.contains(word) || word.contains(t.sName) || (!t.sNameShort.isEmpty() && word.contains(t.sNameShort))) {
                    out.put("match", t.sName);
                    out.put("type", t.eType);
                    break;
                }
            }
        }
        return answer(OK, "", out);
    }

    private String report(String kind, JsonObject data) {
        if (data.size() == 0) {
            return answer(BAD_REQUEST, "empty report", null);
        }
        data.addProperty("kind", kind);
        state.reports.add(data);
        return "clientInfo".equals(kind) ? answer(OK, "", "ok") : answer(OK, "", data);
    }
}
