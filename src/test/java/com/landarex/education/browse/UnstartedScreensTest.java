/*
 * Starts two screens directly from an empty intent and checks what they show and start. The
 * featured-course screen has four radio tabs over a pager; each tab's list is checked, one course
 * is signed up for, and a banner is tapped. The partner category screen has a type list and a
 * partner list; an empty search is checked, the partners are filtered by type, and one partner's
 * detail is opened. Results are read from views, the next started intent, the last order and the
 * latest toast.
 */
package com.landarex.education.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.landarex.education.R;
import com.landarex.education.activity.AllWebViewActivity;
import com.landarex.education.activity.channalpage.PerfectProductsActivity;
import com.landarex.education.activity.classify.PartnerAllClassifActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.PartnerOnline;
import com.youth.banner.Banner;

import org.junit.Test;

/** Screens nothing starts: they work when started directly. */
public class UnstartedScreensTest extends BrowseTestBase {

    /**
     * Waits until the tab's list has at least one row, then reads the partner name of row 0. The
     * cast assumes the tab's adapter holds ChooseLesson list entries.
     */
    private static String firstCourse(Fragment tab) throws Exception {
        RecyclerView list = tab.getView().findViewById(R.id.collect_product_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return ((ChooseLesson.dataEntity.listEntity) item(list, 0)).getPartnerName();
    }

    @Test
    public void perfectProductsShowsOneTypePerTabAndSignsUp() throws Exception {
        loginAs("1");
        PerfectProductsActivity products = start(PerfectProductsActivity.class, new Intent());
        // first and tabs run in parallel: index i pairs a radio button with the first course name
        // expected on pager page i. For example, i = 2 clicks rb_liuxue and expects page 2 to
        // start with 留学游学精选课1.
        String[] first = {"职业考证精选课1", "K12教育精选课1", "留学游学精选课1", "兴趣培训精选课1"};
        int[] tabs = {R.id.rb_zhiye, R.id.rb_k12, R.id.rb_liuxue, R.id.rb_xingqu};
        ViewPager pager = products.findViewById(R.id.fg_home_fragment);
        for (int i = 0; i < 4; i++) {
            click(products, tabs[i]);
            assertEquals(i, pager.getCurrentItem());
            // Fragment i of the manager is read as the tab shown on page i.
            assertEquals(first[i], firstCourse(products.getSupportFragmentManager().getFragments().get(i)));
        }
        // Fragment 3 is the last tab, whose list the loop has already waited on, so row 0 exists
        // to tap.
        RecyclerView list = products.getSupportFragmentManager().getFragments().get(3).getView().findViewById(R.id.collect_product_list);
        tap(list, 0, R.id.tv_join_now);
        waitFor(() -> shadowOf(products).peekNextStartedActivity() != null);
        // Signing up opens the web screen with from "4", and the order records partner 185, the
        // first course's partner.
        assertEquals("4", next(products, AllWebViewActivity.class).getIntent().getStringExtra("from"));
        assertEquals("185", lastOrder().get("partnerId").getAsString());

        // A tap on banner 0 shows a toast here rather than opening a screen.
        tapBanner((Banner) products.findViewById(R.id.banner), 0);
        assertEquals("精选好课", toast());
    }

    @Test
    public void partnerCategoriesFilterTheListAndOpenADetail() throws Exception {
        PartnerAllClassifActivity classify = start(PartnerAllClassifActivity.class, new Intent());
        RecyclerView types = rows(classify, R.id.left_list, 4);
        RecyclerView partners = rows(classify, R.id.right_list, 10);
        // An empty keyword is refused with a prompt before any search runs.
        search(classify, R.id.et_search, "");
        assertEquals("请输入搜索关键字", toast());
        tap(types, 2, 0);
        // The filter reloads the partner list, so the check polls until row 0 names the agency of
        // type 2.
        waitFor(() -> "出国留学机构1".equals(((PartnerOnline.dataEntity.listEntity) item(partners, 0)).getPartnerName()));
        tap(partners, 0, 0);
        ProductDetailsActivity details = next(classify, ProductDetailsActivity.class);
        // The detail screen gets the tapped partner's id, 125, as its "id" extra.
        assertEquals("125", details.getIntent().getStringExtra("id"));
    }
}
