/*
 * Drives the order and report screens opened from the Mine tab and checks their lists against the
 * seeded server data. The order screen holds three support-library fragments on a pager, and
 * orderList finds each one's list. The reports screen holds platform fragments, which page finds.
 * Each test opens a screen, waits for a list to reach an expected row count, then changes a tab or
 * filter and waits again, because rows arrive asynchronously after the fragment is shown.
 */
package com.landarex.education.money;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;
import com.landarex.education.activity.fragment.forms.FormsFragment;
import com.landarex.education.activity.fragment.forms.MyCustmorFragment;
import com.landarex.education.activity.fragment.order.OrderOffLineFragment;
import com.landarex.education.activity.fragment.order.OrderOnLineFragment;
import com.landarex.education.activity.fragment.order.OrderPerfectFragment;
import com.landarex.education.activity.mine.MyFormsActivity;
import com.landarex.education.activity.mine.MyOrderActivity;

import org.junit.Test;

/** My orders in 3 tabs, my reports: customers' orders with filters, monthly settlement. */
public class OrdersReportsTest extends MoneyTestBase {

    /**
     * Returns the order list of the first attached support fragment of the given class. All three
     * order tabs use the same list id, so the fragment class is what tells them apart. Throws
     * AssertionError when no fragment of that class is attached.
     */
    private static RecyclerView orderList(MyOrderActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView().findViewById(R.id.order_offline_list);
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    /**
     * Same search as orderList, but over the platform fragment manager, because the reports screen
     * uses android.app fragments. Returns the whole fragment view so the caller can pick the list
     * or spinners inside it.
     */
    private static View page(MyFormsActivity a, Class<? extends android.app.Fragment> cls) {
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls + " not shown");
    }

    @Test
    public void myOrdersByCategoryInThreeTabs() throws Exception {
        MyOrderActivity orders = open(mainOn(R.id.tab_mine), R.id.rl_my_order, MyOrderActivity.class);
        RecyclerView offline = orderList(orders, OrderOffLineFragment.class);
        // The test waits instead of asserting at once, because the rows come from the server after
        // the fragment appears.
        waitFor(() -> rows(offline) == 3);
        assertEquals("订单号:5008", text(row(offline, 0), R.id.tv_order_num));
        assertEquals("预约手机号:13800000001", text(row(offline, 0), R.id.tv_tel));

        // Choosing the second radio button moves the pager to index 1, which is checked before the
        // online fragment is looked up.
        click(orders, R.id.rb_zhiye);
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.fg_home_fragment)).getCurrentItem());
        RecyclerView online = orderList(orders, OrderOnLineFragment.class);
        waitFor(() -> rows(online) == 3);
        assertEquals("订单号:5003", text(row(online, 0), R.id.tv_order_num));
        assertEquals("已过期", text(row(online, 0), R.id.status));

        click(orders, R.id.rb_k12);
        // The third tab's fragment is looked up only after its tab has been chosen.
        RecyclerView perfect = orderList(orders, OrderPerfectFragment.class);
        waitFor(() -> rows(perfect) == 2);
        // Two orders in different states are checked in list order.
        assertEquals("已提交", text(row(perfect, 0), R.id.status));
        assertEquals("交易成功", text(row(perfect, 1), R.id.status));
    }

    @Test
    public void reportsFilterCustomersOrdersAndSettleByMonth() throws Exception {
        MyFormsActivity forms = open(mainOn(R.id.tab_mine), R.id.rl_table, MyFormsActivity.class);
        View customers = page(forms, MyCustmorFragment.class);
        RecyclerView list = customers.findViewById(R.id.customer_list);
        // 12 orders of user 1's invitees: the first page, and the second when the list is scrolled.
        waitFor(() -> rows(list) == 10);
        // Scrolling to the end asks for the next page, so the count goes from 10 to 12.
        scrollToEnd(list);
        waitFor(() -> rows(list) == 12);
        assertEquals("订单号:5020", text(row(list, 0), R.id.tv_order_num));
        assertEquals("客户手机号:13900000310", text(row(list, 0), R.id.tv_order_tel));

        // pick chooses spinner entry 2. The status filter narrows the 12 orders to 7, with a
        // completed order first.
        pick((MaterialSpinner) customers.findViewById(R.id.spinner_status), 2);
        waitFor(() -> rows(list) == 7);
        assertEquals("交易成功", text(row(list, 0), R.id.tv_order_status));
        // The type filter applies on top of the status filter and narrows 7 rows to 2.
        pick((MaterialSpinner) customers.findViewById(R.id.spinner_type), 2);
        waitFor(() -> rows(list) == 2);
        assertEquals("订单号:5014", text(row(list, 0), R.id.tv_order_num));

        // The second radio button switches to the monthly settlement fragment.
        click(forms, R.id.rb_content);
        RecyclerView months = page(forms, FormsFragment.class).findViewById(R.id.form_list);
        waitFor(() -> rows(months) == 5);
        // The first month row reads pre-tax 2.00, tax 0.40 and after-tax 1.60, so 2.00 − 0.40 =
        // 1.60, a 20% deduction for that month.
        View november = row(months, 0);
        assertEquals("2026-11", text(november, R.id.tv_month));
        assertEquals("2.00", text(november, R.id.tv_tax_before));
        assertEquals("0.40", text(november, R.id.tv_tax));
        assertEquals("1.60", text(november, R.id.tv_tax_after));
    }

    /** Customer report: a new type after a partner pick still filtered by that partner, so it showed nothing. */
    @Test
    public void aNewTypeDropsThePartnerPicked() throws Exception {
        MyFormsActivity forms = open(mainOn(R.id.tab_mine), R.id.rl_table, MyFormsActivity.class);
        View customers = page(forms, MyCustmorFragment.class);
        RecyclerView list = customers.findViewById(R.id.customer_list);
        waitFor(() -> rows(list) == 10);
        MaterialSpinner partners = customers.findViewById(R.id.spinner_id);
        // The partner spinner fills from its own request, so its items can still be null, or lack
        // the wanted name, after the list already has rows.
        waitFor(() -> partners.getItems() != null && partners.getItems().contains("英语培训机构1"));
        pick(partners, partners.getItems().indexOf("英语培训机构1"));
        // Any count other than 10 shows the partner filter has taken effect before the type is
        // changed.
        waitFor(() -> rows(list) != 10);
        pick((MaterialSpinner) customers.findViewById(R.id.spinner_type), 2);
        // The 3 rows led by order 5018 are the type's orders alone. A list still filtered by the
        // picked partner would not match them.
        waitFor(() -> rows(list) == 3);
        assertEquals("订单号:5018", text(row(list, 0), R.id.tv_order_num));
    }
}
