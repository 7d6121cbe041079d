/*
 * Binds order rows with partner logo, labelled order id, creation date, partner name and a status
 * label. It uses the same status codes as the customer-order adapter, with "2" worded simply as
 * expired.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MyOrder;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrder.dataEntity.listEntity,BaseViewHolder> {
    public MyOrderAdapter() {
        super(R.layout.item_my_order,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrder.dataEntity.listEntity item) {
        bindOrderItem(helper,item);
    }

    protected void bindOrderItem(BaseViewHolder helper, MyOrder.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getPartnerLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_order_num, "订单号:" + entity.getId());
        helper.setText(R.id.tv_date, entity.getCreateTime());
        helper.setText(R.id.tv_name, entity.getPartnerName() );
        // Codes "0", "1" and "2" set submitted, succeeded and expired text. Other codes set
        // nothing, so the recycled view keeps its previous status.
        switch (entity.getStatus()){
            case "0":
                helper.setText(R.id.status, "已提交");
                break;
            case "1":
                helper.setText(R.id.status, "交易成功");
                break;
            case "2":
                helper.setText(R.id.status, "已过期");
                break;
        }
    }
}
