/*
 * Binds PartnerOnline items into the all-partners layout with logo, partner name and description.
 * It matches the online-lesson binding without the price or commission, and uses the same "no
 * introduction yet" fallback.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.utils.CommonUtils;

public class PartnerAllclassifyAdapter extends BaseQuickAdapter<PartnerOnline.dataEntity.listEntity,BaseViewHolder> {
    public PartnerAllclassifyAdapter() {
        super(R.layout.item_partner_all,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerOnline.dataEntity.listEntity item) {
        bindAllclassifyItem(helper,item);
    }

    protected void bindAllclassifyItem(BaseViewHolder helper, PartnerOnline.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, entity.getPartnerName() );
        // An empty or null description shows the fallback text. Both branches set it, so a
        // recycled row is always overwritten.
        if (!CommonUtils.isEmptyOrNullString(entity.getDescription())){
            helper.setText(R.id.desc, entity.getDescription());
        }else {
            helper.setText(R.id.desc, "暂无简介");
        }

    }
}
