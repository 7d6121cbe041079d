/*
 * Tests of the settings and account-settings screens against the server: the version and privacy
 * pages, logout, and changes to avatar, name, phone and email. Most tests log in through loginAs
 * and start the screen directly, while a6 goes through the full login from Main. Like LoginTest,
 * each test that needs a user makes its own and checks the toast and the user object the server
 * holds. The last two tests turn, pause or hold server answers around the avatar upload, then
 * check that the upload still lands.
 */
package com.landarex.education.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.login.ForgotStepOneActivity;
import com.landarex.education.activity.setting.AccountSettingActivity;
import com.landarex.education.activity.setting.BindEmailActivity;
import com.landarex.education.activity.setting.ModifyEmailStepOneActivity;
import com.landarex.education.activity.setting.ModifyEmailStepTwoActivity;
import com.landarex.education.activity.setting.ModifyNameActivity;
import com.landarex.education.activity.setting.ModifyPhoneActivity;
import com.landarex.education.activity.setting.SettingActivity;
import com.landarex.education.stub.StubServer;
import com.landarex.education.utils.SharedPrefsHelper;
import com.umeng.message.PushAgent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

public class SettingTest extends AccountTestBase {

    @Test
    public void a6SettingsShowVersionAndPrivacyAndLogOutBackToJoin() throws Exception {
        JsonObject member = newUser("abc123", "1", "1");
        MainActivity main = loginFromStart(str(member, "mobile"), "abc123");
        // The key is kept before logout because the server clears the user's userKey, which is
        // checked below as an empty string.
        String key = str(member, "userKey");
        assertEquals("推广", text(main, R.id.tab_join));
        click(main, R.id.rl_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        assertEquals("V1.0", text(setting, R.id.version));
        click(setting, R.id.rl_deal);
        Intent privacy = next(setting, AllWebViewActivity.class);
        // The privacy page is marked by from "16", and the page its URL serves must contain the
        // policy title.
        assertEquals("16", privacy.getStringExtra("from"));
        assertTrue(fetch(privacy.getStringExtra("url")).contains("隐私政策"));

        click(setting, R.id.rl_exit);
        // The confirm button of the dialog opened by the exit row carries out the logout.
        latestDialog().findViewById(R.id.bt_process_dialog_confirm).performClick();
        // Logout starts a new Main from settings and finishes settings.
        MainActivity restarted = follow(setting, MainActivity.class);
        assertTrue(setting.isFinishing());
        // Logout leaves the session keys absent, not empty, hence null.
        assertNull(SharedPrefsHelper.getInstance().getString("local_shared_file", "islogin", null));
        assertNull(SharedPrefsHelper.getInstance().getString("local_shared_file", "user_key", null));
        assertFalse(PushAgent.getInstance(RuntimeEnvironment.getApplication()).getAliases("ALIAS_TYPE.RSS_EDU").contains(key));
        assertEquals("", str(member, "userKey"));
        // With no session the second tab reads 加盟 again instead of the member's 推广.
        assertEquals("加盟", text(restarted, R.id.tab_join));
    }

    @Test
    public void logOutRowOnlyForALoggedInUser() {
        SettingActivity setting = start(SettingActivity.class, new Intent());
        // This test logs in no one, and the exit row stays hidden.
        assertEquals(View.GONE, setting.findViewById(R.id.rl_exit).getVisibility());
    }

    @Test
    public void a7AccountSettingsShowProfileChangeAvatarAndOpenChangeScreens() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        loginAs(str(user, "userId"));
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_mine);
        click(main, R.id.rl_info);
        AccountSettingActivity account = follow(main, AccountSettingActivity.class);
        String mobile = str(user, "mobile");
        // The phone number shows masked as the first three digits, four stars and the last four;
        // for example, 13900004567 shows as 139****4567.
        waitFor(() -> text(account, R.id.tv_tel).equals(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        assertEquals("老用户", text(account, R.id.tv_name));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pickPhoto(account, R.id.rl_head_image, photo);
        // The toast is awaited because the upload answers later.
        waitFor(() -> "头像修改成功".equals(toast()));
        assertEquals("PNG", fetch(str(user, "headImageUrl")).substring(1, 4));
        // Changing the avatar leaves the name as it was.
        assertEquals("老用户", str(user, "userName"));

        click(account, R.id.rl_name);
        // Each row is checked only by the intent it starts; next consumes that intent, so the
        // following row's intent is the next one found.
        next(account, ModifyNameActivity.class);
        click(account, R.id.rl_tel);
        next(account, ModifyPhoneActivity.class);
        click(account, R.id.rl_password);
        // The password row leads into the forgotten-password flow.
        next(account, ForgotStepOneActivity.class);
        // no e-mail yet: the dialog offers binding one
        click(account, R.id.rl_email);
        // Confirming the dialog opens the bind screen, since the user's email is empty.
        latestDialog().findViewById(R.id.bt_process_dialog_confirm).performClick();
        next(account, BindEmailActivity.class);
    }

    @Test
    public void a8ChangeTheName() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        loginAs(str(user, "userId"));
        ModifyNameActivity name = start(ModifyNameActivity.class, new Intent());
        waitFor(() -> text(name, R.id.et_modify_name).equals("老用户"));
        // Clearing the field and then submitting is refused locally.
        click(name, R.id.iv_clear);
        click(name, R.id.modify_btn);
        assertEquals("姓名不能为空", toast());
        // The surrounding spaces are typed on purpose, and the stored name is expected to be
        // trimmed.
        type(name, R.id.et_modify_name, " 新名字 ");
        click(name, R.id.modify_btn);
        waitFor(name::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("新名字", str(user, "userName"));
    }

    @Test
    public void a9ChangeThePhoneWithCodesToOldAndNewNumber() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        String old = str(user, "mobile");
        // Swaps the 139 prefix for 136, so 13900004567 becomes 13600004567: a different number of
        // the same length.
        String fresh = "136" + old.substring(3);
        loginAs(str(user, "userId"));
        ModifyPhoneActivity phone = start(ModifyPhoneActivity.class, new Intent());
        waitFor(() -> text(phone, R.id.now_phone_num).equals(old));
        // The new-number button is pressed while that field is still empty, so it is refused.
        click(phone, R.id.tv_send_code_modify);
        assertEquals("请填写手机号", toast());
        // Codes go to the old number with tag "3" and to the new number with tag "4".
        type(phone, R.id.et_old_phone_code, sendCode(phone, R.id.tv_send_code, old, "3"));
        type(phone, R.id.et_user_phone, fresh);
        String newCode = sendCode(phone, R.id.tv_send_code_modify, fresh, "4");
        type(phone, R.id.et_code_modify, newCode.equals("000000") ? "111111" : "000000");
        click(phone, R.id.modify_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code for the new number leaves the server's mobile unchanged.
        assertEquals(old, str(user, "mobile"));
        type(phone, R.id.et_code_modify, newCode);
        click(phone, R.id.modify_btn);
        waitFor(phone::isFinishing);
        assertEquals(fresh, str(user, "mobile"));
    }

    @Test
    public void a10BindAnEmail() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        loginAs(str(user, "userId"));
        BindEmailActivity bind = start(BindEmailActivity.class, new Intent());
        click(bind, R.id.modify_btn);
        assertEquals("请填写邮箱账号", toast());
        type(bind, R.id.et_user_phone, "me@example.com");
        type(bind, R.id.et_code_modify, "123456");
        click(bind, R.id.modify_btn);
        // no code asked for yet
        assertEquals("验证码错误", toast());
        // The email address is the code's target here, with tag "9".
        type(bind, R.id.et_code_modify, sendCode(bind, R.id.tv_send_code_modify, "me@example.com", "9"));
        click(bind, R.id.modify_btn);
        waitFor(bind::isFinishing);
        assertEquals("me@example.com", str(user, "email"));
    }

    @Test
    public void a11ChangeTheEmailInTwoSteps() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        // Built from the userId so that each test's old address is unique.
        String old = "old" + str(user, "userId") + "@example.com";
        user.addProperty("email", old);
        loginAs(str(user, "userId"));
        AccountSettingActivity account = start(AccountSettingActivity.class, new Intent());
        waitFor(() -> text(account, R.id.tv_email).equals(old));
        click(account, R.id.rl_email);
        ModifyEmailStepOneActivity one = follow(account, ModifyEmailStepOneActivity.class);
        // Step one shows the current address in the view id that the phone screen also uses.
        waitFor(() -> text(one, R.id.now_phone_num).equals(old));
        String code = sendCode(one, R.id.tv_send_code, old, "8");
        type(one, R.id.et_old_phone_code, code.equals("000000") ? "111111" : "000000");
        click(one, R.id.modify_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        type(one, R.id.et_old_phone_code, code);
        click(one, R.id.modify_btn);
        ModifyEmailStepTwoActivity two = follow(one, ModifyEmailStepTwoActivity.class);
        // Step one has finished once step two opened.
        assertTrue(one.isFinishing());
        type(two, R.id.et_user_phone, "new@example.com");
        type(two, R.id.et_code_modify, sendCode(two, R.id.tv_send_code_modify, "new@example.com", "9"));
        click(two, R.id.modify_btn);
        waitFor(two::isFinishing);
        assertEquals("new@example.com", str(user, "email"));
    }

    /** Account settings: a profile or an avatar upload that came after the screen turned crashed the app. */
    @Test
    public void anAvatarChangedWhileTheScreenTurnedIsSaved() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        loginAs(str(user, "userId"));
        ActivityController<AccountSettingActivity> account = Robolectric.buildActivity(AccountSettingActivity.class, new Intent());
        // The first turn comes while the screen sets up, and the second while the photo is picked.
        turnedWhile(account, account::setup);
        waitFor(() -> text(account.get(), R.id.tv_name).equals("老用户"));
        turnedWhile(account, () -> pickPhoto(account.get(), R.id.rl_head_image, new File("src/main/res/drawable/banner.png")));
        // The save is judged by its success toast after the turn.
        waitFor(() -> "头像修改成功".equals(toast()));
    }

    /** A profile reload answered just before the avatar upload (as on return from the gallery) kept the old avatar. */
    @Test
    public void avatarUploadedWhileTheProfileReloadsIsSaved() throws Exception {
        JsonObject user = newUser("abc123", "1", "0");
        loginAs(str(user, "userId"));
        // Set up at once, unlike the tests above, so the profile load runs before the upload
        // handler is replaced.
        ActivityController<AccountSettingActivity> account = Robolectric.buildActivity(AccountSettingActivity.class, new Intent()).setup();
        answered();
        // okhttp's dispatcher reports how many calls are still running.
        okhttp3.Dispatcher calls = client().dispatcher();
        StubServer.Api[] upload = new StubServer.Api[1];
        // Replaces the upload handler; server.api returns the previous one, which upload[0] keeps
        // for the delegate call and for the restore in finally.
        upload[0] = server.api("/image/upload", r -> {
            try {
                // Object.wait needs the server's monitor, so this loop relies on the handler being
                // called while that monitor is held; each wait gives it up for up to 10 ms while
                // other calls are still running.
                while (calls.runningCallsCount() > 0) {
                    server.wait(10); // the reload answers first
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return upload[0].handle(r);
        });
        try {
            com.jph.takephoto.app.TakePhotoStandIn.setNextImage(new File("src/main/res/drawable/banner.png"));
            click(account.get(), R.id.rl_head_image);
            // Pausing before the photo is chosen makes the resume below start the reload together
            // with the upload.
            account.pause(); // the gallery covers the screen
            latestDialog().findViewById(R.id.picTextView).performClick();
            // resume and pass run while holding the server's monitor, so any server code that
            // needs that monitor waits until this block ends.
            synchronized (server) {
                account.resume(); // back: the profile reloads, and the photo uploads
                pass(16);
            }
            Thread.sleep(500); // both answers come before the screen runs again
            answered();
        } finally {
            // Restores the earlier upload handler even if a step above throws, so later tests get
            // the normal one.
            server.api("/image/upload", upload[0]);
        }
        waitFor(() -> "头像修改成功".equals(toast()));
        // The file stored as the new avatar is a PNG, checked by the same signature read as in
        // LoginTest.
        assertEquals("PNG", fetch(str(user, "headImageUrl")).substring(1, 4));
    }
}
