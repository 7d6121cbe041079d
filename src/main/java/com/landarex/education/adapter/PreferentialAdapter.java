/*
 * Binds a discounted course row: logo, name, price, commission text and a share button controlled
 * by the user type, with no collect toggle. convert casts each item to a course list entry and
 * passes it to bindPreferential. Share visibility is read from the shared UserInfo singleton on
 * every bind.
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

public class PreferentialAdapter extends BaseQuickAdapter {
    public PreferentialAdapter() {
        super(R.layout.item_perfect_preferential, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be course list entries, or this cast throws ClassCastException.
        bindPreferential(helper, (ChooseLesson.dataEntity.listEntity) item);
    }

    protected void bindPreferential(BaseViewHolder holder, ChooseLesson.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.tv_name,item.getPartnerName());
        // An empty or null price shows a fixed "¥0"; otherwise doubleValue drops trailing zeros,
        // so 120.00 reads "120.0".
        if (CommonUtils.isEmptyOrNullString(item.getPrice())){
            holder.setText(R.id.tv_price,"课程价格:¥0");
        }else{
            holder.setText(R.id.tv_price,"课程价格:¥"+item.getPrice().doubleValue());}
        if (CommonUtils.isEmptyOrNullString(item.getCommissionDesc())){
            holder.setText(R.id.tv_commission,"¥0");
        }else{
            holder.setText(R.id.tv_commission,"¥"+item.getCommissionDesc());}
        // User type "0" hides the share button but keeps its space and registers no listener for
        // it; any other type shows it and wires the tap.
        if (UserInfo.getInstance().getUserType().equals("0")){
            holder.setVisible(R.id.share,false);
        }else{
            holder.setVisible(R.id.share,true);
            holder.addOnClickListener(R.id.share);
        }
        // The join button is always clickable, whatever the user type.
        holder.addOnClickListener(R.id.tv_join_now);
    }
}
