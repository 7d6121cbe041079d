// Stand-in backend, part of stubs/server: the endpoints of the [account] screens. The image captcha
// (its code kept per captchaId in "captchas"), the SMS/e-mail codes (kept per phone or e-mail and
// sendType in "vcodes", and printed to stdout: the stand-in for the SMS and mail gateways; the last
// captcha served and code sent are kept in StubServer.lastCaptcha and lastCode too), log in,
// register, password, profile, phone and e-mail, avatar upload, and the agreement pages.
package com.landarex.education.stub;

import com.google.gson.JsonObject;
import com.landarex.education.stub.StubServer.Fail;
import com.landarex.education.stub.StubServer.Req;

import java.security.SecureRandom;
import java.util.UUID;

import static com.landarex.education.stub.StubServer.str;

class AccountApi {

    private static final SecureRandom RANDOM = new SecureRandom();

    /** 3x5 block glyphs of the digits 0-9, one row a string. */
    private static final String[][] DIGITS = {
            {"###", "#.#", "#.#", "#.#", "###"}, {".#.", "##.", ".#.", ".#.", "###"},
            {"###", "..#", "###", "#..", "###"}, {"###", "..#", "###", "..#", "###"},
            {"#.#", "#.#", "###", "..#", "..#"}, {"###", "#..", "###", "..#", "###"},
            {"###", "#..", "###", "#.#", "###"}, {"###", "..#", "..#", "..#", "..#"},
            {"###", "#.#", "###", "#.#", "###"}, {"###", "#.#", "###", "..#", "###"}};

    static void register(StubServer s) {
        s.image("/captcha/captcha", r -> captchaImage(s.lastCaptcha = captcha(s, r.param("captchaId"))));
        s.api("/vcode/send", r -> sendCode(s, r));
        s.api("/vcode/validate", r -> {
            checkCode(s, codeTarget(r), r.param("sendType"), r.need("vcode", "请填写验证码"));
            return new JsonObject();
        });
        s.api("/user/register", r -> register(s, r));
        s.api("/user/login", r -> login(s, r));
        s.api("/user/logout", r -> {
            if (r.user != null) {
                r.user.addProperty("userKey", "");
            }
            return new JsonObject();
        });
        s.api("/user/password/forget", r -> {
            JsonObject user = userByMobile(s, r.need("mobile", "请填写手机号"));
            String password = r.need("newPassword", "请填写密码");
            checkCode(s, str(user, "mobile"), "2", r.need("vcode", "请填写验证码"));
            user.addProperty("password", password);
            return new JsonObject();
        });
        s.api("/user/info/update", r -> {
            JsonObject user = r.login();
            for (String key : new String[]{"userName", "province", "city", "district", "headImageUrl"}) {
                if (r.params.containsKey(key)) {
                    user.addProperty(key, r.param(key).trim());
                }
            }
            if (!str(user, "userName").isEmpty() && !str(user, "province").isEmpty() && !str(user, "headImageUrl").isEmpty()) {
                user.addProperty("state", "1");
            }
            return StartApi.profile(user);
        });
        s.api("/user/info/name/update", r -> {
            JsonObject user = r.login();
            user.addProperty("userName", r.need("userName", "姓名不能为空"));
            return StartApi.profile(user);
        });
        s.api("/user/info/email/update", r -> {
            JsonObject user = r.login();
            String email = r.need("email", "请填写邮箱账号");
            checkCode(s, email, "9", r.need("vcode", "请填写验证码"));
            user.addProperty("email", email);
            return StartApi.profile(user);
        });
        s.api("/user/mobile/update", r -> {
            JsonObject user = r.login();
            String newMobile = r.need("newMobile", "请填写手机号");
            if (s.find("users", "mobile", newMobile) != null) {
                throw new Fail("该手机号已被绑定");
            }
            JsonObject oldCode = matchCode(s, str(user, "mobile"), "3", r.need("vcode", "请填写验证码"));
            JsonObject newCode = matchCode(s, newMobile, "4", r.need("newMobileVcode", "请填写验证码"));
            s.table("vcodes").remove(oldCode);
            s.table("vcodes").remove(newCode);
            user.addProperty("mobile", newMobile);
            return StartApi.profile(user);
        });
        s.api("/image/upload", r -> {
            r.login();
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) {
                throw new Fail("请选择图片");
            }
            boolean jpeg = file.length > 1 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8;
            JsonObject out = new JsonObject();
            out.addProperty("imageUrl", s.putFile("upload/" + s.newId() + (jpeg ? ".jpg" : ".png"), file));
            return out;
        });
        s.page("/static/WorkProtocol.html", r -> StubServer.html("教育之家注册及使用协议",
                "<p>注册即表示您同意以真实手机号注册账号,妥善保管密码,不得转让或出借账号。</p>"));
        s.page("/static/Shareprotocol.html", r -> StubServer.html("分享协议",
                "<p>分享的课程与文章须来自本平台,不得篡改内容;通过分享获得的收益以平台结算为准。</p>"));
        s.page("/static/PrivacyPolicy.html", r -> StubServer.html("隐私政策",
                "<p>我们仅为提供服务收集手机号、昵称、头像与所在地区,不会向第三方出售您的信息。</p>"));
    }

    /** The code of a captcha, made when its image is first asked for. */
    static String captcha(StubServer s, String captchaId) {
        JsonObject row = s.find("captchas", "captchaId", captchaId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("captchaId", captchaId);
            row.addProperty("code", String.format("%04d", RANDOM.nextInt(10000)));
            s.table("captchas").add(row);
        }
        return str(row, "code");
    }

    static byte[] captchaImage(String code) {
        int scale = 6, cell = 4 * scale, width = code.length() * cell + scale, height = 7 * scale;
        return Png.write(width, height, (x, y) -> {
            int i = (x - scale) / cell, col = (x - scale) % cell / scale, row = y / scale - 1;
            boolean on = x >= scale && i < code.length() && col < 3 && row >= 0 && row < 5
                    && DIGITS[code.charAt(i) - '0'][row].charAt(col) == '#';
            return on ? 0x1a3c8c : 0xf0f0f0;
        });
    }

    /** The phone, or the e-mail when vcodeType is "1", that a code goes to. */
    static String codeTarget(Req r) throws Fail {
        return "1".equals(r.param("vcodeType")) ? r.need("email", "请填写邮箱账号") : r.need("mobile", "请填写手机号");
    }

    static Object sendCode(StubServer s, Req r) throws Fail {
        String target = codeTarget(r);
        String sendType = r.need("sendType", "发送类型错误");
        JsonObject captcha = s.find("captchas", "captchaId", r.param("captchaId"));
        if (captcha != null) {
            s.table("captchas").remove(captcha);
        }
        if (captcha == null || !str(captcha, "code").equalsIgnoreCase(r.param("captcha").trim())) {
            throw new Fail("图形验证码错误");
        }
        if (!"1".equals(r.param("vcodeType"))) {
            if (!target.matches("1\\d{10}")) {
                throw new Fail("请填写正确的手机号");
            }
            boolean registered = s.find("users", "mobile", target) != null;
            if (!registered && (sendType.equals("2") || sendType.equals("3") || sendType.equals("5"))) {
                throw new Fail("该手机号未注册");
            }
            if (registered && (sendType.equals("1") || sendType.equals("4"))) {
                throw new Fail(sendType.equals("1") ? "该手机号已注册" : "该手机号已被绑定");
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = s.find("vcodes", "key", target + "/" + sendType);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("key", target + "/" + sendType);
            s.table("vcodes").add(row);
        }
        row.addProperty("code", code);
        s.lastCode = code;
        System.out.println("[sms] code " + code + " to " + target + " (sendType " + sendType + ")");
        return new JsonObject();
    }

    /** Refuses a code other than the last one sent to target for sendType; a right one is used up. */
    static void checkCode(StubServer s, String target, String sendType, String code) throws Fail {
        s.table("vcodes").remove(matchCode(s, target, sendType, code));
    }

    static JsonObject matchCode(StubServer s, String target, String sendType, String code) throws Fail {
        JsonObject row = s.find("vcodes", "key", target + "/" + sendType);
        if (row == null || !str(row, "code").equals(code.trim())) {
            throw new Fail("验证码错误");
        }
        return row;
    }

    static JsonObject userByMobile(StubServer s, String mobile) throws Fail {
        return s.need("users", "mobile", mobile, "该手机号未注册");
    }

    static Object login(StubServer s, Req r) throws Fail {
        JsonObject user = userByMobile(s, r.need("mobile", "请填写手机号"));
        if ("1".equals(r.param("loginType"))) {
            checkCode(s, str(user, "mobile"), "5", r.need("vcode", "请填写验证码"));
        } else if (!str(user, "password").equals(r.need("password", "请填写密码"))) {
            throw new Fail("密码错误");
        }
        user.addProperty("userKey", UUID.randomUUID().toString().replace("-", ""));
        JsonObject out = new JsonObject();
        out.addProperty("userId", str(user, "userId"));
        out.addProperty("userKey", str(user, "userKey"));
        out.addProperty("state", str(user, "state"));
        out.addProperty("userType", str(user, "userType"));
        return out;
    }

    static Object register(StubServer s, Req r) throws Fail {
        String mobile = r.need("mobile", "请填写手机号");
        String password = r.need("password", "请填写密码");
        if (s.find("users", "mobile", mobile) != null) {
            throw new Fail("该手机号已注册");
        }
        checkCode(s, mobile, "1", r.need("vcode", "请填写验证码"));
        JsonObject inviter = r.param("inviteNum").isEmpty() ? null : s.find("users", "inviteNum", r.param("inviteNum"));
        JsonObject user = new JsonObject();
        String userId = s.newId();
        user.addProperty("userId", userId);
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("userKey", "");
        user.addProperty("userType", "0");
        user.addProperty("state", "0");
        user.addProperty("userName", "");
        user.addProperty("email", "");
        user.addProperty("headImageUrl", "");
        user.addProperty("inviteNum", "INV" + userId);
        user.addProperty("parentId", inviter == null ? "" : str(inviter, "userId"));
        user.addProperty("province", "");
        user.addProperty("city", "");
        user.addProperty("district", "");
        user.addProperty("balance", 0);
        s.table("users").add(user);
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId);
        return out;
    }
}
