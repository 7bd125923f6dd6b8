package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The web pages of the server replacement that the app opens in its browser screens: the income
 * page (GET /h5/income?data=..., the signed request of the wallet, Base64), the recharge rules
 * (GET /h5/rules) and an order's pay page (GET /pay/h5/{order}), each plain HTML computed from the
 * state: gifts received, the seed's recharge products, the order (which nothing pays here).
 */
final class WebPages {
    private final ServerState state;

    WebPages(ServerState state) {
        this.state = state;
    }

    /** The page's HTML for a path, or null when no page has that path (or its user or order). */
    String handle(String path, String query) {
        synchronized (state) {
            if (path.equals("/h5/income")) {
                return income(query);
            } else if (path.equals("/h5/rules")) {
                return rules();
            } else if (path.startsWith("/pay/h5/")) {
                return pay(path.substring("/pay/h5/".length()));
            }
            return null;
        }
    }

    /** What the user has received in gifts, from the user named by the request's userId. */
    private String income(String query) {
        String data = query == null ? "" : query.replaceAll("^(.*&)?data=([^&]*).*$", "$2");
        ServerState.User u;
        try {
            JsonObject request = new JsonParser().parse(new String(Base64.getMimeDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
            u = state.users.get(request.getAsJsonObject("data").get("userId").getAsLong());
        } catch (RuntimeException e) {
            return null;
        }
        if (u == null) {
            return null;
        }
        long total = 0;
        int gifts = 0;
        for (ServerState.GiftEvent g : state.giftEvents) {
            if (g.to == u.uid) {
                total += g.amount;
                gifts += g.num;
            }
        }
        return page("我的收益", "<p>" + escape(u.nick) + "</p><p>收到礼物 " + gifts + " 个</p><p>收益 " + total + " 麦豆</p>");
    }

    private String rules() {
        StringBuilder body = new StringBuilder("<ul>");
        for (JsonElement e : state.seedArray("recharges")) {
            JsonObject o = e.getAsJsonObject();
            body.append("<li>¥").append(BigDecimal.valueOf(o.get("cost").getAsLong(), 2).stripTrailingZeros().toPlainString())
                    .append(" = ").append(o.get("currency").getAsLong()).append(" 麦豆</li>");
        }
        return page("充值规则", body.append("</ul>").toString());
    }

    private String pay(String orderId) {
        ServerState.Order o = state.orders.get(orderId);
        if (o == null) {
            return null;
        }
        return page("支付订单", "<p>订单 " + escape(o.id) + "</p><p>商品 " + o.productId + "</p><p>金额 ¥"
                + BigDecimal.valueOf(o.amount, 2).stripTrailingZeros().toPlainString() + "</p><p>未支付</p>");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
