// Stand-in backend, part of stubs/server: the endpoints of the [money] screens (membership purchase and
// payment, orders, reports, coupons, wallet and withdrawals, bank card, apprentices).
// Payment stays in force: no payment host exists here, so an order stays unpaid; only a change made to
// the store itself (a goodsOrders row with status "1") makes it paid.
package com.landarex.education.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Reply;
import com.landarex.education.stub.StubServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.landarex.education.stub.StartApi.list;
import static com.landarex.education.stub.StartApi.matches;
import static com.landarex.education.stub.StartApi.where;
import static com.landarex.education.stub.StubServer.objects;
import static com.landarex.education.stub.StubServer.str;

class MoneyApi {

    static final String[] TRAN_TYPE_NAMES = {"提现", "一级佣金", "二级佣金", "收徒奖励", "", "", "调帐+", "调帐-", "调帐扣税",
            "调帐减税", "提现驳回", "月结扣税"};

    private static final Random random = new Random();

    static void register(StubServer s) {
        // membership purchase
        s.api("/goods/order/create", r -> createGoodsOrder(s, r));
        s.api("/goods/order/pay/create", r -> createPrepay(s, r));
        s.api("/goods/order/pay/info", r -> {
            JsonObject user = r.login();
            JsonObject order = latestGoodsOrder(s, user, r.need("goodsId", "商品不存在"));
            JsonObject out = new JsonObject();
            if (order != null && str(order, "status").equals("1")) {
                user.addProperty("userType", "1");
                out.addProperty("status", "1");
                return out;
            }
            out.addProperty("status", "0");
            return new Reply("订单未支付", out);
        });
        s.page("/static/ShopApply.html", r -> {
            JsonObject goods = s.find("goods", "goodsId", "100001");
            return StubServer.html("购买协议", "<p>" + str(goods, "name") + ",价格" + str(goods, "price")
                    + "元。付款成功后账户升级为会员,可使用推广中心、推广工具与收徒功能。</p><p>订单付款以支付结果为准,未付款的订单不开通会员。</p>");
        });

        // orders and reports
        s.api("/order/list/mine", r -> {
            String userId = str(r.login(), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(where(s.table("orders"), "userId", userId))) {
                JsonObject partner = partnerOf(s, str(o, "partnerId"));
                if (matches(r.param("partnerCategory"), str(partner, "category"))) {
                    JsonObject row = orderRow(o, partner);
                    row.addProperty("customerMobile", str(o, "customerMobile"));
                    out.add(row);
                }
            }
            return s.paged(out, r);
        });
        s.api("/order/list/customer", r -> {
            String userId = str(r.login(), "userId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : newestFirst(objects(s.table("orders")))) {
                JsonObject buyer = s.find("users", "userId", str(o, "userId"));
                JsonObject partner = partnerOf(s, str(o, "partnerId"));
                if (buyer != null && str(buyer, "parentId").equals(userId)
                        && matches(r.param("partnerType"), str(partner, "partnerType"))
                        && matches(r.param("orderStatus"), str(o, "status"))
                        && matches(r.param("partnerId"), str(o, "partnerId"))) {
                    JsonObject row = orderRow(o, partner);
                    row.addProperty("userMobile", str(buyer, "mobile"));
                    out.add(row);
                }
            }
            return s.paged(out, r);
        });
        s.api("/account/settle/list", r -> s.paged(settlements(s, r.login()), r));

        // coupons
        s.api("/coupon/receive/list", r -> {
            JsonObject user = r.login();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject received : where(s.table("couponReceives"), "userId", str(user, "userId"))) {
                JsonObject coupon = s.find("coupons", "id", str(received, "couponId"));
                if (coupon != null && matches(r.param("couponType"), str(coupon, "couponType"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", str(coupon, "id"));
                    row.addProperty("code", str(coupon, "code"));
                    row.addProperty("name", str(coupon, "name"));
                    row.addProperty("picUrl", str(coupon, "picUrl"));
                    row.addProperty("effectiveTime", "至" + str(coupon, "endTime"));
                    row.addProperty("useDesc", str(coupon, "description"));
                    row.addProperty("type", str(coupon, "couponType"));
                    out.add(row);
                }
            }
            return s.paged(out, r);
        });
        s.api("/coupon/info", r -> {
            JsonObject coupon = s.need("coupons", "id", r.need("id", "优惠券不存在"), "优惠券不存在");
            JsonObject out = new JsonObject();
            out.addProperty("picUrl", str(coupon, "picUrl"));
            out.addProperty("name", str(coupon, "name"));
            out.addProperty("effectiveTime", "至" + str(coupon, "endTime"));
            out.addProperty("useDesc", str(coupon, "description"));
            out.addProperty("ruleDesc", "每人限领1张,剩余" + coupon.get("stock").getAsInt() + "张");
            return out;
        });

        // wallet and withdrawals
        s.api("/account/cash/apply", r -> applyCash(s, r));
        s.api("/account/cash/apply/mylist", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : newestFirst(where(s.table("cashApplies"), "userId", str(r.login(), "userId")))) {
                JsonObject row = c.deepCopy();
                row.remove("userId");
                out.add(row);
            }
            return s.paged(out, r);
        });
        s.api("/account/transaction/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : newestFirst(where(s.table("transactions"), "userId", str(r.login(), "userId")))) {
                int sign = new BigDecimal(str(t, "tranAmt")).signum();
                if ((r.param("type").equals("1") && sign <= 0) || (r.param("type").equals("-1") && sign >= 0)
                        || !matches(r.param("tranType"), str(t, "tranType"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                row.addProperty("tranAmt", str(t, "tranAmt"));
                row.addProperty("createTime", str(t, "createTime"));
                row.addProperty("tranTypeName", TRAN_TYPE_NAMES[Integer.parseInt(str(t, "tranType"))]);
                row.addProperty("desc", str(t, "desc"));
                out.add(row);
            }
            return s.paged(out, r);
        });

        // bank card
        s.api("/pay/banks", r -> list(objects(s.table("banks"))));
        s.api("/pay/card/info", r -> {
            JsonObject card = s.find("cards", "userId", str(r.login(), "userId"));
            if (card == null) {
                return null;
            }
            JsonObject out = card.deepCopy();
            out.remove("userId");
            return out;
        });
        s.api("/pay/card/bind", r -> bindCard(s, r));

        // apprentices
        s.api("/user/invite/list", r -> {
            String userId = str(r.login(), "userId");
            List<JsonObject> invited = where(s.table("users"), "parentId", userId);
            invited.sort(Comparator.comparing((JsonObject u) -> str(u, "registerTime")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : invited) {
                BigDecimal income = BigDecimal.ZERO.setScale(2);
                for (JsonObject t : where(s.table("transactions"), "userId", userId)) {
                    if (str(t, "fromUserId").equals(str(u, "userId"))) {
                        income = income.add(new BigDecimal(str(t, "tranAmt")));
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("userName", str(u, "userName"));
                row.addProperty("registerTime", str(u, "registerTime"));
                row.addProperty("incomeTotal", income.toPlainString());
                out.add(row);
            }
            return s.paged(out, r);
        });
        s.api("/account/income/team/byMonth", r -> {
            String userId = str(r.login(), "userId");
            LocalDate today = LocalDate.now();
            String[] months = {today.toString().substring(0, 7), today.minusMonths(1).toString().substring(0, 7), ""};
            String[] names = {"本月", "上月", "累计"};
            JsonArray rows = new JsonArray();
            for (int i = 0; i < 3; i++) {
                BigDecimal invite = BigDecimal.ZERO.setScale(2), team = BigDecimal.ZERO.setScale(2);
                for (JsonObject t : where(s.table("transactions"), "userId", userId)) {
                    if (str(t, "createTime").startsWith(months[i])) {
                        String type = str(t, "tranType");
                        if (type.equals("3")) {
                            invite = invite.add(new BigDecimal(str(t, "tranAmt")));
                        } else if (type.equals("1") || type.equals("2")) {
                            team = team.add(new BigDecimal(str(t, "tranAmt")));
                        }
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("monthName", names[i]);
                row.addProperty("inviteIncome", invite.toPlainString());
                row.addProperty("teamIncome", team.toPlainString());
                rows.add(row);
            }
            JsonObject out = new JsonObject();
            out.add("list", rows);
            return out;
        });
        s.page("/invite/register", r -> {
            JsonObject inviter = s.need("users", "userId", r.param("userId"), "邀请人不存在");
            return StubServer.html("加入教育之家", "<p>" + str(inviter, "userName") + " 邀请你加入教育之家</p><p>邀请码:"
                    + str(inviter, "inviteNum") + "</p><p>下载教育之家App,注册时填写邀请码即可。</p>");
        });
        s.page("/curricula/variable", r -> {
            JsonObject user = s.need("users", "userId", r.param("userId"), "用户不存在");
            StringBuilder body = new StringBuilder("<p>" + str(user, "userName") + " 为你推荐</p><ul>");
            for (JsonObject p : objects(s.table("partners"))) {
                if (matches(r.param("partnerType"), str(p, "partnerType"))) {
                    body.append("<li>").append(str(p, "partnerName")).append(" ").append(str(p, "price")).append("元</li>");
                }
            }
            return StubServer.html("选课中心", body.append("</ul>").toString());
        });

    }

    static JsonObject latestGoodsOrder(StubServer s, JsonObject user, String goodsId) {
        JsonObject latest = null;
        for (JsonObject o : where(s.table("goodsOrders"), "userId", str(user, "userId"))) {
            if (str(o, "goodsId").equals(goodsId)) {
                latest = o;
            }
        }
        return latest;
    }

    /** Answers the user's order of the goods: a paid one makes the user a member, an unpaid one is reused. */
    static Object createGoodsOrder(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject goods = s.need("goods", "goodsId", r.need("goodsId", "商品不存在"), "商品不存在");
        JsonObject order = latestGoodsOrder(s, user, str(goods, "goodsId"));
        if (order != null && str(order, "status").equals("1")) {
            user.addProperty("userType", "1");
        } else if (order == null) {
            JsonObject inviter = s.find("users", "userId", str(user, "parentId"));
            order = new JsonObject();
            order.addProperty("id", s.newId());
            order.addProperty("userId", str(user, "userId"));
            order.addProperty("goodsId", str(goods, "goodsId"));
            order.add("money", goods.get("price"));
            order.addProperty("status", "0");
            order.addProperty("inviteCode", inviter == null ? "" : str(inviter, "inviteNum"));
            order.addProperty("createTime", now());
            s.table("goodsOrders").add(order);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", str(order, "id"));
        out.addProperty("status", str(order, "status"));
        out.add("money", order.get("money"));
        out.addProperty("inviteCode", str(order, "inviteCode"));
        return out;
    }

    /**
     * The prepay info each pay type parses: WeChat a JSON {"msg":{...}} of the prepay order, Alipay an
     * order string. No payment host exists, so the order stays unpaid whatever the app does with it.
     */
    static Object createPrepay(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject order = s.find("goodsOrders", "id", r.need("goodsOrderId", "订单不存在"));
        if (order == null || !str(order, "userId").equals(str(user, "userId"))) {
            throw new Fail("订单不存在");
        }
        if (str(order, "status").equals("1")) {
            throw new Fail("订单已支付");
        }
        String inviteCode = r.param("inviteCode").trim();
        if (!inviteCode.isEmpty()) {
            JsonObject inviter = s.find("users", "inviteNum", inviteCode);
            if (inviter == null || str(inviter, "userId").equals(str(user, "userId"))) {
                throw new Fail("邀请码不存在");
            }
            order.addProperty("inviteCode", inviteCode);
        }
        String payType = r.param("payType");
        String money = order.get("money").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = Long.toHexString(random.nextLong());
        String info;
        if (payType.equals("1")) {
            Map<String, String> msg = new LinkedHashMap<>();
            msg.put("appid", "YOUR_WECHAT_APP_ID");
            msg.put("partnerid", "1900000109");
            msg.put("prepayId", "wx" + timestamp + str(order, "id"));
            msg.put("packageValue", "Sign=WXPay");
            msg.put("noncestr", nonce);
            msg.put("timestamp", timestamp);
            // The sign is an MD5 of the field values joined by "&" in insertion order. WeChat
            // Pay's APP payment instead signs the key=value pairs sorted by key, with the
            // merchant's API key appended.
            msg.put("sign", StubServer.md5(String.join("&", msg.values())));
            JsonObject wx = new JsonObject();
            JsonObject body = new JsonObject();
            msg.forEach(body::addProperty);
            wx.add("msg", body);
            info = wx.toString();
        } else if (payType.equals("2")) {
            String biz = "{\"out_trade_no\":\"" + str(order, "id") + "\",\"total_amount\":\"" + money + "\",\"subject\":\"教育之家会员\"}";
            info = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + timestamp
                    + "&biz_content=" + encode(biz);
            // The sign is an MD5 of the unsigned order string. Alipay's app payment instead
            // expects an RSA or RSA2 signature named by a sign_type field, and no sign_type is
            // added here.
            info += "&sign=" + StubServer.md5(info);
        } else {
            throw new Fail("请选择支付方式");
        }
        order.addProperty("payType", payType);
        JsonObject out = new JsonObject();
        out.addProperty("thridPrePayInfo", info);
        return out;
    }

    static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An online partner (category "0" / "1") or an offline one (category "2"). */
    static JsonObject partnerOf(StubServer s, String partnerId) {
        JsonObject p = s.find("partners", "partnerId", partnerId);
        if (p != null) {
            return p;
        }
        p = s.find("offlinePartners", "partnerId", partnerId);
        JsonObject out = p == null ? new JsonObject() : p.deepCopy();
        out.addProperty("category", "2");
        return out;
    }

    static JsonObject orderRow(JsonObject order, JsonObject partner) {
        JsonObject row = new JsonObject();
        row.addProperty("id", str(order, "id"));
        row.addProperty("partnerName", str(partner, "partnerName"));
        row.addProperty("partnerLogoUrl", str(partner, "logoUrl"));
        row.addProperty("createTime", str(order, "createTime"));
        row.addProperty("status", str(order, "status"));
        return row;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return rows;
    }

    /** Month by month: commissions and rewards before tax, the monthly tax, and what is left. */
    static List<JsonObject> settlements(StubServer s, JsonObject user) {
        Map<String, BigDecimal[]> months = new LinkedHashMap<>();
        for (JsonObject t : newestFirst(where(s.table("transactions"), "userId", str(user, "userId")))) {
            String type = str(t, "tranType");
            if (type.equals("1") || type.equals("2") || type.equals("3") || type.equals("11")) {
                BigDecimal[] m = months.computeIfAbsent(str(t, "createTime").substring(0, 7),
                        k -> new BigDecimal[]{BigDecimal.ZERO.setScale(2), BigDecimal.ZERO.setScale(2)});
                BigDecimal amount = new BigDecimal(str(t, "tranAmt"));
                if (type.equals("11")) {
                    m[1] = m[1].subtract(amount);
                } else {
                    m[0] = m[0].add(amount);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        months.forEach((month, m) -> {
            JsonObject row = new JsonObject();
            row.addProperty("month", month);
            row.addProperty("preTaxMoney", m[0].toPlainString());
            row.addProperty("tax", m[1].toPlainString());
            row.addProperty("afterTaxMoney", m[0].subtract(m[1]).toPlainString());
            out.add(row);
        });
        return out;
    }

    static BigDecimal amount(JsonObject user, String key) {
        return user.has(key) ? user.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    /** Moves the amount from the available balance to the frozen one, as a pending withdrawal. */
    static Object applyCash(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.need("tranAmt", "提现金额不能为空"));
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的提现金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) {
            throw new Fail("请输入正确的提现金额");
        }
        amount = amount.setScale(2);
        JsonObject card = s.need("cards", "userId", str(user, "userId"), "请先绑定提现银行卡");
        BigDecimal balance = amount(user, "balance");
        if (amount.compareTo(balance) > 0) {
            throw new Fail("提现金额超出可提现余额" + balance.toPlainString() + "元");
        }
        user.addProperty("balance", balance.subtract(amount));
        user.addProperty("frozen", amount(user, "frozen").add(amount));
        String time = now();
        JsonObject apply = new JsonObject();
        apply.addProperty("id", s.newId());
        apply.addProperty("userId", str(user, "userId"));
        apply.addProperty("cashAmt", amount.toPlainString());
        apply.addProperty("createTime", time);
        apply.addProperty("settleFlag", "0");
        apply.addProperty("rejectReason", "");
        s.table("cashApplies").add(apply);
        String bankCard = str(card, "bankCard");
        JsonObject tran = new JsonObject();
        tran.addProperty("id", s.newId());
        tran.addProperty("userId", str(user, "userId"));
        tran.addProperty("tranType", "0");
        tran.addProperty("tranAmt", amount.negate().toPlainString());
        tran.addProperty("createTime", time);
        tran.addProperty("desc", "提现到" + str(card, "bankName") + "(尾号" + bankCard.substring(bankCard.length() - 4) + ")");
        tran.addProperty("fromUserId", "");
        s.table("transactions").add(tran);
        return null;
    }

    static Object bindCard(StubServer s, Req r) throws Fail {
        JsonObject user = r.login();
        JsonObject card = new JsonObject();
        card.addProperty("userId", str(user, "userId"));
        card.addProperty("realName", r.need("realName", "请填写收款人姓名"));
        JsonObject bank = s.need("banks", "bankCode", r.need("bankCode", "请选择银行"), "请选择银行");
        card.addProperty("bankName", str(bank, "bankName"));
        card.addProperty("bankCode", str(bank, "bankCode"));
        card.addProperty("bankBranch", r.need("bankBranch", "请填写开户银行全称"));
        card.addProperty("cardProvince", r.need("cardProvince", "请选择省份"));
        card.addProperty("cardCity", r.need("cardCity", "请选择城市"));
        String bankCard = r.need("bankCard", "请填写收款银行账号");
        if (!bankCard.matches("\\d{16,19}")) {
            throw new Fail("请填写正确的银行卡号");
        }
        card.addProperty("bankCard", bankCard);
        String idCard = r.need("idCard", "请填写收款人身份证");
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            throw new Fail("请填写正确的身份证号");
        }
        card.addProperty("idCard", idCard);
        card.addProperty("positiveIdCardPicUrl", r.need("positiveIdCardPicUrl", "请上传身份证正面照片"));
        card.addProperty("negativeIdCardPicUrl", r.need("negativeIdCardPicUrl", "请上传身份证背面照片"));
        if (!useCode(s, str(user, "mobile"), "7", r.param("vcode"))) {
            throw new Fail("验证码错误");
        }
        JsonArray cards = s.table("cards");
        for (int i = 0; i < cards.size(); i++) {
            if (str(cards.get(i).getAsJsonObject(), "userId").equals(str(user, "userId"))) {
                cards.remove(i);
                break;
            }
        }
        cards.add(card);
        return null;
    }

    /** True when the code is the last one sent to the mobile for that purpose; it is then used up. */
    static boolean useCode(StubServer s, String mobile, String sendType, String code) {
        JsonObject row = s.find("vcodes", "key", mobile + "/" + sendType);
        if (row == null || !str(row, "code").equals(code.trim())) {
            return false;
        }
        s.table("vcodes").remove(row);
        return true;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
