// Stand-in backend, part of stubs/server: the endpoints of the start and the main tabs (home, choose
// lesson, favourable, mine, join, spread center).
package com.landarex.education.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static com.landarex.education.stub.StubServer.objects;
import static com.landarex.education.stub.StubServer.str;

class StartApi {

    static void register(StubServer s) {
        s.api("/banner/get", r -> list(where(s.table("banners"), "position", r.param("position"))));
        s.api("/partner/type/list", r -> list(where(s.table("partnerTypes"), "category", r.param("category"))));
        s.api("/partner/list", r -> r.param("page").isEmpty() ? list(partners(s, r)) : s.paged(partners(s, r), r));
        s.api("/partner/offline/list", r -> {
            MoreApi.rememberLocation(s, r);
            return s.paged(offlinePartners(s, r), r);
        });
        s.api("/coupon/list", r -> s.paged(coupons(s, r), r));
        s.api("/coupon/receive", r -> receiveCoupon(s, r));
        s.api("/notice/list", r -> r.param("page").isEmpty() ? list(newestFirst(s.table("notices"), "updateTime")) : s.paged(newestFirst(s.table("notices"), "updateTime"), r));
        s.api("/goods/get", r -> {
            return s.need("goods", "goodsId", r.need("goodsId", "商品不存在"), "商品不存在");
        });
        s.api("/post/list", r -> s.paged(posts(s, r), r));
        s.api("/user/info", r -> profile(r.login()));
        s.api("/user/info/ext", r -> {
            JsonObject user = r.login();
            JsonObject out = new JsonObject();
            out.addProperty("headImageUrl", str(user, "headImageUrl"));
            out.addProperty("mobile", str(user, "mobile"));
            out.addProperty("commentCnt", String.valueOf(where(s.table("comments"), "userId", str(user, "userId")).size()));
            return out;
        });
        s.api("/account/info", r -> accountInfo(s, r.login()));
        s.api("/app/version/getLatest", r -> {
            JsonObject latest = s.data.getAsJsonObject("appVersion");
            JsonObject out = new JsonObject();
            boolean older = compareVersions(r.param("version"), str(latest, "version")) < 0;
            out.addProperty("needUpgrade", older);
            out.addProperty("forced", older && compareVersions(r.param("version"), str(latest, "minVersion")) < 0);
            out.addProperty("downloadUrl", str(latest, "downloadUrl"));
            out.addProperty("description", str(latest, "description"));
            return out;
        });
    }

    /** A table's rows, newest first by the time they carry. */
    static List<JsonObject> newestFirst(JsonArray table, String time) {
        List<JsonObject> rows = objects(table);
        rows.sort((a, b) -> str(b, time).compareTo(str(a, time)));
        return rows;
    }

    static JsonObject list(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject out = new JsonObject();
        out.add("list", array);
        return out;
    }

    static List<JsonObject> where(JsonArray table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(table)) {
            if (str(o, key).equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    /** "-1" (or nothing) matches every value. */
    static boolean matches(String filter, String value) {
        return filter.isEmpty() || filter.equals("-1") || filter.equals(value);
    }

    static boolean hasUserRow(StubServer s, String table, JsonObject user, String key, String value) {
        if (user == null) {
            return false;
        }
        for (JsonObject o : objects(s.table(table))) {
            if (str(o, "userId").equals(str(user, "userId")) && str(o, key).equals(value)) {
                return true;
            }
        }
        return false;
    }

    static List<JsonObject> partners(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        // Public lists (isNeedWithUserKey=no) carry the userId without the user's key: its flags are shown.
        JsonObject viewer = r.user != null ? r.user : s.find("users", "userId", r.param("userId"));
        for (JsonObject p : objects(s.table("partners"))) {
            if (matches(r.param("category"), str(p, "category")) && matches(r.param("partnerType"), str(p, "partnerType"))
                    && str(p, "partnerName").contains(r.param("keyword"))
                    && r.param("parentPartnerId").equals(str(p, "parentPartnerId"))) {
                JsonObject row = p.deepCopy();
                row.addProperty("collectFlag", hasUserRow(s, "collects", viewer, "partnerId", str(p, "partnerId")));
                row.addProperty("pkFlag", hasUserRow(s, "pks", viewer, "partnerId", str(p, "partnerId")));
                row.addProperty("commentCnt", DetailsApi.commentCnt(s, str(p, "partnerId")));
                // A partner's lessons (partners whose parentPartnerId is its id), the first three.
                JsonArray subList = new JsonArray();
                for (JsonObject sub : where(s.table("partners"), "parentPartnerId", str(p, "partnerId"))) {
                    if (subList.size() < 3) {
                        subList.add(sub);
                    }
                }
                row.add("subList", subList);
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Offline partners of a type, with their distance in metres from the location sent, nearest first
     * (sort "1": best rated first).
     */
    static List<JsonObject> offlinePartners(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        double lat = parse(r.param("locationLat")), lng = parse(r.param("locationLng"));
        for (JsonObject p : objects(s.table("offlinePartners"))) {
            if (matches(r.param("partnerType"), str(p, "partnerType")) && str(p, "partnerName").contains(r.param("keyword"))) {
                JsonObject row = p.deepCopy();
                if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
                    row.addProperty("distance", BigDecimal.valueOf(metres(lat, lng, p.get("lat").getAsDouble(), p.get("lng").getAsDouble())));
                }
                out.add(row);
            }
        }
        if (!Double.isNaN(lat) && !Double.isNaN(lng)) {
            out.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
        }
        if (r.param("sort").equals("1")) {
            // Best rated first (distance order kept among equals).
            out.sort(Comparator.comparingInt((JsonObject o) -> o.get("starLevel").getAsInt()).reversed());
        }
        return out;
    }

    static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static long metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** A coupon is "0" available while it has stock, else "1" sold out. */
    static List<JsonObject> coupons(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : objects(s.table("coupons"))) {
            if (matches(r.param("couponType"), str(c, "couponType"))) {
                JsonObject row = c.deepCopy();
                row.addProperty("status", c.get("stock").getAsInt() > 0 ? "0" : "1");
                out.add(row);
            }
        }
        return out;
    }

    static Object receiveCoupon(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject coupon = s.need("coupons", "id", r.need("id", "优惠券不存在"), "优惠券不存在");
        if (hasUserRow(s, "couponReceives", user, "couponId", str(coupon, "id"))) {
            throw new Fail("您已领取过该优惠券");
        }
        if (coupon.get("stock").getAsInt() <= 0) {
            throw new Fail("来晚一步,优惠券已抢光");
        }
        coupon.addProperty("stock", coupon.get("stock").getAsInt() - 1);
        JsonObject row = new JsonObject();
        row.addProperty("id", s.newId());
        row.addProperty("userId", str(user, "userId"));
        row.addProperty("couponId", str(coupon, "id"));
        row.addProperty("status", "0");
        s.table("couponReceives").add(row);
        return row;
    }

    static List<JsonObject> posts(StubServer s, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : objects(s.table("posts"))) {
            if (matches(r.param("classify"), str(p, "classify")) && str(p, "title").contains(r.param("keyword"))) {
                JsonObject row = p.deepCopy();
                row.addProperty("collectFlag", hasUserRow(s, "postCollects", r.user, "postId", str(p, "id")));
                out.add(row);
            }
        }
        return out;
    }

    /** The user's record without its secrets. */
    static JsonObject profile(JsonObject user) {
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.remove("userKey");
        return out;
    }

    /** The wallet header: balance, card and invitees of the user. */
    static JsonObject accountInfo(StubServer s, JsonObject user) {
        JsonObject out = new JsonObject();
        String userId = str(user, "userId");
        JsonObject card = s.find("cards", "userId", userId);
        out.addProperty("userId", userId);
        out.addProperty("userName", str(user, "userName"));
        out.addProperty("headImageUrl", str(user, "headImageUrl"));
        out.addProperty("bankName", card == null ? "" : str(card, "bankName"));
        out.addProperty("bankCard", card == null ? "" : str(card, "bankCard"));
        out.addProperty("bankCode", card == null ? "" : str(card, "bankCode"));
        out.addProperty("inviterCnt", String.valueOf(where(s.table("users"), "parentId", userId).size()));
        BigDecimal balance = user.has("balance") ? user.get("balance").getAsBigDecimal() : new BigDecimal("0.00");
        BigDecimal frozen = user.has("frozen") ? user.get("frozen").getAsBigDecimal() : new BigDecimal("0.00");
        out.addProperty("balAmt", balance.add(frozen).toPlainString());
        out.addProperty("avaAmt", balance.toPlainString());
        out.addProperty("frezAmt", frozen.toPlainString());
        return out;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? (int) Math.max(0, parse(x[i])) : 0, q = i < y.length ? (int) Math.max(0, parse(y[i])) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
