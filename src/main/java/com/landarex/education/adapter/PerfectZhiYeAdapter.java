/*
 * Binds a course product row: logo, name, price, commission text, a share button that depends on
 * the user type, and a collect toggle. convert casts each item to a course list entry and hands it
 * to bindPerfectZhiYe. The share button's state comes from the shared UserInfo singleton, so every
 * row of one list follows the same user type.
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

public class PerfectZhiYeAdapter extends BaseQuickAdapter {
    public PerfectZhiYeAdapter() {
        super(R.layout.item_perfect_products, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be course list entries, or this cast throws ClassCastException.
        bindPerfectZhiYe(helper, (ChooseLesson.dataEntity.listEntity) item);
    }

    protected void bindPerfectZhiYe(BaseViewHolder holder, ChooseLesson.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.tv_name,item.getPartnerName());
        if (CommonUtils.isEmptyOrNullString(item.getPrice())){
            holder.setText(R.id.tv_price,"课程价格:¥0");
        }else{
        // The price goes through doubleValue, so 99.00 shows as "99.0" and 0.5 as "0.5" instead of
        // keeping two decimals.
        holder.setText(R.id.tv_price,"课程价格:¥"+item.getPrice().doubleValue());}
        if (CommonUtils.isEmptyOrNullString(item.getCommissionDesc())){
            holder.setText(R.id.tv_commission,"¥0");
        }else{
            // The commission description is shown after a yuan sign without any number formatting.
            holder.setText(R.id.tv_commission,"¥"+item.getCommissionDesc());}
        // getUserType must not be null here. Type "0" makes the share button INVISIBLE, which
        // keeps its space, and registers no click for it.
        if (UserInfo.getInstance().getUserType().equals("0")){
            holder.setVisible(R.id.share,false);
        }else{
            holder.setVisible(R.id.share,true);
            holder.addOnClickListener(R.id.share);
        }
        // The collect flag picks between start_sel and start_nor as the icon background on each
        // bind, so recycled rows show the current state.
        if (item.isCollectFlag()){
            holder.setBackgroundRes(R.id.image_collect, R.drawable.start_sel);
        }else{
            holder.setBackgroundRes(R.id.image_collect, R.drawable.start_nor);
        }
        // Join and collect taps reach the host screen through the adapter's child-click callback.
        holder.addOnClickListener(R.id.tv_join_now);
        holder.addOnClickListener(R.id.image_collect);
    }
}
