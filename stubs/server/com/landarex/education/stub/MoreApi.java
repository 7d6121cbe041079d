// Stand-in backend, part of stubs/server: the endpoints of the [more] screens (help desk questions,
// remembered locations; the image upload the question screens use).
package com.landarex.education.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.landarex.education.stub.StartApi.where;
import static com.landarex.education.stub.StubServer.objects;
import static com.landarex.education.stub.StubServer.str;

class MoreApi {

    static void register(StubServer s) {
        // A user's questions, newest first. flag: "0" waiting for staff, "2" answered.
        s.api("/qa/list", r -> {
            List<JsonObject> mine = where(s.table("questions"), "userId", str(r.login(), "userId"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "title", "createTime", "flag"}) {
                    row.addProperty(key, str(mine.get(i), key));
                }
                out.add(row);
            }
            return s.paged(out, r);
        });
        // A question and its thread: the user's follow-ups and the staff's replies (empty userId).
        s.api("/qa/get", r -> {
            JsonObject question = ownQuestion(s, r);
            JsonObject head = new JsonObject();
            for (String key : new String[]{"title", "content", "createTime", "picUrl"}) {
                head.addProperty(key, str(question, key));
            }
            JsonArray list = new JsonArray();
            where(s.table("questionMessages"), "questionId", str(question, "id")).forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("question", head);
            out.add("list", list);
            return out;
        });
        // A new question, or with id a follow-up on one of the user's questions (waiting again).
        s.api("/qa/question/add", r -> {
            JsonObject user = r.login();
            if (!r.param("id").isEmpty()) {
                JsonObject question = ownQuestion(s, r);
                String content = r.need("content", "内容不能为空");
                JsonObject message = new JsonObject();
                message.addProperty("id", s.newId());
                message.addProperty("questionId", str(question, "id"));
                message.addProperty("userId", str(user, "userId"));
                message.addProperty("content", content);
                message.addProperty("createTime", now());
                message.addProperty("picUrl", r.param("picUrl"));
                s.table("questionMessages").add(message);
                question.addProperty("flag", "0");
                return new JsonObject();
            }
            String title = r.need("title", "标题不能为空");
            String content = r.need("content", "内容不能为空");
            JsonObject question = new JsonObject();
            question.addProperty("id", s.newId());
            question.addProperty("userId", str(user, "userId"));
            question.addProperty("title", title);
            question.addProperty("content", content);
            question.addProperty("picUrl", r.param("picUrl"));
            question.addProperty("createTime", now());
            question.addProperty("flag", "0");
            s.table("questions").add(question);
            return new JsonObject();
        });
        // The places the user's nearby searches were sent from, newest first.
        s.api("/user/location/list", r -> {
            List<JsonObject> mine = where(s.table("locations"), "userId", str(r.login(), "userId"));
            List<JsonObject> out = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "address", "lat", "lng"}) {
                    row.addProperty(key, str(mine.get(i), key));
                }
                out.add(row);
            }
            return s.paged(out, r);
        });
        s.api("/user/location/delete", r -> {
            JsonObject user = r.login();
            JsonObject row = s.find("locations", "id", r.need("id", "地址不存在"));
            if (row == null || !str(row, "userId").equals(str(user, "userId"))) {
                throw new Fail("地址不存在");
            }
            s.table("locations").remove(row);
            return new JsonObject();
        });
    }

    /**
     * Remembers the place a nearby search of offline partners was sent from (address and
     * coordinates), for the user the request names; a known address keeps its id and moves to the front.
     */
    static void rememberLocation(StubServer s, Req r) {
        String address = r.param("locationAddress").trim();
        if (address.isEmpty() || r.param("locationLat").isEmpty() || r.param("locationLng").isEmpty()
                || s.find("users", "userId", r.param("userId")) == null) {
            return;
        }
        JsonObject row = null;
        for (JsonObject old : objects(s.table("locations"))) {
            if (str(old, "userId").equals(r.param("userId")) && str(old, "address").equals(address)) {
                s.table("locations").remove(old);
                row = old;
            }
        }
        if (row == null) {
            row = new JsonObject();
            row.addProperty("id", s.newId());
        }
        row.addProperty("userId", r.param("userId"));
        row.addProperty("address", address);
        row.addProperty("lat", r.param("locationLat"));
        row.addProperty("lng", r.param("locationLng"));
        s.table("locations").add(row);
    }

    private static JsonObject ownQuestion(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject question = s.find("questions", "id", r.need("id", "问题不存在"));
        if (question == null || !str(question, "userId").equals(str(user, "userId"))) {
            throw new Fail("问题不存在");
        }
        return question;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
