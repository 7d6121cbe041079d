/*
 * Binds each online partner row: logo, name, commission text, a description and up to three lesson
 * sub-entries with their own logo, name and price. convert casts each untyped item to an online
 * partner entry and hands it to bindPartnerOnline. The three lesson rows are all hidden first, and
 * then only as many are revealed as the sub-list has entries, capped at three. Tap listeners on
 * the three lesson rows are registered for every row, so the host screen receives their clicks
 * through the adapter's child-click callback.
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

public class PartnerOnlineAdapter extends BaseQuickAdapter {

    public PartnerOnlineAdapter() {
        // Null data means the adapter starts with no rows.
        super(R.layout.item_channal_online, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be an online partner entry, or this cast throws ClassCastException.
        bindPartnerOnline(helper, (PartnerOnline.dataEntity.listEntity) item);
    }

    protected void bindPartnerOnline(final BaseViewHolder holder, final PartnerOnline.dataEntity.listEntity item) {

        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.name, item.getPartnerName());
        // A blank commission description falls back to a fixed notice meaning no commission
        // details yet.
        if (!CommonUtils.isEmptyOrNullString(item.getCommissionDesc())) {
            holder.setText(R.id.turn_rules, item.getCommissionDesc());
        }else{
            holder.setText(R.id.turn_rules,"暂无佣金说明");
        }
        // A blank description falls back to a fixed notice meaning no introduction yet.
        if (!CommonUtils.isEmptyOrNullString(item.getDescription())) {
            holder.setText(R.id.desc, item.getDescription());
        }else{
            holder.setText(R.id.desc,"暂无简介");
        }
        if (!CommonUtils.isEmptyOrNullString(item.getSubList())) {
            if ( item.getSubList().size() != 0){
                // setGone(id, false) makes a view GONE in this library. Clearing all three rows
                // here stops a recycled view from keeping lesson rows that belonged to an earlier,
                // longer sub-list.
                holder.setGone(R.id.ll_lesson_one, false);
                holder.setGone(R.id.ll_lesson_two, false);
                holder.setGone(R.id.ll_lesson_three, false);
                if (item.getSubList().size() == 1) {
                    holder.setGone(R.id.ll_lesson_one, true);
                    Glide.with(mContext).load(item.getSubList().get(0).getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon1));
                    holder.setText(R.id.name1, item.getSubList().get(0).getPartnerName());
                    // The price is rounded half-up to two decimals before the yuan sign is added,
                    // so 19.995 shows "¥20.00" and 5 shows "¥5.00". Each sub-entry shown needs a
                    // non-null price.
                    holder.setText(R.id.price1, "¥" + item.getSubList().get(0).getPrice().setScale(2, RoundingMode.HALF_UP));
                } else if (item.getSubList().size() == 2) {
                    holder.setGone(R.id.ll_lesson_one, true);
                    holder.setGone(R.id.ll_lesson_two, true);
                    Glide.with(mContext).load(item.getSubList().get(0).getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon1));
                    holder.setText(R.id.name1, item.getSubList().get(0).getPartnerName());
                    holder.setText(R.id.price1, "¥" + item.getSubList().get(0).getPrice().setScale(2, RoundingMode.HALF_UP));
                    Glide.with(mContext).load(item.getSubList().get(1).getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon2));
                    holder.setText(R.id.name2, item.getSubList().get(1).getPartnerName());
                    holder.setText(R.id.price2, "¥" + item.getSubList().get(1).getPrice().setScale(2, RoundingMode.HALF_UP));
                } else if (item.getSubList().size() >= 3) {
                    holder.setGone(R.id.ll_lesson_one, true);
                    holder.setGone(R.id.ll_lesson_two, true);
                    holder.setGone(R.id.ll_lesson_three, true);
                    Glide.with(mContext).load(item.getSubList().get(0).getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon1));
                    holder.setText(R.id.name1, item.getSubList().get(0).getPartnerName());
                    holder.setText(R.id.price1, "¥" + item.getSubList().get(0).getPrice().setScale(2, RoundingMode.HALF_UP));
                    Glide.with(mContext).load(item.getSubList().get(1).getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon2));
                    holder.setText(R.id.name2, item.getSubList().get(1).getPartnerName());
                    holder.setText(R.id.price2, "¥" + item.getSubList().get(1).getPrice().setScale(2, RoundingMode.HALF_UP));
                    Glide.with(mContext).load(item.getSubList().get(2).getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon3));
                    holder.setText(R.id.name3, item.getSubList().get(2).getPartnerName());
                    holder.setText(R.id.price3, "¥" + item.getSubList().get(2).getPrice().setScale(2, RoundingMode.HALF_UP));
                }
            }else{
                // An empty sub-list hides all three lesson rows.
                holder.setGone(R.id.ll_lesson_one, false);
                holder.setGone(R.id.ll_lesson_two, false);
                holder.setGone(R.id.ll_lesson_three, false);
            }
        } else {
            holder.setGone(R.id.ll_lesson_one, false);
            holder.setGone(R.id.ll_lesson_two, false);
            holder.setGone(R.id.ll_lesson_three, false);
        }
        // These listeners are added whether or not the lesson rows are visible; a GONE row cannot
        // be tapped, so only shown rows produce clicks.
        holder.addOnClickListener(R.id.ll_lesson_one);
        holder.addOnClickListener(R.id.ll_lesson_two);
        holder.addOnClickListener(R.id.ll_lesson_three);
    }
}
