/*
 * Walks a member through a selected course: signing up, collecting and uncollecting it, and
 * sharing it by copied link, WeChat and saved image. A logged-out user is sent to login by both a
 * row tap and join-now. Each server-backed step waits for its toast or started activity before the
 * test checks the server's tables, the clipboard or the saved file.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.channalpage.PerfectChooseLessonActivity;
import com.landarex.education.activity.login.LoginActivity;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.stub.StubServer;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

public class PerfectTest extends BrowseTestBase {

    /**
     * Matches the collects table's JSON text, so only an object with exactly these two fields, in
     * this order, counts.
     */
    private boolean collected(String partnerId) {
        return server.table("collects").toString().contains("{\"userId\":\"1\",\"partnerId\":\"" + partnerId + "\"}");
    }

    @Test
    public void signUpCollectAndShareASelectedCourse() throws Exception {
        loginAsMember("1");
        // Granted on the application before any activity starts, ahead of the share board's
        // save-image step at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home();
        click(main, R.id.ll_3);
        PerfectChooseLessonActivity perfect = next(main, PerfectChooseLessonActivity.class);
        RecyclerView list = rows(perfect, R.id.perfect_list, 10);
        assertEquals("149", ((ChooseLesson.dataEntity.listEntity) item(list, 0)).getPartnerId());

        // A row tap signs up: an order for partner 149 is stored and the web view opens with
        // "from" set to "4".
        tap(list, 0, 0);
        waitFor(() -> shadowOf(perfect).peekNextStartedActivity() != null);
        AllWebViewActivity web = next(perfect, AllWebViewActivity.class);
        assertEquals("4", web.getIntent().getStringExtra("from"));
        assertEquals("149", lastOrder().get("partnerId").getAsString());

        // The collect button toggles: the first tap adds the row, the second removes it, and each
        // waits for its own toast.
        tap(list, 0, R.id.image_collect);
        waitFor(() -> "收藏成功".equals(toast()));
        assertTrue(collected("149"));
        tap(list, 0, R.id.image_collect);
        waitFor(() -> "取消收藏成功".equals(toast()));
        assertFalse(collected("149"));

        // Copying the link puts the detail url for user 1 and partner 149 on the clipboard;
        // fetching that url gives the course's page.
        tap(list, 0, R.id.share);
        onBoard("复制链接");
        ClipboardManager clipboard = (ClipboardManager) perfect.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = AppConfig.WEB_BASE_URL + "/variable/detail?userId=1&partnerId=149";
        assertEquals(link, clipboard.getText().toString());
        assertTrue(get(link).contains("职业考证精选课1"));
        tap(list, 0, R.id.share);
        // The WeChat share carries a different path from the copied link, though it has the same
        // query.
        onBoard("微信");
        assertEquals(AppConfig.WEB_BASE_URL + "/messge/collect?userId=1&partnerId=149", ShareAction.lastShare.getUrl());

        tap(list, 0, R.id.share);
        // The saved image is a QR code, read back from the host's files under the md5 of the link.
        onBoard("保存图片");
        waitFor(() -> "保存图片成功".equals(toast()));
        BufferedImage qr = ImageIO.read(new URL(AppConfig.HOST + "/files/qr_" + StubServer.md5(link) + ".png"));
        // getRGB fills one int per pixel, row by row, which is the layout RGBLuminanceSource
        // takes.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        // Decoding must give back exactly the copied link.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }

    @Test
    public void loggedOutUserIsSentToLogin() throws Exception {
        // Type "2" lists different courses, checked by the first row's name.
        PerfectChooseLessonActivity perfect = start(PerfectChooseLessonActivity.class, new Intent().putExtra("type", "2"));
        RecyclerView list = rows(perfect, R.id.perfect_list, 10);
        assertEquals("K12教育精选课1", ((ChooseLesson.dataEntity.listEntity) item(list, 0)).getPartnerName());
        // A row tap while logged out goes straight to login.
        tap(list, 0, 0);
        next(perfect, LoginActivity.class);
        tap(list, 0, R.id.tv_join_now); // sent without a check: the server asks for a login
        // The login start waits on the server's answer to join-now, so it is awaited.
        waitFor(() -> shadowOf(perfect).peekNextStartedActivity() != null);
        next(perfect, LoginActivity.class);
    }
}
