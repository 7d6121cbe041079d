/*
 * Tests of poster templates. Helpers open the poster screen, count pager pages, read a poster's QR
 * code and share a shown poster. A category filters the templates and partner tags, and the chosen
 * template becomes a poster whose QR code points to the partner. Invite posters carry the invite
 * link. Other tests cover unknown or refused posters, a tap before the templates arrive, and a
 * poster arriving after the screen turned.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.spread.GeneratePosterActivity;
import com.landarex.education.activity.spread.ImageSeleterActivity;
import com.landarex.education.activity.spread.PosterActivity;
import com.landarex.education.activity.spread.SpreadToolsActivity;
import com.umeng.socialize.ShareAction;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** Poster templates by category and partner, invite posters, the poster composed with my QR code. */
public class PosterTest extends SpreadTestBase {

    /**
     * This is static so the other poster tests reuse the path; the test instance is needed for its
     * mainOnTab.
     */
    static PosterActivity openPosters(SpreadTestBase test) throws Exception {
        MainActivity main = test.mainOnTab(R.id.tab_mine);
        click(main, R.id.rl_my_spread_tools);
        SpreadToolsActivity tools = follow(SpreadToolsActivity.class);
        click(tools, R.id.rl_post);
        return follow(PosterActivity.class);
    }

    static int pages(ViewPager pager) {
        // Returns 0 while no adapter is set, so waits can poll before the templates arrive.
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    /** What the QR code on the image at the URL says. */
    static String qrOf(String url) throws Exception {
        // The image is downloaded and its ARGB pixels copied row by row (stride = width) for
        // ZXing. decode throws when no QR code is found.
        BufferedImage image = ImageIO.read(new URL(url));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
    }

    /** Shares the poster, once shown, to WeChat and answers the image URL shared. */
    static String sharedPoster(GeneratePosterActivity poster) throws Exception {
        ImageView image = poster.findViewById(R.id.img_poster);
        // Glide cross-fades from the placeholder to the loaded picture.
        waitFor(() -> image.getDrawable() instanceof TransitionDrawable || image.getDrawable() instanceof GlideBitmapDrawable);
        click(poster, R.id.share_btn);
        pickOnBoard("微信");
        return ShareAction.lastShare.getUrl();
    }

    @Test
    public void templateOfAPartnerBecomesMyPosterToShareAndSave() throws Exception {
        PosterActivity posters = openPosters(this);
        ViewPager pager = posters.findViewById(R.id.viewpager);
        // Four templates come first. Choosing English must leave 12 partner tags and 1 template.
        waitFor(() -> pages(pager) == 4);

        click(posters, R.id.ll_english);
        ViewGroup tags = posters.findViewById(R.id.id_flowlayout);
        waitFor(() -> tags.getChildCount() == 12 && pages(pager) == 1);
        assertEquals("英语培训机构1", ((TextView) ((ViewGroup) tags.getChildAt(0)).getChildAt(0)).getText().toString());
        click(posters, R.id.ll_gemerate_poster);

        GeneratePosterActivity poster = follow(GeneratePosterActivity.class);
        // The template id "1" and type "3" reach the poster screen, and its QR code targets
        // partner 101.
        assertEquals("1", poster.getIntent().getStringExtra("id"));
        assertEquals("3", poster.getIntent().getStringExtra("type"));
        String picUrl = sharedPoster(poster);
        assertEquals(AppConfig.WEB_BASE_URL + "/variable/detail?userId=2&partnerId=101", qrOf(picUrl));

        int saved = savedImages();
        click(poster, R.id.share_btn);
        pickOnBoard("保存图片");
        assertEquals(saved + 1, savedImages());
        assertEquals("保存图片成功", toast());
    }

    @Test
    public void invitePosterCarriesMyInviteLink() throws Exception {
        loginAs(MEMBER);
        ImageSeleterActivity invites = start(ImageSeleterActivity.class, new Intent());
        // The invite screen holds two templates; sharing opens a type "2" poster whose QR code
        // holds the invite link for userId 2.
        waitFor(() -> pages((ViewPager) invites.findViewById(R.id.viewpager)) == 2);
        click(invites, R.id.share);
        GeneratePosterActivity poster = follow(GeneratePosterActivity.class);
        assertEquals("2", poster.getIntent().getStringExtra("type"));
        assertEquals(AppConfig.WEB_BASE_URL + "/invite/register?userId=2", qrOf(sharedPoster(poster)));
    }

    @Test
    public void aPosterOfAnUnknownTemplateIsRefused() throws Exception {
        loginAs(MEMBER);
        // Template 999 is unknown, so the server refuses and the screen toasts.
        start(GeneratePosterActivity.class, new Intent().putExtra("id", "999").putExtra("type", "3"));
        waitFor(() -> "海报不存在".equals(toast()));
    }

    /** Poster screen: sharing when the server refused the poster crashed the screen. */
    @Test
    public void sharingARefusedPosterIsRefused() throws Exception {
        loginAs(MEMBER);
        GeneratePosterActivity poster = start(GeneratePosterActivity.class, new Intent().putExtra("id", "1").putExtra("type", "2"));
        waitFor(() -> "海报不存在".equals(toast()));
        // After the refusal, sharing must toast that the poster is not loaded yet rather than
        // share an empty URL.
        click(poster, R.id.share_btn);
        pickOnBoard("微信");
        assertEquals("海报尚未加载完成", toast());
    }

    /** Poster templates: 生成海报 tapped before the templates came crashed the screen. */
    @Test
    public void generatingBeforeTheTemplatesCameAsksForAPicture() throws Exception {
        loginAs(MEMBER);
        PosterActivity posters;
        // the server answers no request until the tap is done
        synchronized (server) {
            posters = start(PosterActivity.class, new Intent());
            click(posters, R.id.ll_gemerate_poster);
        }
        // The tap came before any template had arrived, so the screen asks for a picture.
        assertEquals("请选择图片", toast());
    }

    /** Poster screen: a poster that came after the screen turned crashed the app. */
    @Test
    public void aPosterTurnedWhileMadeIsShared() throws Exception {
        loginAs(MEMBER);
        // turnedWhileLoading rotates the screen while the poster loads; the turned screen must
        // still show the poster and share it.
        GeneratePosterActivity poster = turnedWhileLoading(GeneratePosterActivity.class, new Intent().putExtra("id", "1").putExtra("type", "3"));
        assertNotNull(sharedPoster(poster));
    }
}
