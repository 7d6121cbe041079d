// Stand-in backend, part of stubs/server: the endpoints of the [details] screens (partner and merchant
// details, comments, the PK list, sign-up and booking orders).
package com.landarex.education.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landarex.education.AppConfig;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import static com.landarex.education.stub.StartApi.hasUserRow;
import static com.landarex.education.stub.StartApi.list;
import static com.landarex.education.stub.StubServer.objects;
import static com.landarex.education.stub.StubServer.str;

class DetailsApi {

    /** At most this many partners in a user's PK list (the comparison table has 11 columns). */
    static final int PK_LIMIT = 10;

    static void register(StubServer s) {
        s.api("/partner/info", r -> partnerInfo(s, onlinePartner(s, r.need("partnerId", "机构不存在")), viewer(s, r)));
        s.api("/partner/info/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.param("partnerIds").split(",")) {
                JsonObject p = s.find("partners", "partnerId", id.trim());
                if (p != null) {
                    out.add(partnerInfo(s, p, viewer(s, r)));
                }
            }
            return list(out);
        });
        s.api("/commission/get", r -> {
            JsonObject details = s.find("partnerDetails", "partnerId", onlinePartner(s, r.need("partnerId", "机构不存在")).get("partnerId").getAsString());
            return details != null && details.has("commission") ? details.get("commission") : new JsonObject();
        });
        s.api("/partner/offline/info", r -> offlineInfo(s, r));
        s.api("/topic/comment/list", r -> commentList(s, r));
        s.api("/topic/comment/add", r -> addComment(s, r));
        // /partner/collect and /partner/pk/add are [browse]'s too (same general form, rows {userId, partnerId}
        // in "collects" and "pks" as StartApi.partners reads them): one copy is kept when merging.
        s.api("/partner/collect", r -> {
            JsonObject user = r.login();
            String partnerId = anyPartner(s, r.need("partnerId", "机构不存在"));
            String status = r.param("collectStatus");
            if (status.equals("0")) {
                if (!hasUserRow(s, "collects", user, "partnerId", partnerId)) {
                    s.table("collects").add(userRow(s, user, partnerId));
                }
            } else if (status.equals("1")) {
                removeUserRows(s, "collects", user, partnerId);
            } else {
                throw new Fail("参数错误");
            }
            return new JsonObject();
        });
        s.api("/partner/pk/add", r -> {
            JsonObject user = r.login();
            String partnerId = onlinePartner(s, r.need("partnerId", "产品不存在")).get("partnerId").getAsString();
            if (hasUserRow(s, "pks", user, "partnerId", partnerId)) {
                throw new Fail("该产品已在PK列表中");
            }
            if (pkRows(s, user).size() >= PK_LIMIT) {
                throw new Fail("PK列表最多添加" + PK_LIMIT + "项产品");
            }
            s.table("pks").add(userRow(s, user, partnerId));
            return new JsonObject();
        });
        s.api("/partner/pk/list", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject pk : pkRows(s, r.login())) {
                JsonObject p = s.find("partners", "partnerId", str(pk, "partnerId"));
                if (p != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("partnerId", str(p, "partnerId"));
                    row.addProperty("partnerName", str(p, "partnerName"));
                    row.addProperty("logoUrl", str(p, "logoUrl"));
                    rows.add(row);
                }
            }
            JsonObject out = s.paged(rows, r);
            out.addProperty("totalRecords", String.valueOf(rows.size()));
            return out;
        });
        s.api("/partner/pk/remove", r -> {
            JsonObject user = r.login();
            int removed = 0;
            for (String id : r.need("partnerId", "请选择要删除的产品").split(",")) {
                removed += removeUserRows(s, "pks", user, id.trim());
            }
            if (removed == 0) {
                throw new Fail("该产品不在PK列表中");
            }
            return new JsonObject();
        });
        // [browse] writes the sign-up form too; this one also takes the booking form (one copy is kept).
        s.api("/order/create", r -> createOrder(s, r));
        s.page("/order/confirm", r -> {
            JsonObject order = s.find("orders", "id", r.param("orderId"));
            if (order == null) {
                throw new Fail("订单不存在");
            }
            String who = str(order, "customerName").isEmpty() ? ""
                    : "<p>预约人:" + str(order, "customerName") + " " + str(order, "customerMobile") + "</p>";
            return StubServer.html("报名确认", "<p>" + str(order, "partnerName") + "</p>" + who
                    + "<p>订单号:" + str(order, "id") + "</p><p>下单时间:" + str(order, "createTime")
                    + "</p><p>状态:已提交,等待机构联系</p>");
        });
        // Minimal stand-ins of [account]'s captcha, SMS code and image upload, kept here until that area's
        // versions are merged (same tables: "captchas" {captchaId, code}, "vcodes" {key: mobile/sendType, code}).
        s.image("/captcha/captcha", r -> {
            if (s.find("captchas", "captchaId", r.param("captchaId")) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("captchaId", r.param("captchaId"));
                row.addProperty("code", String.format("%04d", new Random().nextInt(10000)));
                s.table("captchas").add(row);
            }
            return Png.solid(96, 42, 0xf0f0f0);
        });
        s.api("/vcode/send", r -> {
            String mobile = r.need("mobile", "请填写手机号");
            JsonObject captcha = s.find("captchas", "captchaId", r.param("captchaId"));
            if (captcha != null) {
                s.table("captchas").remove(captcha);
            }
            if (captcha == null || !str(captcha, "code").equalsIgnoreCase(r.param("captcha").trim())) {
                throw new Fail("图形验证码错误");
            }
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("请填写正确的手机号");
            }
            JsonObject row = s.find("vcodes", "key", mobile + "/" + r.need("sendType", "发送类型错误"));
            if (row == null) {
                row = new JsonObject();
                row.addProperty("key", mobile + "/" + r.param("sendType"));
                s.table("vcodes").add(row);
            }
            row.addProperty("code", String.format("%06d", new Random().nextInt(1000000)));
            return new JsonObject();
        });
        s.api("/image/upload", r -> {
            JsonObject user = r.login();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw new Fail("请选择图片");
            }
            JsonObject out = new JsonObject();
            out.addProperty("imageUrl", s.putFile("upload_" + str(user, "userId") + "_" + s.newId() + ".png", file));
            return out;
        });
    }

    /** The user a public request names (sent with userId but without the user's key): for per-user flags only. */
    static JsonObject viewer(StubServer s, Req r) {
        return r.user != null ? r.user : s.find("users", "userId", r.param("userId"));
    }

    static JsonObject onlinePartner(StubServer s, String partnerId) throws Fail {
        JsonObject p = s.find("partners", "partnerId", partnerId);
        if (p == null) {
            throw new Fail("机构不存在");
        }
        return p;
    }

    /** The id of an online or offline partner. */
    static String anyPartner(StubServer s, String partnerId) throws Fail {
        if (s.find("partners", "partnerId", partnerId) == null && s.find("offlinePartners", "partnerId", partnerId) == null) {
            throw new Fail("机构不存在");
        }
        return partnerId;
    }

    /** A partner with its facts, pictures and the viewer's collect flag. */
    static JsonObject partnerInfo(StubServer s, JsonObject p, JsonObject viewer) {
        JsonObject out = p.deepCopy();
        JsonObject details = s.find("partnerDetails", "partnerId", str(p, "partnerId"));
        if (details != null) {
            for (String key : details.keySet()) {
                if (!key.equals("commission")) {
                    out.add(key, details.get(key).deepCopy());
                }
            }
        }
        if (!out.has("picList")) {
            out.add("picList", new JsonArray());
        }
        out.addProperty("collectFlag", hasUserRow(s, "collects", viewer, "partnerId", str(p, "partnerId")));
        return out;
    }

    static JsonObject offlineInfo(StubServer s, Req r) throws Fail {
        JsonObject p = s.find("offlinePartners", "partnerId", r.need("partnerId", "商家不存在"));
        if (p == null) {
            throw new Fail("商家不存在");
        }
        JsonObject out = new JsonObject();
        out.addProperty("partnerId", str(p, "partnerId"));
        out.addProperty("partnerName", str(p, "partnerName"));
        out.addProperty("starLevel", str(p, "starLevel"));
        JsonArray pics = new JsonArray();
        for (int k = 1; k <= 3; k++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", AppConfig.HOST + "/files/img/offline_" + str(p, "partnerId") + "_" + k + ".png");
            pics.add(pic);
        }
        out.add("picList", pics);
        out.addProperty("address", str(p, "address"));
        out.addProperty("phone", str(p, "tel"));
        out.addProperty("serviceTime", str(p, "openTime"));
        out.addProperty("collectFlag", hasUserRow(s, "collects", viewer(s, r), "partnerId", str(p, "partnerId")));
        out.add("lat", p.get("lat"));
        out.add("lng", p.get("lng"));
        out.addProperty("shareTitle", str(p, "shareTitle"));
        out.addProperty("shareDesc", str(p, "shareDesc"));
        out.addProperty("shareImageUrl", str(p, "shareImageUrl"));
        return out;
    }

    /** The topic of a partner (topicType 1, topicName = partnerId), made on first use. */
    static JsonObject topic(StubServer s, String type, String name) throws Fail {
        for (JsonObject t : objects(s.table("topics"))) {
            if (str(t, "topicType").equals(type) && str(t, "topicName").equals(name)) {
                return t;
            }
        }
        if (!type.equals("1")) {
            throw new Fail("话题不存在");
        }
        anyPartner(s, name);
        JsonObject t = new JsonObject();
        t.addProperty("topicId", s.newId());
        t.addProperty("topicType", type);
        t.addProperty("topicName", name);
        s.table("topics").add(t);
        return t;
    }

    /** Top-level comments of a topic (topParentId -1), or the replies of one comment; newest first. */
    static JsonObject commentList(StubServer s, Req r) throws Fail {
        JsonObject topic = topic(s, r.param("topicType").isEmpty() ? "1" : r.param("topicType"), r.need("topicName", "话题不存在"));
        String top = r.param("topParentId").isEmpty() ? "-1" : r.param("topParentId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : objects(s.table("comments"))) {
            if (inTopic(c, topic) && str(c, "topParentId").equals(top)) {
                rows.add(0, commentRow(s, c));
            }
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonObject out = s.paged(rows, r);
        out.addProperty("topicId", str(topic, "topicId"));
        return out;
    }

    static boolean inTopic(JsonObject c, JsonObject topic) {
        return str(c, "topicType").equals(str(topic, "topicType")) && str(c, "topicName").equals(str(topic, "topicName"));
    }

    static JsonObject commentRow(StubServer s, JsonObject c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "userName", "userHeadImage", "content", "createTime", "starLevel", "picUrl"}) {
            row.addProperty(key, str(c, key));
        }
        int replies = 0;
        for (JsonObject o : objects(s.table("comments"))) {
            if (str(o, "topParentId").equals(str(c, "id"))) {
                replies++;
            }
        }
        row.addProperty("subCommentCnt", String.valueOf(replies));
        JsonObject parent = str(c, "commentId").isEmpty() ? null : s.find("comments", "id", str(c, "commentId"));
        row.addProperty("parentUserName", parent == null ? "" : str(parent, "userName"));
        return row;
    }

    /** A comment on a topic, or a reply to a comment (its thread is the comment's top-level one). */
    static Object addComment(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject topic = s.find("topics", "topicId", r.need("topicId", "话题不存在"));
        if (topic == null) {
            throw new Fail("话题不存在");
        }
        String content = r.need("content", "内容不能为空");
        int star = r.intParam("starLevel", 5);
        if (star < 1 || star > 5) {
            throw new Fail("评分须为1-5星");
        }
        String top = "-1";
        if (!r.param("commentId").isEmpty()) {
            JsonObject target = s.find("comments", "id", r.param("commentId"));
            if (target == null || !inTopic(target, topic)) {
                throw new Fail("评论不存在");
            }
            top = str(target, "topParentId").equals("-1") ? str(target, "id") : str(target, "topParentId");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", s.newId());
        c.addProperty("topicType", str(topic, "topicType"));
        c.addProperty("topicName", str(topic, "topicName"));
        c.addProperty("userId", str(user, "userId"));
        c.addProperty("userName", str(user, "userName").isEmpty() ? str(user, "mobile") : str(user, "userName"));
        c.addProperty("userHeadImage", str(user, "headImageUrl"));
        c.addProperty("content", content);
        c.addProperty("starLevel", String.valueOf(star));
        c.addProperty("picUrl", r.param("picUrl"));
        c.addProperty("commentId", r.param("commentId"));
        c.addProperty("topParentId", top);
        c.addProperty("createTime", now());
        s.table("comments").add(c);
        return new JsonObject();
    }

    /**
     * Signs the user up for a partner or lesson (partnerId alone), or books a visit to a merchant for
     * oneself or for another person (isSelf, customerName, customerMobile, and for another person the
     * SMS code sent to that number). The order starts submitted ("0"); the answer is its page.
     */
    static Object createOrder(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        String partnerId = r.need("partnerId", "机构不存在");
        JsonObject partner = s.find("partners", "partnerId", partnerId);
        String category = partner == null ? "2" : str(partner, "category").isEmpty() ? "0" : str(partner, "category");
        if (partner == null) {
            partner = s.find("offlinePartners", "partnerId", partnerId);
        }
        if (partner == null) {
            throw new Fail("机构不存在");
        }
        String name = "", mobile = str(user, "mobile");
        if (!r.param("isSelf").isEmpty()) {
            name = r.need("customerName", "请填写姓名");
            mobile = r.need("customerMobile", "请填写手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号");
            }
            if (r.param("isSelf").equals("false")) {
                // the code [account]'s /vcode/send sent to that phone for a booking (sendType 11)
                JsonObject code = s.find("vcodes", "key", mobile + "/11");
                if (code == null || !str(code, "code").equals(r.param("vcode").trim())) {
                    throw new Fail("验证码错误");
                }
                s.table("vcodes").remove(code);
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", s.newId());
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("partnerId", partnerId);
        order.addProperty("partnerName", str(partner, "partnerName"));
        order.addProperty("partnerLogoUrl", str(partner, "logoUrl"));
        order.addProperty("partnerType", str(partner, "partnerType"));
        order.addProperty("partnerCategory", category);
        order.addProperty("customerName", name);
        order.addProperty("customerMobile", mobile);
        order.addProperty("createTime", now());
        order.addProperty("status", "0");
        s.table("orders").add(order);
        JsonObject out = new JsonObject();
        out.addProperty("url", AppConfig.WEB_BASE_URL + "/order/confirm?orderId=" + str(order, "id"));
        return out;
    }

    static List<JsonObject> pkRows(StubServer s, JsonObject user) {
        return StartApi.where(s.table("pks"), "userId", str(user, "userId"));
    }

    static JsonObject userRow(StubServer s, JsonObject user, String partnerId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", s.newId());
        row.addProperty("userId", str(user, "userId"));
        row.addProperty("partnerId", partnerId);
        row.addProperty("createTime", now());
        return row;
    }

    static int removeUserRows(StubServer s, String table, JsonObject user, String partnerId) {
        int removed = 0;
        for (Iterator<JsonElement> it = s.table(table).iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (str(o, "userId").equals(str(user, "userId")) && str(o, "partnerId").equals(partnerId)) {
                it.remove();
                removed++;
            }
        }
        return removed;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
