/*
 * Binds partner entries from a ChooseLesson response into item_spread_business rows. Each row gets
 * a Glide-loaded logo, the partner name, a category label chosen from the type code, commission
 * text and a success count. Taps on the spread button are passed to the adapter's child-click
 * listener.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.utils.CommonUtils;

public class SpreadBusinessAdapter extends BaseQuickAdapter<ChooseLesson.dataEntity.listEntity,BaseViewHolder > {
    public SpreadBusinessAdapter() {
        super(R.layout.item_spread_business, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseLesson.dataEntity.listEntity item) {
        bindBusiness(helper, item);
    }

    protected void bindBusiness(BaseViewHolder holder, ChooseLesson.dataEntity.listEntity item) {
        ImageView icon = (ImageView) holder.getView(R.id.icon);

        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into(icon);


        holder.setText(R.id.name, item.getPartnerName());

        // Type codes "1" to "4" each map to their own category label, and an empty or null type
        // shows the all-categories label. Any other code leaves the style text unchanged, so a
        // recycled row keeps whatever it showed before.
        if (!CommonUtils.isEmptyOrNullString(item.getType())) {
            switch (item.getType()) {
                case "1":
                    holder.setText(R.id.style, "所属分类:职业·考证");
                    break;
                case "2":
                    holder.setText(R.id.style, "所属分类:K12教育");
                    break;
                case "3":
                    holder.setText(R.id.style, "所属分类:留学·游学");
                    break;
                case "4":
                    holder.setText(R.id.style, "所属分类:兴趣·培训");
                    break;
                default:

                    break;
            }
        } else {
            holder.setText(R.id.style, "所属分类:全部");
        }

        holder.setText(R.id.tv_commission, item.getCommissionDesc());

        // An empty or null success number is displayed as 0 orders rather than as a blank count.
        if (CommonUtils.isEmptyOrNullString(item.getSuccessNumber())) {
            holder.setText(R.id.tv_success, "成功推广:0单");
        } else {
            holder.setText(R.id.tv_success, "成功推广:" + item.getSuccessNumber() + "单");
        }


        holder.addOnClickListener(R.id.spread);


    }
}
