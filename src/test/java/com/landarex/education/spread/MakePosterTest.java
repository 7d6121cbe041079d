/*
 * Tests of making a poster from one's own photo. The type spinner filters the partner spinner, and
 * a gallery photo is picked and uploaded. Generating then opens the poster screen, whose shared
 * image is checked for its QR code and its pixels. The partner picked decides the QR target: a
 * partner link, or the invite link when the type has no partners. Other tests cover generating
 * with no photo and the screen turning during an upload.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.AppConfig;
import com.landarex.education.R;
import com.landarex.education.activity.spread.GeneratePosterActivity;
import com.landarex.education.activity.spread.MakePosterActivity;
import com.landarex.education.activity.spread.PosterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

/** Make a poster of my own photo for a type and a partner. */
public class MakePosterTest extends SpreadTestBase {

    @Test
    public void photoFromTheGalleryIsUploadedAndMadeIntoAPartnersPoster() throws Exception {
        PosterActivity posters = PosterTest.openPosters(this);
        click(posters, R.id.ll_made_poster);
        MakePosterActivity make = follow(MakePosterActivity.class);
        MaterialSpinner types = make.findViewById(R.id.spinner_type), partners = make.findViewById(R.id.spinner_from);
        // Before any type is chosen, the partner spinner holds 97 items.
        waitFor(() -> partners.getItems() != null && partners.getItems().size() == 97);

        // Type index 2 is 中小学, which narrows the partners to 25. Partner index 1 is K12辅导机构1,
        // whose partnerId 113 ends up in the QR code.
        pick(types, 2);
        assertEquals("中小学", types.getText().toString());
        waitFor(() -> partners.getItems().size() == 25);
        pick(partners, 1);
        assertEquals("K12辅导机构1", partners.getText().toString());

        File photo = new File(make.getCacheDir(), "photo.png");
        // A 400x300 image in the solid colour 0x3366cc is written as a PNG to the cache dir. Pixel
        // (10,10) of the finished poster is later compared with it, masking off alpha with
        // 0xffffff.
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, 0x3366cc);
            }
        }
        ImageIO.write(image, "png", photo);
        pickPhoto(make, R.id.btn_add, photo);
        ImageView preview = make.findViewById(R.id.img_poster);
        // The preview becomes a TransitionDrawable once Glide fades in the picked photo, so
        // generating waits for the photo to be loaded.
        waitFor(() -> preview.getDrawable() instanceof TransitionDrawable);
        click(make, R.id.btn_generate);

        GeneratePosterActivity poster = follow(GeneratePosterActivity.class);
        // The type extra "3" is passed on to the poster screen.
        assertEquals("3", poster.getIntent().getStringExtra("type"));
        String picUrl = PosterTest.sharedPoster(poster);
        assertEquals(AppConfig.WEB_BASE_URL + "/variable/detail?userId=2&partnerId=113", PosterTest.qrOf(picUrl));
        assertEquals(0x3366cc, ImageIO.read(new URL(picUrl)).getRGB(10, 10) & 0xffffff);
    }

    /** Make a poster: a type with no partners, after a partner was picked, kept that partner in the poster's QR code. */
    @Test
    public void aTypeWithNoPartnersDropsThePartnerPicked() throws Exception {
        loginAs(MEMBER);
        click(start(PosterActivity.class, new Intent()), R.id.ll_made_poster);
        MakePosterActivity make = follow(MakePosterActivity.class);
        MaterialSpinner types = make.findViewById(R.id.spinner_type), partners = make.findViewById(R.id.spinner_from);
        waitFor(() -> partners.getItems() != null && partners.getItems().size() == 97);
        pick(types, 2);
        waitFor(() -> partners.getItems().size() == 25);
        pick(partners, 1);
        // Type 5 has no partners, so the partner spinner falls back to its single "全部" entry, and
        // the earlier pick must not remain.
        pick(types, 5);
        assertEquals("托福雅思", types.getText().toString());
        waitFor(() -> partners.getItems().size() == 1);
        assertEquals("全部", partners.getText().toString());

        // The app's own banner drawable serves as the photo; the path is relative to the module
        // directory tests run from.
        pickPhoto(make, R.id.btn_add, new File("src/main/res/drawable/banner.png"));
        waitFor(() -> ((ImageView) make.findViewById(R.id.img_poster)).getDrawable() instanceof TransitionDrawable);
        click(make, R.id.btn_generate);
        GeneratePosterActivity poster = follow(GeneratePosterActivity.class);
        assertEquals(AppConfig.WEB_BASE_URL + "/invite/register?userId=2", PosterTest.qrOf(PosterTest.sharedPoster(poster)));
    }

    @Test
    public void generatingWithoutAPhotoIsRefused() throws Exception {
        loginAs(MEMBER);
        click(start(PosterActivity.class, new Intent()), R.id.ll_made_poster);
        MakePosterActivity make = follow(MakePosterActivity.class);
        // No photo has been picked, so generating stops with a toast.
        click(make, R.id.btn_generate);
        assertEquals("请选择一张图片", toast());
    }

    /** Make a poster: a photo whose upload ended after the screen turned crashed the app. */
    @Test
    public void anUploadEndingAfterTheScreenTurnedIsNoCrash() throws Exception {
        loginAs(MEMBER);
        PosterActivity posters = start(PosterActivity.class, new Intent());
        click(posters, R.id.ll_made_poster);
        // setup runs the whole create-to-resume cycle. turnedWhile rotates the screen while the
        // pick and upload run, and the test passes if nothing throws.
        ActivityController<MakePosterActivity> make = Robolectric.buildActivity(MakePosterActivity.class, shadowOf(posters).getNextStartedActivity()).setup();
        turnedWhile(make, () -> pickPhoto(make.get(), R.id.btn_add, new File("src/main/res/drawable/banner.png")));
    }
}
