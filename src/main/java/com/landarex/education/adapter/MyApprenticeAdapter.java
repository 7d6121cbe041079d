/*
 * Binds apprentice rows with user name, registration time and total income, showing "0" when the
 * income value is empty.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MyApprentice;
import com.landarex.education.utils.CommonUtils;

public class MyApprenticeAdapter extends BaseQuickAdapter<MyApprentice.dataEntity.listEntity,BaseViewHolder> {
    public MyApprenticeAdapter() {
        super(R.layout.item_my_apprentice,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyApprentice.dataEntity.listEntity item) {
        bindApprenticeItem(helper,item);
    }

    protected void bindApprenticeItem(BaseViewHolder helper, MyApprentice.dataEntity.listEntity entity) {
        helper.setText(R.id.name, entity.getUserName() );
       helper.setText(R.id.register_time, entity.getRegisterTime() );
        // An empty or null income total shows "0" instead of a blank field. Both branches set the
        // text, so a recycled row is always overwritten.
        if (CommonUtils.isEmptyOrNullString(entity.getIncomeTotal())) {
            helper.setText(R.id.shouyi, "0");
        }else {
            helper.setText(R.id.shouyi, entity.getIncomeTotal());
        }

    }
}
