/*
 * Binds HomeOverseas list items to the shared image-row layout: each row shows the partner logo,
 * the name and the commission text. The library calls convert for each row it binds, and convert
 * passes the work to a single binding method.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HomeOverseas;
import com.landarex.education.utils.CommonUtils;

public class HomeOverseasAdapter extends BaseQuickAdapter<HomeOverseas.dataEntity.listEntity,BaseViewHolder> {
    /**
     * Passes no starting list, so the adapter has no rows until data is supplied.
     */
    public HomeOverseasAdapter() {
        super(R.layout.item_home_image,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeOverseas.dataEntity.listEntity item) {
        bindOverseasItem(helper,item);
    }

    protected void bindOverseasItem(BaseViewHolder helper, HomeOverseas.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.pic));
        helper.setText(R.id.tv_name, entity.getPartnerName() );
        // An empty or null commission text shows a fixed "no reward rules yet" label. Both
        // branches set tv_rule, so a recycled row never keeps the previous item's text.
        if (CommonUtils.isEmptyOrNullString(entity.getCommissionDesc())){
            helper.setText(R.id.tv_rule, "暂无奖励规则");
        }else {
            helper.setText(R.id.tv_rule, entity.getCommissionDesc());
        }

    }
}
