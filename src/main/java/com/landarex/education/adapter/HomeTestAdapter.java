/*
 * Binds HomeTest list items into the shared image-row layout with logo, partner name and
 * commission text. It falls back to a fixed "no reward rules yet" label when the text is empty,
 * the same binding the overseas adapter uses.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HomeTest;
import com.landarex.education.utils.CommonUtils;

public class HomeTestAdapter extends BaseQuickAdapter<HomeTest.dataEntity.listEntity,BaseViewHolder> {
    public HomeTestAdapter() {
        super(R.layout.item_home_image,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTest.dataEntity.listEntity item) {
        bindTestItem(helper,item);
    }

    protected void bindTestItem(BaseViewHolder helper, HomeTest.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.pic));
        helper.setText(R.id.tv_name, entity.getPartnerName() );
        // Setting the text in both branches stops a recycled row from showing the previous item's
        // rule.
        if (CommonUtils.isEmptyOrNullString(entity.getCommissionDesc())){
            helper.setText(R.id.tv_rule, "暂无奖励规则");
        }else {
            helper.setText(R.id.tv_rule, entity.getCommissionDesc());
        }

    }
}
