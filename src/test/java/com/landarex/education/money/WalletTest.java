/*
 * Exercises the wallet, withdrawal, withdrawal-record and transaction screens against the in-test
 * server tables. Helpers add a bound card for user 1, read the newest row of a table, open the
 * withdrawal screen once its available amount has loaded, and type an amount and submit it. Tests
 * check both what the screens show and what the server tables hold after each action, so a result
 * that appears on only one side is caught.
 */
package com.landarex.education.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.landarex.education.R;
import com.landarex.education.activity.cash.ModifyCardActivity;
import com.landarex.education.activity.cash.MyWalletActivity;
import com.landarex.education.activity.cash.ShouZhiDetailsActivity;
import com.landarex.education.activity.cash.TurnCashActivity;
import com.landarex.education.activity.cash.TurnCashRecordActivity;

import org.junit.Test;

/** Wallet, withdraw cash, withdrawal records, transactions with a filter. */
public class WalletTest extends MoneyTestBase {

    /**
     * Appends a bank card row for user 1. Whether this runs before the withdrawal screen asks the
     * server decides whether that screen sees a card.
     */
    private void bindCard() {
        JsonObject card = new JsonObject();
        card.addProperty("userId", "1");
        card.addProperty("bankName", "招商银行");
        card.addProperty("bankCode", "CMB");
        // The last four digits of this number appear in the bank label and in the transaction
        // description checked later.
        card.addProperty("bankCard", "6225880012341234");
        server.table("cards").add(card);
    }

    /**
     * Returns the newest row of the named table. An empty table makes the index −1 and the get
     * call fails.
     */
    private JsonObject last(String table) {
        return server.table(table).get(server.table(table).size() - 1).getAsJsonObject();
    }

    private TurnCashActivity turnCash() throws Exception {
        TurnCashActivity cash = open(mainOn(R.id.tab_mine), R.id.tv_go_turn_cash, TurnCashActivity.class);
        // The available amount of 248.60 is what the withdrawal checks below are measured against.
        waitFor(() -> text(cash, R.id.tv_can_take_money).equals("248.60"));
        return cash;
    }

    private void apply(TurnCashActivity cash, String amount) {
        ((EditText) cash.findViewById(R.id.et_money)).setText(amount);
        // Submits whatever is in the field. Callers pass an empty string on purpose to test the
        // empty-amount refusal.
        click(cash, R.id.tv_apply_now);
    }

    @Test
    public void walletShowsTotalPendingAndAvailable() throws Exception {
        user("1").addProperty("balance", "198.60");
        user("1").addProperty("frozen", "50.00");
        MyWalletActivity wallet = open(mainOn(R.id.tab_mine), R.id.rl_my_wallet, MyWalletActivity.class);
        // The total of 248.60 is balance 198.60 plus frozen 50.00. The pending figure shows the
        // frozen amount and the available figure shows the balance.
        waitFor(() -> text(wallet, R.id.tv_my_money).equals("248.60"));
        assertEquals("50.00", text(wallet, R.id.tv_uncheck_money));
        assertEquals("198.60", text(wallet, R.id.tv_can_take_money));
    }

    @Test
    public void withdrawMovesTheAmountToPending() throws Exception {
        bindCard();
        TurnCashActivity cash = turnCash();
        assertEquals("招商银行(1234)", text(cash, R.id.tv_bank_name));
        apply(cash, "50");
        // Withdrawing 50 from 248.60 leaves 198.60 available. The frozen value on the user row
        // then reads 50.00.
        waitFor(() -> text(cash, R.id.tv_can_take_money).equals("198.60"));
        assertEquals("提现申请成功", toast());
        assertEquals("50.00", user("1").get("frozen").getAsString());
        JsonObject tran = last("transactions");
        // The transaction records the amount negated with two decimals, and the new cash
        // application starts with settleFlag 0.
        assertEquals("-50.00", tran.get("tranAmt").getAsString());
        assertEquals("提现到招商银行(尾号1234)", tran.get("desc").getAsString());
        assertEquals("0", last("cashApplies").get("settleFlag").getAsString());

        // Take-all fills the field with the current available amount, which is 198.60 after the
        // withdrawal above.
        click(cash, R.id.tv_take_all);
        assertEquals("198.60", ((EditText) cash.findViewById(R.id.et_money)).getText().toString());
    }

    @Test
    public void withdrawRefusesAnEmptyAmountNoCardAndMoreThanTheBalance() throws Exception {
        TurnCashActivity cash = turnCash();
        // No card is added in this test, so the bank label shows the bind-card prompt.
        assertEquals("去绑卡", text(cash, R.id.tv_bank_name));
        apply(cash, "");
        assertEquals("提现金额不能为空", toast());
        // A nonempty amount with no card raises a dialog, which is confirmed to dismiss it.
        apply(cash, "50");
        waitFor(() -> dialog("请先绑定提现银行卡") != null);
        confirm(dialog("请先绑定提现银行卡"));

        bindCard();
        // 248.61 is one cent over the 248.60 available, the smallest amount that must be refused.
        apply(cash, "248.61");
        waitFor(() -> dialog("提现金额超出可提现余额248.60元") != null);
        assertEquals("248.60", user("1").get("balance").getAsString());
        // Neither refusal changed the balance or added an application. The 2 rows in cashApplies
        // were already there before this test.
        assertEquals(2, server.table("cashApplies").size());
    }

    /** Withdraw cash: after a login elsewhere the account reply is refused, and 全部提现 crashed the screen. */
    @Test
    public void takeAllAfterALoginElsewhereDoesNothing() throws Exception {
        loginAs("1");
        // Replacing the stored userKey on the server no longer matches the key this session logged
        // in with.
        user("1").addProperty("userKey", "keyOfAnotherPhone");
        // The screen is started directly rather than through turnCash, because that helper waits
        // for an amount that never loads here.
        TurnCashActivity cash = start(TurnCashActivity.class, new android.content.Intent());
        // Once the refresh spinner stops, the refused reply has been handled, so take-all is
        // tapped after it.
        waitFor(() -> !((android.support.v4.widget.SwipeRefreshLayout) cash.findViewById(R.id.swipeLayout)).isRefreshing());
        click(cash, R.id.tv_take_all);
        // With no account data, take-all leaves the field empty.
        assertEquals("", ((EditText) cash.findViewById(R.id.et_money)).getText().toString());
    }

    @Test
    public void withdrawalRecordsShowStateAndReason() throws Exception {
        TurnCashRecordActivity records = open(turnCash(), R.id.tv_cash_record, TurnCashRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.cash_record_list);
        waitFor(() -> rows(list) == 2);
        assertEquals("60.00", text(row(list, 0), R.id.num));
        assertEquals("完成", text(row(list, 0), R.id.state));
        // A completed record keeps its reason view INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.reason).getVisibility());
        View rejected = row(list, 1);
        assertEquals("审核驳回", text(rejected, R.id.state));
        assertEquals("原因:开户行信息有误", text(rejected, R.id.reason));
        // Tapping a rejected record's reason opens the card-editing screen.
        rejected.findViewById(R.id.reason).performClick();
        assertNotNull(follow(records, ModifyCardActivity.class));
    }

    @Test
    public void transactionsFilterByDirectionAndType() throws Exception {
        MyWalletActivity wallet = open(mainOn(R.id.tab_mine), R.id.rl_my_wallet, MyWalletActivity.class);
        ShouZhiDetailsActivity details = open(wallet, R.id.tv_money_details, ShouZhiDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.income_list);
        // The first load shows 10 transactions, led by the monthly tax of 0.40, the same figure as
        // in the settlement report.
        waitFor(() -> rows(list) == 10);
        assertEquals("月结扣税", text(row(list, 0), R.id.name));
        assertEquals("-0.40", text(row(list, 0), R.id.num));

        // Entry 2 of the direction spinner leaves 5 rows. Entry 1 is then picked, and the test
        // waits on the first row's name instead of a count.
        pick((MaterialSpinner) details.findViewById(R.id.spinner_brand), 2);
        waitFor(() -> rows(list) == 5);
        pick((MaterialSpinner) details.findViewById(R.id.spinner_brand), 1);
        waitFor(() -> text(row(list, 0), R.id.name).equals("二级佣金"));
        // The source spinner combines with the chosen direction to give 7 rows, led by a
        // first-level commission of +5.00.
        pick((MaterialSpinner) details.findViewById(R.id.spinner_from), 2);
        waitFor(() -> rows(list) == 7);
        assertEquals("一级佣金", text(row(list, 0), R.id.name));
        assertEquals("团队订单5019一级佣金", text(row(list, 0), R.id.describe));
        assertEquals("+5.00", text(row(list, 0), R.id.num));
    }
}
