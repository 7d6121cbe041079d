/*
 * Renders partner entries as rows of the item_channle_page layout: logo, name, description,
 * comment count and reward rule. The share and tv_pk controls depend on the current user's type
 * and on the item's flag. Taps reach the host through the adapter's child-click callback.
 */
package com.landarex.education.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerList;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;

public class ChannlePageAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (PartnerList.dataEntity.listEntity) item);
    }

    public ChannlePageAdapter() {
        super(R.layout.item_channle_page, null);
    }

    protected void convertItem(BaseViewHolder helper, PartnerList.dataEntity.listEntity item) {
        // The banner drawable is shown while the logo loads.
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getPartnerName());
        helper.setText(R.id.describe, item.getDescription());
        helper.setText(R.id.num, item.getCommentCnt());
        if (CommonUtils.isEmptyOrNullString(item.getCommissionDesc())) {
            helper.setText(R.id.tv_rule, "暂无奖励规则");
        } else {
            helper.setText(R.id.tv_rule, item.getCommissionDesc());
        }
        // A user type of "0" hides the share button; any other type shows it. Share is still
        // registered as clickable either way.
        if (!UserInfo.getInstance().getUserType().equals("0")) {
            helper.setVisible(R.id.share, true);
        } else {
            helper.setVisible(R.id.share, false);
        }

        // When the flag is set, tv_pk turns gray and is not registered for clicks. Otherwise it is
        // red and clickable. Because holders are reused, a row that was clickable before may keep
        // that listener.
        if (item.isPkFlag()) {
            helper.setTextColor(R.id.tv_pk, Color.parseColor("#999999"));
        } else {
            helper.setTextColor(R.id.tv_pk, Color.parseColor("#ff0000"));
            helper.addOnClickListener(R.id.tv_pk);
        }
        helper.addOnClickListener(R.id.share);
    }
}
