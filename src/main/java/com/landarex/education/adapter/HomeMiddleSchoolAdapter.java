/*
 * Renders home-page middle-school partner entries with the same item_home_image layout and the
 * same binding as HomeEnglishAdapter, differing only in the model type it casts to. Logo, partner
 * name and reward rule are filled, and no child clicks are registered.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HomeMiddleSchool;
import com.landarex.education.utils.CommonUtils;

public class HomeMiddleSchoolAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (HomeMiddleSchool.dataEntity.listEntity) item);
    }

    public HomeMiddleSchoolAdapter() {
        super(R.layout.item_home_image, null);
    }

    protected void convertItem(BaseViewHolder helper, HomeMiddleSchool.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.pic));
        helper.setText(R.id.tv_name, item.getPartnerName());
        // A null or empty commission description falls back to the fixed "no reward rule" label.
        // Every row sets tv_rule, so reused rows never keep old text.
        if (CommonUtils.isEmptyOrNullString(item.getCommissionDesc())) {
            helper.setText(R.id.tv_rule, "暂无奖励规则");
        } else {
            helper.setText(R.id.tv_rule, item.getCommissionDesc());
        }
    }

}
