/*
 * Binds each offline partner row in a RecyclerView list: logo, name, a distance label and a
 * five-slot star rating. BaseQuickAdapter inflates item_channal_offline for each row and calls
 * convert, which casts the untyped item to an offline partner entry and passes it to
 * bindPartnerOffline. Distance is shown in metres below 1000 and in kilometres to one decimal from
 * 1000 up. Rows are recycled, so each branch writes its views again rather than relying on layout
 * defaults.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerOffline;
import com.landarex.education.utils.CommonUtils;

import java.math.BigDecimal;

public class PartnerOfflineAdapter extends BaseQuickAdapter {
    public PartnerOfflineAdapter() {
        // Null data makes the adapter start with no rows; entries are supplied later through the
        // library's data methods.
        super(R.layout.item_channal_offline, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the list must be an offline partner entry, or this cast throws
        // ClassCastException.
        bindPartnerOffline(helper, (PartnerOffline.dataEntity.listEntity) item);
    }

    protected void bindPartnerOffline(final BaseViewHolder holder, final PartnerOffline.dataEntity.listEntity item) {

        // Glide loads the logo asynchronously and shows the banner drawable until the image
        // arrives.
        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.name, item.getPartnerName());
        if (!CommonUtils.isEmptyOrNullString(item.getDistance())) {
            // In this library setGone(id, true) makes the view VISIBLE and false makes it GONE, so
            // this reveals the distance label.
            holder.setGone(R.id.distance, true);
            // intValue truncates the fraction, so 999.9 becomes 999 and reads "999m" instead of
            // switching to kilometres.
            if ( item.getDistance().intValue() < 1000){
                holder.setText(R.id.distance, item.getDistance().intValue() + "m");
            }else{
                // The distance is first rounded half-up to one decimal in metres and then divided
                // by 1000; for example 1234.56 becomes 1234.6 and then 1.2346.
                double kMDistance =   item.getDistance().setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()/1000;
                // Rounds the kilometre value to one decimal: 1.2346 gives round(12.346) = 12,
                // shown as "1.2km", and 1250 m gives round(12.5) = 13, shown as "1.3km".
                kMDistance =  Math.round(kMDistance*10)/10.0;
                holder.setText(R.id.distance, kMDistance+ "km");
            }
        } else {
            // With no distance the label is removed from the layout entirely rather than left
            // blank.
            holder.setGone(R.id.distance, false);
        }
        if (!CommonUtils.isEmptyOrNullString(item.getStarLevel())) {
            // The level sets how many leading slots get star1; the remaining slots get star2. A
            // level outside 0 to 5 matches no case and leaves all five slots as they were.
            switch (item.getStarLevel()) {
                case 0:
                    holder.setBackgroundRes(R.id.star1, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 1:
                    holder.setBackgroundRes(R.id.star1, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.star1, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.star1, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star2);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 4:
                    holder.setBackgroundRes(R.id.star1, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 5:
                    holder.setBackgroundRes(R.id.star1, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star2, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star3, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star4, R.drawable.star1);
                    holder.setBackgroundRes(R.id.star5, R.drawable.star1);
                    break;
            }
        }else{
            // A missing level draws the same as level 0, with all five slots set to star2.
            holder.setBackgroundRes(R.id.star1, R.drawable.star2);
            holder.setBackgroundRes(R.id.star2, R.drawable.star2);
            holder.setBackgroundRes(R.id.star3, R.drawable.star2);
            holder.setBackgroundRes(R.id.star4, R.drawable.star2);
            holder.setBackgroundRes(R.id.star5, R.drawable.star2);
        }
    }
}
