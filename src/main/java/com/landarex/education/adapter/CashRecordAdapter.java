/*
 * Renders cash withdrawal records as rows of the item_new_cash_record layout: creation time,
 * amount, and a status derived from the record's settle flag. Rejected and failed records also
 * show their reason, underlined, and the reason view is registered as a clickable child. The host
 * learns of taps through the adapter's child-click callback.
 */
package com.landarex.education.adapter;

import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.CashRecord;

public class CashRecordAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (CashRecord.dataEntity.listEntity) item);
    }

    public CashRecordAdapter() {
        super(R.layout.item_new_cash_record, null);
    }

    protected void convertItem(BaseViewHolder helper, CashRecord.dataEntity.listEntity item) {
        helper.setText(R.id.time, item.getCreateTime());
        helper.setText(R.id.num, item.getCashAmt());
        // The settle flag is compared as a string: "0" waiting to withdraw, "1" awaiting payout,
        // "2" rejected in review, "3" done, "4" payout failed. Only "2" and "4" make the reason
        // view visible. setVisible toggles between VISIBLE and INVISIBLE, so a hidden reason still
        // keeps its space.
        if (item.getSettleFlag().equals("0")) {
            helper.setText(R.id.state, "等待提现");
            helper.setVisible(R.id.reason, false);
        } else if (item.getSettleFlag().equals("1")) {
            helper.setText(R.id.state, "等待放款");
            helper.setVisible(R.id.reason, false);
        } else if (item.getSettleFlag().equals("2")) {
            helper.setText(R.id.state, "审核驳回");
            helper.setVisible(R.id.reason, true);
            // For example, a reject reason "X" gives "原因:X", and the underline spans the whole
            // string, prefix included.
            String content = "原因:" + item.getRejectReason();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            helper.setText(R.id.reason, spannableString);
        } else if (item.getSettleFlag().equals("3")) {
            helper.setText(R.id.state, "完成");
            helper.setVisible(R.id.reason, false);
        } else if (item.getSettleFlag().equals("4")) {
            helper.setText(R.id.state, "放款失败");
            helper.setVisible(R.id.reason, true);
            String content = "原因:" + item.getRejectReason();
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            helper.setText(R.id.reason, spannableString);
        }
        // Registered on every row, whatever its state, so a tap on a hidden reason view is not
        // expected.
        helper.addOnClickListener(R.id.reason);
    }

}
