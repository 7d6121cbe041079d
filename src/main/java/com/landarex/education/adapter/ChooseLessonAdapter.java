/*
 * Renders lesson entries as rows of the item_choose_lesson layout: logo, partner name, description
 * and reward description. It registers no click targets, so taps are handled only at the row level
 * by whoever listens on the adapter.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.utils.CommonUtils;

public class ChooseLessonAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ChooseLesson.dataEntity.listEntity) item);
    }

    public ChooseLessonAdapter() {
        super(R.layout.item_choose_lesson, null);
    }

    protected void convertItem(BaseViewHolder helper, ChooseLesson.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.temp_icon).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getPartnerName());
        helper.setText(R.id.describe, item.getDescription());
        // A null or empty reward description is replaced by a fixed "no reward rule" label, the
        // same fallback the home adapters use.
        if (CommonUtils.isEmptyOrNullString(item.getCommissionDesc())) {
            helper.setText(R.id.desc, "暂无奖励规则");
        } else {
            helper.setText(R.id.desc, item.getCommissionDesc());
        }

    }
}
