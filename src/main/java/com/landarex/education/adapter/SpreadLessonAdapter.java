/*
 * Binds lesson entries from a ChooseLesson response into item_spread_lesson rows: logo, partner
 * name, prefixed price, commission and success count. Taps on the spread button are passed to the
 * adapter's child-click listener.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.utils.CommonUtils;

public class SpreadLessonAdapter extends BaseQuickAdapter<ChooseLesson.dataEntity.listEntity,BaseViewHolder > {
    public SpreadLessonAdapter() {
        super(R.layout.item_spread_lesson, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseLesson.dataEntity.listEntity item) {
        bindSpreadLesson(helper, item);
    }

    protected void bindSpreadLesson(BaseViewHolder holder, ChooseLesson.dataEntity.listEntity item) {
        ImageView icon = (ImageView) holder.getView(R.id.icon);

        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into(icon);

        holder.setText(R.id.name, item.getPartnerName());
        holder.setText(R.id.price, "课程价格:" +item.getPrice());
        // A null commission shows empty text. Otherwise the value gets a yuan sign in front, e.g.
        // "15" shows as "¥15".
        holder.setText(R.id.tv_commission, item.getCommissionDesc() == null ? "" : "¥"+item.getCommissionDesc());
        // An empty or null success number is displayed as 0 orders.
        if (CommonUtils.isEmptyOrNullString(item.getSuccessNumber())){
            holder.setText(R.id.tv_success, "成功推广:" +0+"单");
        }else {
            holder.setText(R.id.tv_success, "成功推广:" +item.getSuccessNumber()+"单");
        }

        holder.addOnClickListener(R.id.spread);


    }
}
