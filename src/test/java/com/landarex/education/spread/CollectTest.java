/*
 * Tests of my collection. A four-page pager holds offline places, products, lessons and articles,
 * switched by radio buttons. Opening it through the Mine tab first replaces the stored location,
 * so the offline distances are measured from a known point. Each page's rows are checked for
 * texts, and taps on rows or their buttons are checked for the intents or server records they
 * produce. The second test shares a collected product, once to the saved images and once as a
 * link.
 */
package com.landarex.education.spread;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.landarex.education.AppConfig;
import com.landarex.education.MainActivity;
import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.details.OffLineProductDetailsActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.activity.mine.MyCollectActivity;
import com.landarex.education.activity.spread.ContentDetailsActivity;
import com.landarex.education.utils.SharedPrefsHelper;
import com.umeng.socialize.ShareAction;

import org.junit.Test;

/** Mine -> my collection, four tabs of what the member collected. */
public class CollectTest extends SpreadTestBase {

    private MyCollectActivity openCollection() throws Exception {
        MainActivity main = mainOnTab(R.id.tab_mine);
        // the place Home's fix stored is replaced by one the test chooses
        waitFor(() -> !SharedPrefsHelper.getInstance().getString("local_shared_file", "lat", "").isEmpty());
        // Distances are measured from (22.52, 113.93): the first collected campus sits at this
        // point ("0m") and the second is 1.1 km away.
        SharedPrefsHelper.getInstance().putString("local_shared_file", "lat", "22.52");
        SharedPrefsHelper.getInstance().putString("local_shared_file", "lng", "113.93");
        click(main, R.id.rl_collect);
        return follow(MyCollectActivity.class);
    }

    @Test
    public void myCollectionListsTheFourKindsAndOpensThem() throws Exception {
        MyCollectActivity collect = openCollection();

        // Page 0 is the offline places; pageView takes the pager's page by index.
        RecyclerView offline = rows(pageView(collect, 0), R.id.collect_offline_list, 2);
        assertEquals("语言学校校区1", rowText(offline, 0, R.id.name));
        assertEquals("0m", rowText(offline, 0, R.id.distance));
        assertEquals("1.1km", rowText(offline, 1, R.id.distance));
        tapRow(offline, 1);
        Intent place = nextIntent();
        assertEquals(OffLineProductDetailsActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("199", place.getStringExtra("id"));

        // The radio buttons select pages: rb_zhiye gives 1, rb_k12 gives 2 and rb_liuxue gives 3.
        click(collect, R.id.rb_zhiye);
        assertEquals(1, ((ViewPager) collect.findViewById(R.id.fg_home_fragment)).getCurrentItem());
        RecyclerView products = rows(pageView(collect, 1), R.id.collect_product_list, 2);
        assertEquals("英语培训机构1", rowText(products, 0, R.id.name));
        assertEquals("K12辅导机构1", rowText(products, 1, R.id.name));
        // The row's check button, not the row, opens product details, here for partner 113.
        clickInRow(products, 1, R.id.check);
        Intent detail = nextIntent();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("113", detail.getStringExtra("id"));

        click(collect, R.id.rb_k12);
        RecyclerView lessons = rows(pageView(collect, 2), R.id.collect_product_list, 1);
        assertEquals("职业考证精选课1", rowText(lessons, 0, R.id.tv_name));
        assertEquals("课程价格:\u00a5100.0", rowText(lessons, 0, R.id.tv_price));
        // Orders are counted before joining, so the new order sits at that old size as index. Its
        // id must appear in the sign page URL.
        int orders = server.table("orders").size();
        clickInRow(lessons, 0, R.id.tv_join_now);
        waitFor(() -> server.table("orders").size() == orders + 1);
        JsonObject order = server.table("orders").get(orders).getAsJsonObject();
        assertEquals("149", order.get("partnerId").getAsString());
        AllWebViewActivity page = follow(AllWebViewActivity.class);
        assertEquals(AppConfig.WEB_BASE_URL + "/order/sign?orderId=" + order.get("id").getAsString(), page.getIntent().getStringExtra("url"));

        click(collect, R.id.rb_liuxue);
        RecyclerView articles = rows(pageView(collect, 3), R.id.collect_content_list, 2);
        assertEquals("精选文章1", rowText(articles, 0, R.id.name));
        assertEquals("精选文章3", rowText(articles, 1, R.id.name));
        tapRow(articles, 1);
        Intent article = nextIntent();
        assertEquals(ContentDetailsActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3", article.getStringExtra("id"));
        assertEquals(AppConfig.WEB_BASE_URL + "/article/detail?userId=2&postId=3", article.getStringExtra("url"));
    }

    @Test
    public void sharingAProductSavesItsQrCodeOrCopiesItsLink() throws Exception {
        loginAs(MEMBER);
        MyCollectActivity collect = start(MyCollectActivity.class, new Intent());
        click(collect, R.id.rb_zhiye);
        RecyclerView products = rows(pageView(collect, 1), R.id.collect_product_list, 2);
        // savedImages counts saved pictures; choosing 保存图片 must add exactly one.
        int saved = savedImages();
        clickInRow(products, 0, R.id.share);
        pickOnBoard("保存图片");
        waitFor(() -> savedImages() == saved + 1);
        assertEquals("保存图片成功", toast());

        clickInRow(products, 0, R.id.share);
        pickOnBoard("微信");
        // ShareAction.lastShare keeps the last share; the first product row's link holds userId 2
        // and partnerId 101.
        assertEquals(AppConfig.WEB_BASE_URL + "/variable/detail?userId=2&partnerId=101", ShareAction.lastShare.getUrl());
    }
}
