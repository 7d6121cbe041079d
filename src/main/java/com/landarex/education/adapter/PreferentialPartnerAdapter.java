/*
 * Binds a compact partner cell with icon, name and commission text. convert casts each item to a
 * course list entry and passes it to bindPreferentialPartner. The cell at layout position 5 always
 * shows the fixed prefer_more drawable instead of the item's logo, while its name and commission
 * text still come from the item.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ChooseLesson;
import com.landarex.education.utils.CommonUtils;

public class PreferentialPartnerAdapter extends BaseQuickAdapter {
    public PreferentialPartnerAdapter() {
        super(R.layout.item_preferential_partner, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be course list entries, or this cast throws ClassCastException.
        bindPreferentialPartner(helper, (ChooseLesson.dataEntity.listEntity) item);
    }

    protected void bindPreferentialPartner(BaseViewHolder holder, ChooseLesson.dataEntity.listEntity item) {
        // The sixth cell shows the "more" entry instead of a partner logo
        if (holder.getLayoutPosition() == 5){
            Glide.with(mContext).load(R.drawable.prefer_more).into((ImageView) holder.getView(R.id.icon));
        }else{
            // The temp_icon drawable shows until the logo loads.
            Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.temp_icon).into((ImageView) holder.getView(R.id.icon));
        }
        holder.setText(R.id.name, item.getPartnerName());
        if (!CommonUtils.isEmptyOrNullString(item.getCommissionDesc())) {
            holder.setText(R.id.desc, item.getCommissionDesc());
        } else {
            // Setting an empty string clears text that a recycled cell may still hold from an
            // earlier item.
            holder.setText(R.id.desc, "");
        }
    }
}
