/*
 * Binds MonthForm rows: month, pre-tax amount, tax and after-tax amount. Each value is copied
 * straight from the item into its text view with no formatting or fallback text.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MonthForm;

public class MonthFormAdapter extends BaseQuickAdapter<MonthForm.dataEntity.listEntity,BaseViewHolder> {
    public MonthFormAdapter() {
        super(R.layout.item_month_form,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthForm.dataEntity.listEntity item) {
        bindMonthFormItem(helper,item);
    }

    protected void bindMonthFormItem(BaseViewHolder helper, MonthForm.dataEntity.listEntity entity) {
        helper.setText(R.id.tv_month, entity.getMonth() );
        // The getters' values go to setText unchanged, so any number formatting must already be
        // present in the item.
        helper.setText(R.id.tv_tax_before, entity.getPreTaxMoney());
        helper.setText(R.id.tv_tax, entity.getTax());
        helper.setText(R.id.tv_tax_after, entity.getAfterTaxMoney());
    }
}
