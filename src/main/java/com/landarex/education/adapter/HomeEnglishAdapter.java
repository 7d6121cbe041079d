/*
 * Renders home-page partner entries as rows of the item_home_image layout: logo, partner name and
 * reward rule. convert casts each untyped item to the entry type and delegates to convertItem. No
 * child views are registered for clicks.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HomeEnglish;
import com.landarex.education.utils.CommonUtils;

public class HomeEnglishAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (HomeEnglish.dataEntity.listEntity) item);
    }

    public HomeEnglishAdapter() {
        super(R.layout.item_home_image, null);
    }

    protected void convertItem(BaseViewHolder helper, HomeEnglish.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.pic));
        helper.setText(R.id.tv_name, item.getPartnerName());
        // A null or empty commission description is replaced by a fixed "no reward rule" label, so
        // tv_rule never shows stale text from a reused row.
        if (CommonUtils.isEmptyOrNullString(item.getCommissionDesc())) {
            helper.setText(R.id.tv_rule, "暂无奖励规则");
        } else {
            helper.setText(R.id.tv_rule, item.getCommissionDesc());
        }
    }

}
