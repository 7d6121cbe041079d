/*
 * Renders saved product entries as rows of the item_collect_product layout: logo, name,
 * description and comment count. Share is shown and clickable only for users whose type is not
 * "0". tv_pk is red and clickable unless the item's flag is set. The check view is always
 * clickable.
 */
package com.landarex.education.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.UserInfo;

public class CollectProductAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ChooseLesson.dataEntity.listEntity) item);
    }

    public CollectProductAdapter() {
        super(R.layout.item_collect_product, null);
    }

    protected void convertItem(BaseViewHolder helper, ChooseLesson.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getPartnerName());
        helper.setText(R.id.describe, item.getDescription());
        helper.setText(R.id.num, item.getCommentCnt());
        // A user type of "0" hides share with INVISIBLE and does not register it for clicks.
        if (UserInfo.getInstance().getUserType().equals("0")) {
            helper.setVisible(R.id.share, false);
        } else {
            helper.setVisible(R.id.share, true);
            helper.addOnClickListener(R.id.share);
        }

        // A set flag greys out tv_pk (#999999) and leaves it without a click registration. An
        // unset flag makes it red (#ff0000) and clickable.
        if (item.isPkFlag()) {
            helper.setTextColor(R.id.tv_pk, Color.parseColor("#999999"));
        } else {
            helper.setTextColor(R.id.tv_pk, Color.parseColor("#ff0000"));
            helper.addOnClickListener(R.id.tv_pk);
        }
        // The check view reports clicks on every row.
        helper.addOnClickListener(R.id.check);

    }
}
