/*
 * Binds the same MyOrder items as the status-based order adapter, but into a layout with no status
 * field, showing the booking mobile number instead. Each row gets the partner logo, the labelled
 * order id, the creation date, the partner name and the labelled customer mobile.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MyOrder;

public class MyOrderWithNoStateAdapter extends BaseQuickAdapter<MyOrder.dataEntity.listEntity,BaseViewHolder> {
    public MyOrderWithNoStateAdapter() {
        super(R.layout.item_my_order_with_no_state,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder.dataEntity.listEntity item) {
        bindOrderNoStateItem(helper,item);
    }

    protected void bindOrderNoStateItem(BaseViewHolder helper, MyOrder.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getPartnerLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_order_num, "订单号:" + entity.getId());
        helper.setText(R.id.tv_date, entity.getCreateTime());
        helper.setText(R.id.tv_name, entity.getPartnerName() );
        // The number comes from getCustomerMobile, not from the user mobile that the
        // customer-order adapter shows.
        helper.setText(R.id.tv_tel, "预约手机号:" + entity.getCustomerMobile());
    }
}
