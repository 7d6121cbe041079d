/*
 * Renders saved lesson entries as rows of the item_collect_lesson layout: logo, name, price,
 * commission, plus share and join-now buttons. Share is shown and made clickable only for users
 * whose type is not "0". Join-now is always registered for clicks.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;

public class CollectLessonAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ChooseLesson.dataEntity.listEntity) item);
    }

    public CollectLessonAdapter() {
        super(R.layout.item_collect_lesson, null);
    }

    protected void convertItem(BaseViewHolder helper, ChooseLesson.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_name, item.getPartnerName());
        // The price is emptiness-checked through CommonUtils, then shown as a double after a yen
        // sign. For example, a price of 120 is shown as "课程价格:¥120.0".
        if (!CommonUtils.isEmptyOrNullString(item.getPrice())) {
            helper.setText(R.id.tv_price, "课程价格:\u00a5" + item.getPrice().doubleValue());
        } else {
            helper.setText(R.id.tv_price, "课程价格:\u00a50");
        }
        // ¥ is prepended only when there is commission text.
        helper.setText(R.id.tv_commission, item.getCommissionDesc() == null ? "" : "\u00a5" + item.getCommissionDesc());
        // Unlike the other share buttons, share here is registered for clicks only when it is
        // visible.
        if (UserInfo.getInstance().getUserType().equals("0")) {
            helper.setVisible(R.id.share, false);
        } else {
            helper.setVisible(R.id.share, true);
            helper.addOnClickListener(R.id.share);
        }
        // Join-now is clickable on every row, whatever the user type.
        helper.addOnClickListener(R.id.tv_join_now);
    }

}
