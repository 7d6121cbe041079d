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
    }

    /** The user a public request names (sent with userId but without the user's key): for per-user flags only. */
    static JsonObject viewer(StubServer s, Req r) {
        return r.user != null ? r.user : s.find("users", "userId", r.param("userId"));
    }

    static JsonObject onlinePartner(StubServer s, String partnerId) throws Fail {
        return s.need("partners", "partnerId", partnerId, "机构不存在");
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
        out.addProperty("commentCnt", commentCnt(s, str(p, "partnerId")));
        return out;
    }

    /** A partner's comment count: the top-level comments of its topic. */
    static String commentCnt(StubServer s, String partnerId) {
        int n = 0;
        for (JsonObject c : objects(s.table("comments"))) {
            if (str(c, "topicType").equals("1") && str(c, "topicName").equals(partnerId) && str(c, "topParentId").equals("-1")) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    static JsonObject offlineInfo(StubServer s, Req r) throws Fail {
        JsonObject p = s.need("offlinePartners", "partnerId", r.need("partnerId", "商家不存在"), "商家不存在");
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
        BrowseApi.partner(s, name, "机构不存在");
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
        JsonObject topic = s.need("topics", "topicId", r.need("topicId", "话题不存在"), "话题不存在");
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
