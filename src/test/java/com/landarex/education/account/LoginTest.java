/*
 * Tests of login, registration, password reset and first profile entry, each driving the real
 * activities against the server. Each checks three places: the toast shown, the local_shared_file
 * preferences, and the user object the server holds. Every test except registration makes its own
 * user with newUser, and registration draws its own number, so no test depends on another's data.
 * Codes come from sendCode, whose last argument tags the purpose and is part of the server's
 * vcodes key, as in mobile plus "/5" for login. Wrong codes are picked so they differ from the one
 * sent.
 */
package com.landarex.education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.login.ForgotStepOneActivity;
import com.landarex.education.activity.login.ForgotStepTwoActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.activity.login.PersonalInfoActivity;
import com.landarex.education.activity.login.RegisterActivity;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.SharedPrefsHelper;
import com.umeng.message.PushAgent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class LoginTest extends AccountTestBase {

    static String pref(String key) {
        // Reads one key from local_shared_file with a null default, so an absent key yields null
        // rather than an empty string.
        return SharedPrefsHelper.getInstance().getString("local_shared_file", key, null);
    }

    @Test
    public void a1PasswordLoginFromMineTabStoresSessionAndMineShowsIt() throws Exception {
        // userType "1" is the member type: the tab check below expects it to read 推广.
        JsonObject member = newUser("abc123", "1", "1");
        MainActivity main = loginFromStart(str(member, "mobile"), "abc123");
        assertEquals("true", pref("islogin"));
        assertEquals(str(member, "userId"), pref("user_id"));
        assertEquals(str(member, "userKey"), pref("user_key"));
        assertEquals(str(member, "mobile"), pref("user_phone"));
        // The push alias under ALIAS_TYPE.RSS_EDU must be the userKey the server issued, read back
        // from the same user object after login.
        assertTrue(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases("ALIAS_TYPE.RSS_EDU").contains(str(member, "userKey")));
        // the member's tab 2 is the spread center, and Mine reloads for the session
        assertEquals("推广", text(main, R.id.tab_join));
        // Mine fills in after a reload, so the phone number is awaited rather than asserted.
        waitFor(() -> text(main, R.id.user_tel).equals(str(member, "mobile")));
        assertEquals("ID:" + str(member, "userId"), text(main, R.id.user_id));
        // complete info: no personal-info screen
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(PersonalInfoActivity.class.getName(), String.valueOf(i.getComponent()));
        }
    }

    @Test
    public void a2CodeLoginAfterImageCaptcha() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.et_user_login_phone_number, str(user, "mobile"));
        // The string sendCode returns is typed straight in as the login code, with tag "5" as the
        // login purpose.
        type(login, R.id.et_user_login_phonecode, sendCode(login, R.id.tv_send_code, str(user, "mobile"), "5"));
        click(login, R.id.login_btn);
        waitFor(login::isFinishing);
        assertEquals(str(user, "userId"), UserInfo.getInstance().getUserId());
        assertEquals("true", pref("islogin"));
    }

    @Test
    public void loginRefusesEmptyFieldsBadPasswordsWrongCaptchaAndWrongCode() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.tv_send_code);
        // With no phone typed, sending a code is refused before any captcha appears.
        assertEquals("请填写手机号", toast());
        type(login, R.id.et_user_login_phone_number, str(user, "mobile"));
        // Login is checked in code mode, the default here, so the missing field is the code.
        click(login, R.id.login_btn);
        assertEquals("请填写验证码", toast());
        // a wrong image code sends nothing
        openCaptcha(login, R.id.tv_send_code);
        answerCaptcha("x");
        waitFor(() -> "图形验证码错误".equals(toast()));
        // The server's vcodes table has no entry under mobile plus "/5", which shows the wrong
        // captcha stopped the send.
        assertNull(server.find("vcodes", "key", str(user, "mobile") + "/5"));
        // a code the server did not send
        String code = sendCode(login, R.id.tv_send_code, str(user, "mobile"), "5");
        // Picks whichever of 000000 and 111111 differs from the code sent, so the typed code is
        // wrong in every case.
        type(login, R.id.et_user_login_phonecode, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.login_btn);
        waitFor(() -> "验证码错误".equals(toast()));

        // Switches to password mode; the three passwords below hit, in order, the
        // letters-and-digits rule, the six-character minimum and the server's check.
        click(login, R.id.ll_password_login);
        type(login, R.id.et_user_login_phone_password, "123456");
        click(login, R.id.login_btn);
        assertEquals("请填写数字字母组合密码", toast());
        type(login, R.id.et_user_login_phone_password, "abc12");
        click(login, R.id.login_btn);
        assertEquals("密码长度不能小于6位", toast());
        type(login, R.id.et_user_login_phone_password, "abc999");
        click(login, R.id.login_btn);
        waitFor(() -> "密码错误".equals(toast()));
        // After all the refusals the screen stays open and no session exists.
        assertFalse(login.isFinishing());
        assertFalse(UserInfo.getInstance().isLogin());
    }

    @Test
    public void a3RegisterWithCodeRefusesATakenNumberAndOpensTheAgreements() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.go_register);
        RegisterActivity register = follow(login, RegisterActivity.class);
        // A "137" number can't clash with the "139" numbers newUser makes; nanoTime modulo 10^8
        // padded to 8 digits gives 11 digits in all.
        String mobile = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        type(register, R.id.et_user_register_phone_number, mobile);
        type(register, R.id.et_user_register_phone_code, sendCode(register, R.id.tv_send_code, mobile, "1"));
        type(register, R.id.et_user_register_phone_password, "pass66");
        // The agreement box starts ticked: the first click unticks it, so register is refused, and
        // the second click ticks it again.
        click(register, R.id.tv_deal);
        click(register, R.id.register_btn);
        assertEquals("您需要同意教育之家注册及使用协议", toast());
        click(register, R.id.tv_deal);
        click(register, R.id.register_btn);
        waitFor(register::isFinishing);
        assertEquals("注册成功", toast());
        JsonObject user = server.find("users", "mobile", mobile);
        assertEquals("pass66", str(user, "password"));
        // A freshly registered user has state "0", the incomplete-profile state.
        assertEquals("0", str(user, "state"));

        // the same number can't be registered twice
        RegisterActivity again = start(RegisterActivity.class, new Intent());
        type(again, R.id.et_user_register_phone_number, mobile);
        // Only the captcha is solved, because the server refuses to send a code to a taken number,
        // so there is no code to type.
        solveCaptcha(again, R.id.tv_send_code);
        waitFor(() -> "该手机号已注册".equals(toast()));

        click(again, R.id.deal);
        Intent deal = next(again, AllWebViewActivity.class);
        // The from extras "13" and "15" tell the two agreements apart; the URL each one carries is
        // fetched and checked for the document title.
        assertEquals("13", deal.getStringExtra("from"));
        assertTrue(fetch(deal.getStringExtra("url")).contains("注册及使用协议"));
        click(again, R.id.deal2);
        Intent deal2 = next(again, AllWebViewActivity.class);
        assertEquals("15", deal2.getStringExtra("from"));
        assertTrue(fetch(deal2.getStringExtra("url")).contains("分享协议"));
    }

    @Test
    public void a4ForgotPasswordWithCodeThenNewPasswordLogsIn() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        LoginActivity login = start(LoginActivity.class, new Intent());
        click(login, R.id.ll_password_login);
        click(login, R.id.forget_pass);
        ForgotStepOneActivity one = follow(login, ForgotStepOneActivity.class);
        // Seven digits are refused locally as not a phone number.
        type(one, R.id.et_forgot_tel, "1380000");
        click(one, R.id.login_btn);
        assertEquals("请输入正确的手机号", toast());
        type(one, R.id.et_forgot_tel, str(user, "mobile"));
        click(one, R.id.login_btn);
        // Step one finishes as soon as it hands over to step two.
        assertTrue(one.isFinishing());
        ForgotStepTwoActivity two = follow(one, ForgotStepTwoActivity.class);
        type(two, R.id.et_code_input, sendCode(two, R.id.tv_send_code, str(user, "mobile"), "2"));
        type(two, R.id.et_password_number, "newpw9");
        type(two, R.id.et_password_number_ensure, "newpw8");
        click(two, R.id.btn_password_done);
        assertEquals("两次密码填写不一致", toast());
        type(two, R.id.et_password_number_ensure, "newpw9");
        click(two, R.id.btn_password_done);
        waitFor(two::isFinishing);
        // The server stored the new password on the same user object, and the login below proves
        // it works.
        assertEquals("newpw9", str(user, "password"));

        loginFromStart(str(user, "mobile"), "newpw9");
        assertEquals(str(user, "userId"), pref("user_id"));
    }

    @Test
    public void a5LoginOfIncompleteUserOpensPersonalInfoWhichSavesProfile() throws Exception {
        // With state "0", logging in leads Main to open the personal-info screen.
        JsonObject user = newUser("abc123", "0", "0");
        MainActivity main = loginFromStart(str(user, "mobile"), "abc123");
        PersonalInfoActivity info = follow(main, PersonalInfoActivity.class);
        click(info, R.id.submit);
        assertEquals("请设置头像", toast());

        // A real 40×40 PNG is written to the cache dir so that the upload carries image bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(info, R.id.rl_head_image, photo);
        // once the upload answered, the avatar is set and the name is what's missing
        waitFor(() -> {
            // Submit is retried on each poll; the toast changes from the avatar prompt to the name
            // prompt only after the upload's answer has set the avatar.
            click(info, R.id.submit);
            return "请填写名字".equals(toast());
        });
        type(info, R.id.et_name, "小红");
        click(info, R.id.rl_city);
        Dialog picker = latestDialog();
        // The city picker must hold exactly three ListViews for province, city and district, in
        // layout order; a fourth would overflow this array.
        ListView[] columns = new ListView[3];
        collectLists(picker.getWindow().getDecorView(), columns, new int[1]);
        // Positions 1, 1 and 2 pick the entries the assertion below names; the list data decides
        // which names those are.
        columns[0].performItemClick(null, 1, 1);
        columns[1].performItemClick(null, 1, 1);
        columns[2].performItemClick(null, 2, 2);
        clickText(picker, "确定");
        assertEquals("广东省-深圳市-南山区", text(info, R.id.city));
        click(info, R.id.submit);
        waitFor(info::isFinishing);
        assertEquals("资料保存成功", toast());
        assertEquals("1", pref("user_state"));
        assertEquals("小红", str(user, "userName"));
        // Only the city part of the chosen path ends up in the user's city field.
        assertEquals("深圳市", str(user, "city"));
        assertEquals("1", str(user, "state"));
        // A PNG file starts with byte 0x89 followed by the ASCII letters PNG; decoded as UTF-8,
        // the first byte becomes one character, so characters 1 to 3 read "PNG".
        assertEquals("PNG", fetch(str(user, "headImageUrl")).substring(1, 4));
    }

    static void collectLists(android.view.View v, ListView[] into, int[] n) {
        // Walks the views depth-first in child order; a ListView is stored and not searched
        // further, and n[0] is the next free index, shared across the recursion.
        if (v instanceof ListView) {
            into[n[0]++] = (ListView) v;
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collectLists(((android.view.ViewGroup) v).getChildAt(i), into, n);
            }
        }
    }

    /** Personal info: an avatar or an upload that came after the screen turned crashed the app. */
    @Test
    public void personalInfoTurnedWhileLoadingOrUploadingShowsTheProfile() throws Exception {
        JsonObject user = newUser("abc123", "0", "0");
        // A stored avatar and name give the screen something to load while it turns.
        user.addProperty("headImageUrl", "me.png");
        user.addProperty("userName", "小红");
        loginAs(str(user, "userId"));
        ActivityController<PersonalInfoActivity> info = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent());
        turnedWhile(info, info::setup);
        // The test passes by reaching the loaded name and completing the photo pick without an
        // exception.
        waitFor(() -> text(info.get(), R.id.et_name).equals("小红"));
        turnedWhile(info, () -> pickPhoto(info.get(), R.id.rl_head_image, new File("src/main/res/drawable/banner.png")));
    }
}
