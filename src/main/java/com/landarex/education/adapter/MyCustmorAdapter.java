/*
 * Binds customer-order rows: partner logo and name, the customer's mobile number and the order id
 * with Chinese labels, the creation time, and a status label mapped from a code.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MyCustmor;

public class MyCustmorAdapter extends BaseQuickAdapter<MyCustmor.dataEntity.listEntity,BaseViewHolder> {
    public MyCustmorAdapter() {
        super(R.layout.item_my_custmor,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCustmor.dataEntity.listEntity item) {
        bindCustmorItem(helper,item);
    }

    protected void bindCustmorItem(BaseViewHolder helper, MyCustmor.dataEntity.listEntity entity) {
        // Uses temp_icon as the placeholder while Glide loads the partner logo, unlike the banner
        // placeholder the other order rows use.
        Glide.with(mContext)
                .load(entity.getPartnerLogoUrl())
                .placeholder(R.drawable.temp_icon)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_order_name, entity.getPartnerName() );
        helper.setText(R.id.tv_order_tel, "客户手机号:" + entity.getUserMobile());
        helper.setText(R.id.tv_order_num, "订单号:" + entity.getId());
        helper.setText(R.id.tv_order_time, entity.getCreateTime() );
        // Status "0" maps to submitted, "1" to trade succeeded and "2" to trade expired. Any other
        // code matches no case, so the status view keeps the text it last had.
        switch (entity.getStatus()){
            case "0":
                helper.setText(R.id.tv_order_status,"已提交");
                break;
            case "1":
                helper.setText(R.id.tv_order_status,"交易成功");
                break;
            case "2":
                helper.setText(R.id.tv_order_status,"交易过期");
                break;

        }
    }
}
