/*
 * Binds PartnerOnline rows: logo, name, a price line, the commission text and a description. Each
 * text field has a fixed fallback for when its value is empty.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerOnline;
import com.landarex.education.utils.CommonUtils;

import java.math.RoundingMode;

public class OnlineLessonAdapter extends BaseQuickAdapter<PartnerOnline.dataEntity.listEntity,BaseViewHolder> {
    public OnlineLessonAdapter() {
        super(R.layout.item_online_lesson,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerOnline.dataEntity.listEntity item) {
        bindLessonItem(helper,item);
    }

    protected void bindLessonItem(BaseViewHolder helper, PartnerOnline.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, entity.getPartnerName() );
        // Each text field is set in both branches, so recycled rows never keep the previous item's
        // price, commission or description.
        if (!CommonUtils.isEmptyOrNullString(entity.getPrice())){
            // The price is a BigDecimal rounded half-up to two places after a currency sign:
            // 12.345 shows as 12.35 and 99 as 99.00.
            helper.setText(R.id.price, "课程价格：\u00a5" + entity.getPrice().setScale(2, RoundingMode.HALF_UP));
        }else {
            helper.setText(R.id.price, "课程价格：暂无");
        }
        if (!CommonUtils.isEmptyOrNullString(entity.getCommissionDesc())){
            helper.setText(R.id.desc, entity.getCommissionDesc());
        }else {
            // The fallback is a commission-amount label that reads "none yet".
            helper.setText(R.id.desc, "返佣金额：暂无");
        }
        if (!CommonUtils.isEmptyOrNullString(entity.getDescription())){
            helper.setText(R.id.describe, entity.getDescription());
        }else {
            helper.setText(R.id.describe, "暂无简介");
        }

    }
}
