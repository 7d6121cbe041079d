// Stand-in backend, part of stubs/server: the endpoints of the [spread] screens (collections, my
// comments, articles, poster templates, composed posters with the user's QR code, my posters).
package com.landarex.education.stub;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.landarex.education.AppConfig;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Req;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.landarex.education.stub.StartApi.hasUserRow;
import static com.landarex.education.stub.StartApi.list;
import static com.landarex.education.stub.StartApi.matches;
import static com.landarex.education.stub.StartApi.where;
import static com.landarex.education.stub.StubServer.objects;
import static com.landarex.education.stub.StubServer.str;

class SpreadApi {

    /** Size of a composed poster and of the QR code drawn on it. */
    static final int POSTER_WIDTH = 360, POSTER_HEIGHT = 640, QR_SIZE = 120;

    /** The rows the user holds a row of the table for (its key naming the row's own rowKey). */
    static List<JsonObject> heldBy(StubServer s, List<JsonObject> rows, String table, JsonObject user, String key, String rowKey) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (hasUserRow(s, table, user, key, str(row, rowKey))) {
                out.add(row);
            }
        }
        return out;
    }

    static void register(StubServer s) {
        // Collections of the user: online partners or lessons by category, offline partners, articles.
        s.api("/partner/collect/list", r -> {
            JsonObject user = r.login();
            return s.paged(heldBy(s, StartApi.partners(s, r), "collects", user, "partnerId", "partnerId"), r);
        });
        s.api("/partner/offline/collect/list", r -> {
            JsonObject user = r.login();
            return s.paged(heldBy(s, StartApi.offlinePartners(s, r), "collects", user, "partnerId", "partnerId"), r);
        });
        s.api("/post/mycollect", r -> {
            JsonObject user = r.login();
            return s.paged(heldBy(s, StartApi.posts(s, r), "postCollects", user, "postId", "id"), r);
        });
        // An article and whether the user of userId collected it (sent without the session key).
        s.api("/post/detail", r -> {
            JsonObject post = post(s, r);
            JsonObject out = post.deepCopy();
            out.addProperty("collectFlag", hasUserRow(s, "postCollects", s.find("users", "userId", r.param("userId")), "postId", str(post, "id")));
            return out;
        });
        // collectStatus "0" collects the article, "1" cancels the collection.
        s.api("/post/collect", r -> {
            JsonObject user = r.login();
            String postId = str(post(s, r), "id");
            boolean collected = hasUserRow(s, "postCollects", user, "postId", postId);
            if (r.param("collectStatus").equals("0")) {
                if (collected) {
                    throw new Fail("您已收藏过该文章");
                }
                JsonObject row = new JsonObject();
                row.addProperty("userId", str(user, "userId"));
                row.addProperty("postId", postId);
                s.table("postCollects").add(row);
            } else if (r.param("collectStatus").equals("1")) {
                if (!collected) {
                    throw new Fail("您还没有收藏该文章");
                }
                for (int i = s.table("postCollects").size() - 1; i >= 0; i--) {
                    JsonObject row = s.table("postCollects").get(i).getAsJsonObject();
                    if (str(row, "userId").equals(str(user, "userId")) && str(row, "postId").equals(postId)) {
                        s.table("postCollects").remove(i);
                    }
                }
            } else {
                throw new Fail("收藏状态错误");
            }
            return new JsonObject();
        });
        s.page("/article/detail", r -> {
            JsonObject post = s.need("posts", "id", r.param("postId"), "文章不存在");
            post.addProperty("readCnt", String.valueOf(Integer.parseInt(str(post, "readCnt")) + 1));
            return StubServer.html(str(post, "title"), "<p>" + str(post, "createTime") + " 阅读 " + str(post, "readCnt")
                    + "</p><p>" + str(post, "content") + "</p>");
        });

        // My comments: the ones I wrote and the replies to them, newest first.
        s.api("/topic/comment/mine", r -> {
            String me = str(r.login(), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : objects(s.table("comments"))) {
                JsonObject parent = s.find("comments", "id", str(c, "commentId"));
                if (str(c, "userId").equals(me) || (parent != null && str(parent, "userId").equals(me))) {
                    out.add(mineRow(s, c, parent));
                }
            }
            out.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return s.paged(out, r);
        });

        // Partner names and ids of a type, for the poster screens' pickers.
        s.api("/partner/list/base", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : StartApi.partners(s, r)) {
                JsonObject row = new JsonObject();
                row.addProperty("partnerId", str(p, "partnerId"));
                row.addProperty("partnerName", str(p, "partnerName"));
                out.add(row);
            }
            return list(out);
        });
        // Poster templates: useType "0" spread posters by classify and partner, "1" invite posters.
        s.api("/image/template/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : objects(s.table("posterTemplates"))) {
                if (str(t, "useType").equals(r.param("useType").isEmpty() ? "0" : r.param("useType"))
                        && matches(r.param("classify"), str(t, "classify"))
                        && (r.param("partnerId").isEmpty() || r.param("partnerId").equals(str(t, "partnerId")))) {
                    out.add(t);
                }
            }
            return s.paged(out, r);
        });
        // Type 1: the QR code of a partner's page; 2 (invite template) and 3 (spread template or an
        // image the user saved): the image with the user's QR code drawn on it, kept in my posters.
        s.api("/qrcImage/get", r -> {
            JsonObject user = r.login();
            String type = r.param("type");
            JsonObject out = new JsonObject();
            if (type.equals("1")) {
                JsonObject partner = BrowseApi.partner(s, r.need("partnerId", "合作方不存在"), "合作方不存在");
                String url = AppConfig.WEB_BASE_URL + "/variable/detail?userId=" + str(user, "userId") + "&partnerId=" + str(partner, "partnerId");
                out.addProperty("picUrl", s.putFile("qr_" + StubServer.md5(url) + ".png", Png.write(300, 300, qr(url, 300))));
                return out;
            }
            String imageId = r.need("imageId", "请选择海报");
            JsonObject image = s.find("posterTemplates", "id", imageId);
            if (type.equals("2")) {
                if (image == null || !str(image, "useType").equals("1")) {
                    throw new Fail("海报不存在");
                }
            } else if (type.equals("3")) {
                if (image != null && !str(image, "useType").equals("0")) {
                    image = null;
                }
                if (image == null) {
                    image = s.find("userImages", "id", imageId);
                    if (image != null && !str(image, "userId").equals(str(user, "userId"))) {
                        image = null;
                    }
                }
                if (image == null) {
                    throw new Fail("海报不存在");
                }
            } else {
                throw new Fail("海报类型错误");
            }
            String partnerId = str(image, "partnerId");
            String url = type.equals("3") && !partnerId.isEmpty()
                    ? AppConfig.WEB_BASE_URL + "/variable/detail?userId=" + str(user, "userId") + "&partnerId=" + partnerId
                    : AppConfig.WEB_BASE_URL + "/invite/register?userId=" + str(user, "userId");
            String picUrl = s.putFile("poster_" + str(user, "userId") + "_" + type + "_" + imageId + ".png", compose(s, str(image, "imageUrl"), url));
            JsonObject poster = null;
            for (JsonObject p : where(s.table("myPosters"), "userId", str(user, "userId"))) {
                if (str(p, "picUrl").equals(picUrl)) {
                    poster = p;
                }
            }
            if (poster == null) {
                poster = new JsonObject();
                poster.addProperty("id", s.newId());
                poster.addProperty("userId", str(user, "userId"));
                poster.addProperty("type", type);
                poster.addProperty("imageId", imageId);
                poster.addProperty("picUrl", picUrl);
                s.table("myPosters").add(poster);
            }
            poster.addProperty("createTime", now());
            out.addProperty("picUrl", picUrl);
            return out;
        });
        s.api("/qrcImage/mylist", r -> {
            List<JsonObject> mine = where(s.table("myPosters"), "userId", str(r.login(), "userId"));
            mine.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            return s.paged(mine, r);
        });
        // A photo the user uploaded, kept for a poster of a type and (optionally) a partner.
        s.api("/image/save", r -> {
            JsonObject user = r.login();
            String imageUrl = r.need("imageUrl", "请先上传图片");
            if (!imageUrl.startsWith(AppConfig.HOST + "/files/") || s.file(imageUrl.substring((AppConfig.HOST + "/files/").length())) == null) {
                throw new Fail("图片不存在,请重新上传");
            }
            String partnerName = "";
            if (!r.param("partnerId").isEmpty()) {
                partnerName = str(BrowseApi.partner(s, r.param("partnerId"), "合作方不存在"), "partnerName");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", s.newId());
            row.addProperty("userId", str(user, "userId"));
            row.addProperty("imageUrl", imageUrl);
            row.addProperty("classify", r.param("classify"));
            row.addProperty("partnerId", r.param("partnerId"));
            row.addProperty("partnerName", partnerName);
            row.addProperty("createTime", now());
            s.table("userImages").add(row);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(row, "id"));
            return out;
        });
    }

    static JsonObject post(StubServer s, Req r) throws Fail {
        return s.need("posts", "id", r.need("postId", "文章不存在"), "文章不存在");
    }

    /** A row of my comments: a topic's title is its partner's id, its content the partner's name. */
    static JsonObject mineRow(StubServer s, JsonObject c, JsonObject parent) {
        JsonObject author = s.find("users", "userId", str(c, "userId"));
        JsonObject partner = s.find("partners", "partnerId", str(c, "topicName"));
        if (partner == null) {
            partner = s.find("offlinePartners", "partnerId", str(c, "topicName"));
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", str(c, "id"));
        row.addProperty("userId", str(c, "userId"));
        row.addProperty("userName", author == null ? "" : str(author, "userName"));
        row.addProperty("userHeadImage", author == null ? "" : str(author, "headImageUrl"));
        row.addProperty("content", str(c, "content"));
        row.addProperty("createTime", str(c, "createTime"));
        row.addProperty("parentId", parent == null ? "-1" : str(parent, "id"));
        JsonObject parentAuthor = parent == null ? null : s.find("users", "userId", str(parent, "userId"));
        row.addProperty("parentContent", parent == null ? "" : str(parent, "content"));
        row.addProperty("parentUserName", parentAuthor == null ? "" : str(parentAuthor, "userName"));
        row.addProperty("topicTitle", str(c, "topicName"));
        row.addProperty("topicContent", partner == null ? "" : str(partner, "partnerName"));
        return row;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
    }

    static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }

    /** The modules of a QR code of the text, size x size pixels: true is dark. */
    static BitMatrix qrMatrix(String text, int size) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }

    static Png.Pixels qr(String text, int size) {
        BitMatrix m = qrMatrix(text, size);
        return (x, y) -> m.get(x, y) ? 0x000000 : 0xffffff;
    }

    /**
     * A poster: the image of the URL scaled to the poster's size, with the QR code of the link
     * on a white square at the bottom right.
     */
    static byte[] compose(StubServer s, String imageUrl, String link) throws Fail {
        String prefix = AppConfig.HOST + "/files/";
        byte[] bytes = imageUrl.startsWith(prefix) ? s.file(imageUrl.substring(prefix.length())) : null;
        BufferedImage image = bytes == null ? null : read(bytes);
        if (image == null) {
            throw new Fail("海报图片不存在");
        }
        BitMatrix m = qrMatrix(link, QR_SIZE);
        int qx = POSTER_WIDTH - QR_SIZE - 16, qy = POSTER_HEIGHT - QR_SIZE - 16;
        return Png.write(POSTER_WIDTH, POSTER_HEIGHT, (x, y) -> {
            if (x >= qx && x < qx + QR_SIZE && y >= qy && y < qy + QR_SIZE) {
                return m.get(x - qx, y - qy) ? 0x000000 : 0xffffff;
            }
            return image.getRGB(x * image.getWidth() / POSTER_WIDTH, y * image.getHeight() / POSTER_HEIGHT) & 0xffffff;
        });
    }
}
