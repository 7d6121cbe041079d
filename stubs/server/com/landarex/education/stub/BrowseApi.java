// Stand-in backend, part of stubs/server: the endpoints of the [browse] screens (collect, PK, sign up,
// QR codes) and the H5 pages that AllWebViewActivity opens.
package com.landarex.education.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landarex.education.AppConfig;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Req;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import static com.landarex.education.stub.StartApi.hasUserRow;
import static com.landarex.education.stub.StubServer.html;
import static com.landarex.education.stub.StubServer.str;

class BrowseApi {

    static void register(StubServer s) {
        s.api("/partner/collect", r -> collect(s, r));
        s.api("/order/create", r -> createOrder(s, r));

        // Pages by AllWebViewActivity's "from".
        s.page("/education/about", r -> html("关于我们", "<p>教育之家是连接学员与在线、线下教育机构的平台。</p>"));
        s.page("/contact/us", r -> html("联系我们", "<p>客服电话:400-800-0000</p><p>邮箱:service@education.example</p>"));
        s.page("/parten/ship", r -> html("平台合作", "<p>欢迎教育机构入驻,合作请致电 400-800-0000。</p>"));
        s.page("/education/help", r -> html("帮助中心", "<p>报名:在课程列表点击“立即报名”,按页面提示提交。</p>"
                + "<p>收藏与PK:在列表点击收藏或PK,可在“我的”中查看。</p>"));
        s.page("/training/video", r -> html("培训视频", "<p>推广培训视频即将上线。</p>"));
        s.page("/award/state", r -> html("奖励说明", "<p>推广成交后按课程的佣金说明结算奖励。</p>"));
        s.page("/notice/detail", r -> {
            JsonObject notice = s.need("notices", "id", r.param("detail_id"), "公告不存在");
            return html(str(notice, "title"), "<p>" + str(notice, "updateTime") + "</p><p>" + str(notice, "content") + "</p>");
        });
        s.page("/order/sign", r -> {
            JsonObject order = s.need("orders", "id", r.param("orderId"), "订单不存在");
            return html("报名 - " + str(order, "partnerName"), "<p>订单号:" + str(order, "id") + "</p><p>课程:"
                    + str(order, "partnerName") + "</p><p>价格:¥" + str(order, "price") + "</p><p>状态:"
                    + ("1".equals(str(order, "status")) ? "已支付" : "待支付") + "</p>");
        });
        s.page("/variable/detail", r -> partnerPage(s, r));
        s.page("/messge/collect", r -> partnerPage(s, r));
    }

    /** An online or offline partner (or lesson) by id. */
    static JsonObject partner(StubServer s, String partnerId, String missing) throws Fail {
        JsonObject partner = s.find("partners", "partnerId", partnerId);
        return partner != null ? partner : s.need("offlinePartners", "partnerId", partnerId, missing);
    }

    static JsonObject userRow(JsonObject user, JsonObject partner) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", str(user, "userId"));
        row.addProperty("partnerId", str(partner, "partnerId"));
        return row;
    }

    /** collectStatus "0" collects the partner for the user, "1" removes it. */
    static Object collect(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject partner = partner(s, r.need("partnerId", "产品不存在"), "产品不存在");
        String status = r.param("collectStatus");
        boolean collected = hasUserRow(s, "collects", user, "partnerId", str(partner, "partnerId"));
        if (status.equals("0")) {
            if (!collected) {
                s.table("collects").add(userRow(user, partner));
            }
        } else if (status.equals("1")) {
            for (Iterator<JsonElement> it = s.table("collects").iterator(); it.hasNext(); ) {
                JsonObject row = it.next().getAsJsonObject();
                if (str(row, "userId").equals(str(user, "userId")) && str(row, "partnerId").equals(str(partner, "partnerId"))) {
                    it.remove();
                }
            }
        } else {
            throw new Fail("参数错误");
        }
        return new JsonObject();
    }

    /**
     * Signs the user up for a partner or lesson (or books an offline visit): an unpaid order of the
     * user, answered with the page to open.
     */
    static Object createOrder(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject partner = partner(s, r.need("partnerId", "产品不存在"), "产品不存在");
        JsonObject order = new JsonObject();
        order.addProperty("id", s.newId());
        order.addProperty("userId", str(user, "userId"));
        order.addProperty("partnerId", str(partner, "partnerId"));
        order.addProperty("partnerName", str(partner, "partnerName"));
        order.addProperty("partnerLogoUrl", str(partner, "logoUrl"));
        order.addProperty("partnerType", str(partner, "partnerType"));
        order.addProperty("partnerCategory", s.find("partners", "partnerId", str(partner, "partnerId")) == null ? "2" : str(partner, "category"));
        order.addProperty("price", str(partner, "price"));
        String name = str(user, "userName"), mobile = str(user, "mobile");
        if (!r.param("isSelf").isEmpty()) {
            // a booking of an offline visit, for oneself or (isSelf "false") another person
            name = r.need("customerName", "请填写姓名");
            mobile = r.need("customerMobile", "请填写手机号");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("请输入正确的手机号");
            }
            if (r.param("isSelf").equals("false")) {
                // the code /vcode/send sent to that phone for a booking (sendType 11)
                JsonObject code = s.find("vcodes", "key", mobile + "/11");
                if (code == null || !str(code, "code").equals(r.param("vcode").trim())) {
                    throw new Fail("验证码错误");
                }
                s.table("vcodes").remove(code);
            }
        }
        order.addProperty("isSelf", r.param("isSelf"));
        order.addProperty("customerName", name);
        order.addProperty("customerMobile", mobile);
        order.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        order.addProperty("status", "0");
        s.table("orders").add(order);
        JsonObject out = new JsonObject();
        out.addProperty("url", AppConfig.WEB_BASE_URL + "/order/sign?orderId=" + str(order, "id"));
        return out;
    }

    /** The partner page a shared link (or its QR code) opens. */
    static String partnerPage(StubServer s, Req r) throws Fail {
        JsonObject partner = partner(s, r.param("partnerId"), "产品不存在");
        StringBuilder body = new StringBuilder("<img src=\"" + str(partner, "logoUrl") + "\"><p>"
                + (str(partner, "description").isEmpty() ? str(partner, "address") : str(partner, "description")) + "</p>");
        if (!str(partner, "price").isEmpty()) {
            body.append("<p>价格:¥").append(str(partner, "price")).append("</p>");
        }
        for (JsonObject lesson : StartApi.where(s.table("partners"), "parentPartnerId", str(partner, "partnerId"))) {
            body.append("<p>").append(str(lesson, "partnerName")).append(" ¥").append(str(lesson, "price")).append("</p>");
        }
        return html(str(partner, "partnerName"), body.toString());
    }
}
