/*
 * Exercises the PK comparison flow: the list of partners a user picks, the chooser that adds to
 * it, and the side-by-side table. Tests seed or clear user 1's rows in the server's pks table
 * directly, drive the screens, then count those rows again to see what changed. The table is read
 * through the header view of its HeaderWrapper adapter. The children of that header's tab_root are
 * the columns, in the order of the comma-separated ids the table was started with.
 */
package com.landarex.education.details;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.landarex.education.R;
import com.landarex.education.activity.contrast.ContrastChooseActivity;
import com.landarex.education.activity.contrast.ContrastDetailsActivity;
import com.landarex.education.activity.contrast.ContrastListActivity;
import com.landarex.education.activity.details.ProductDetailsActivity;
import com.landarex.education.stub.StubServer;
import com.landarex.education.utils.contrastciew.FreeRecyclerView;
import com.landarex.education.utils.contrastciew.adapter.HeaderWrapper;

import org.junit.Test;

import java.util.Iterator;

public class ContrastTest extends DetailsTestBase {

    /** Empties the PK list of user 1, then puts these partners in it. */
    private void pkListOf(String... partnerIds) {
        // Rows are removed through the iterator, which a for-each loop over the array would not
        // allow. Other users' rows stay.
        for (Iterator<JsonElement> it = server.table("pks").iterator(); it.hasNext(); ) {
            if (StubServer.str(it.next().getAsJsonObject(), "userId").equals("1")) {
                it.remove();
            }
        }
        // Called with no ids, the method only empties user 1's list.
        for (String id : partnerIds) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", "1");
            row.addProperty("partnerId", id);
            server.table("pks").add(row);
        }
    }

    private int pkCount() {
        int n = 0;
        for (JsonElement e : server.table("pks")) {
            // Counts only user 1's rows, so other users' rows in the table do not affect the
            // checks.
            n += StubServer.str(e.getAsJsonObject(), "userId").equals("1") ? 1 : 0;
        }
        return n;
    }

    private static String header(ContrastDetailsActivity a, int column) {
        // The header is view 0 of the wrapper, and each child of its tab_root is one column's
        // title cell.
        ViewGroup titles = ((HeaderWrapper) ((FreeRecyclerView) a.findViewById(R.id.rv)).getAdapter()).getHeaderView(0).findViewById(R.id.tab_root);
        return ((TextView) titles.getChildAt(column).findViewById(R.id.wide_content)).getText().toString();
    }

    /** A partner's PK -> add two products -> compare them side by side -> select all and delete. */
    @Test
    public void pickCompareAndDelete() throws Exception {
        loginAs("1");
        // Starting from an empty list makes the row counts after each addition exactly 1 and then
        // 2.
        pkListOf();
        ProductDetailsActivity details = start(ProductDetailsActivity.class,
                new Intent().putExtra("id", "101").putExtra("title", "").putExtra("isjump", "0"));
        click(details, R.id.ll_pk);
        ContrastListActivity list = follow(details, ContrastListActivity.class);
        // Each pass opens the chooser and picks the row whose index matches the pass: row 0 first,
        // then row 1.
        for (int row = 0; row < 2; row++) {
            click(list, R.id.tv_add_more);
            ContrastChooseActivity choose = follow(list, ContrastChooseActivity.class);
            waitFor(() -> rows(choose, R.id.contrast_choose_list) >= 2);
            tapRow(choose.findViewById(R.id.contrast_choose_list), row);
            waitFor(choose::isFinishing);
            returnTo(list, choose);
            // A final copy of the count for the lambda: 1 after the first pass, 2 after the
            // second.
            int added = row + 1;
            waitFor(() -> rows(list, R.id.contrast_list) == added);
        }
        assertEquals("英语培训机构2", rowText(list, R.id.contrast_list, 1, R.id.tv_name));

        click(list, R.id.tv_start_contrast);
        ContrastDetailsActivity table = follow(list, ContrastDetailsActivity.class);
        // The table receives the ids each followed by a comma, and its columns follow that order:
        // 102, then 101.
        assertEquals("102,101,", table.getIntent().getStringExtra("id"));
        waitFor(() -> ((FreeRecyclerView) table.findViewById(R.id.rv)).getAdapter() != null);
        assertEquals("英语培训机构2", header(table, 0));
        assertEquals("英语培训机构1", header(table, 1));
        // Row 1 of the table is the company city row. Column 0's cell must equal partner 102's
        // companyCity in the server data.
        assertEquals("公司所在地", rowText(table, R.id.rv, 1, R.id.tv));
        ViewGroup cells = rowView(table, R.id.rv, 1, R.id.tab_root);
        assertEquals(StubServer.str(server.find("partnerDetails", "partnerId", "102"), "companyCity"),
                ((TextView) cells.getChildAt(0).findViewById(R.id.wide_content)).getText().toString());

        // The first tap enters edit mode and relabels the button 全选; the second tap uses it to
        // select every row.
        click(list, R.id.tv_home_page_right_option);
        assertEquals("全选", text(list, R.id.tv_home_page_right_option));
        click(list, R.id.tv_home_page_right_option);
        click(list, R.id.tv_detele);
        // Polls for both the success toast and the emptied list, because the delete answers
        // asynchronously.
        waitFor(() -> "删除成功".equals(toast()) && rows(list, R.id.contrast_list) == 0);
        assertEquals(0, pkCount());
    }

    /** Edit mode: a tap unpicks a row; deleting needs one picked, comparing two; one picked row is deleted alone. */
    @Test
    public void pickRules() throws Exception {
        loginAs("1");
        // Three rows are seeded, so the list shows exactly three.
        pkListOf("101", "102", "103");
        ContrastListActivity list = start(ContrastListActivity.class, new Intent());
        waitFor(() -> rows(list, R.id.contrast_list) == 3);
        click(list, R.id.tv_home_page_right_option);
        for (int row = 0; row < 3; row++) {
            tapRow(list.findViewById(R.id.contrast_list), row);
        }
        // After each of the three rows is tapped once, none counts as picked, so the delete is
        // refused.
        click(list, R.id.tv_detele);
        assertEquals("请至少选择一项产品删除", toast());
        click(list, R.id.tv_left_cancel);
        // With edit mode cancelled and nothing picked, comparing is refused with its own message.
        click(list, R.id.tv_start_contrast);
        assertEquals("请至少选择两款车产品进行对比", toast());

        click(list, R.id.tv_home_page_right_option);
        // Back in edit mode, a single tap on row 2 leaves exactly one row deleted; two remain both
        // on screen and on the server.
        tapRow(list.findViewById(R.id.contrast_list), 2);
        click(list, R.id.tv_detele);
        waitFor(() -> rows(list, R.id.contrast_list) == 2);
        assertEquals("英语培训机构2", rowText(list, R.id.contrast_list, 1, R.id.tv_name));
        assertEquals(2, pkCount());
    }

    /** The rows and the header scroll sideways together; the table drops a column while more than two remain. */
    @Test
    public void tableScrollsTogetherAndKeepsTwoColumns() throws Exception {
        // Three ids give three columns, so one column can be deleted before the two-column floor
        // is reached.
        ContrastDetailsActivity table = start(ContrastDetailsActivity.class, new Intent().putExtra("id", "103,102,101,"));
        waitFor(() -> ((FreeRecyclerView) table.findViewById(R.id.rv)).getAdapter() != null);
        View root = table.getWindow().getDecorView();
        // Lays the window out at 300 by 1920 so view holders exist for the rows read below.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 1920);
        FreeRecyclerView rv = table.findViewById(R.id.rv);
        // Scrolling the row at position 3 sideways must, after 1000 ms, carry positions 0 and 1 to
        // the same offset of 60. The offset is then reset to 0.
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.scrollView).scrollTo(60, 0);
        pass(1000);
        assertEquals(60, rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scrollView).getScrollX());
        assertEquals(60, rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.scrollView).getScrollX());
        rv.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.scrollView).scrollTo(0, 0);
        pass(1000);

        assertEquals("英语培训机构3", header(table, 0));
        // Deleting column 0 removes 英语培训机构3, and 英语培训机构2 moves into its place.
        deleteColumn(table, 0);
        assertEquals("英语培训机构2", header(table, 0));
        // With only two columns left, deleting is refused with a toast and column 1 still shows
        // 英语培训机构1.
        deleteColumn(table, 1);
        assertEquals("对比功能需至少保留两项产品进行对比", toast());
        assertEquals("英语培训机构1", header(table, 1));
    }

    private static void deleteColumn(ContrastDetailsActivity a, int column) {
        View root = a.getWindow().getDecorView();
        // Lays out the window first so the header's column views exist before the delete icon is
        // tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 300, 1920);
        ViewGroup titles = ((HeaderWrapper) ((FreeRecyclerView) a.findViewById(R.id.rv)).getAdapter()).getHeaderView(0).findViewById(R.id.tab_root);
        tap(titles.getChildAt(column).findViewById(R.id.img_delete));
    }

    /** PK list, logged out: the list answers with a login request; compare, edit and delete then crashed the screen. */
    @Test
    public void loggedOutListKeepsItsButtons() throws Exception {
        // No user is logged in, so the list's load answers with a login request instead of rows.
        ContrastListActivity list = start(ContrastListActivity.class, new Intent());
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) list.findViewById(R.id.swipeLayout)).isRefreshing());
        // The compare, edit and delete taps on the empty list must complete without failing, and
        // the screen must keep its state.
        click(list, R.id.tv_start_contrast);
        click(list, R.id.tv_home_page_right_option);
        click(list, R.id.tv_home_page_right_option);
        click(list, R.id.tv_detele);
        assertEquals("全选", text(list, R.id.tv_home_page_right_option));
        assertEquals(0, rows(list, R.id.contrast_list));
    }

    /** The chooser refuses a product already in the list, and any product once the list holds ten. */
    @Test
    public void chooserRefusesDuplicatesAndAFullList() throws Exception {
        loginAs("1");
        // Ten entries fill the list and include 101, which the chooser's row 0 is expected to
        // offer.
        pkListOf("101", "111", "112", "113", "114", "115", "116", "117", "118", "119");
        ContrastChooseActivity choose = start(ContrastChooseActivity.class, new Intent());
        waitFor(() -> rows(choose, R.id.contrast_choose_list) >= 2);
        tapRow(choose.findViewById(R.id.contrast_choose_list), 0);
        // Row 0 is refused as already listed and row 1 because the list is full, so the count
        // stays at ten.
        waitFor(() -> "该产品已在PK列表中".equals(toast()));
        tapRow(choose.findViewById(R.id.contrast_choose_list), 1);
        waitFor(() -> "PK列表最多添加10项产品".equals(toast()));
        assertEquals(10, pkCount());
    }
}
