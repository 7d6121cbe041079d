/*
 * Binds offline-partner rows: logo, name, an optional distance label and a five-star rating drawn
 * from two drawables. Distance is a BigDecimal shown in whole metres below 1000 and in kilometres
 * with one decimal from 1000 up. Star level n, from 0 to 5, fills the first n stars with star1 and
 * the rest with star2. An empty level draws all five as star2.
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

public class HomePartnerAdapter extends BaseQuickAdapter<PartnerOffline.dataEntity.listEntity,BaseViewHolder> {
    public HomePartnerAdapter() {
        super(R.layout.item_home_list,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerOffline.dataEntity.listEntity item) {
        bindPartnerItem(helper,item);
    }

    protected void bindPartnerItem(BaseViewHolder helper, PartnerOffline.dataEntity.listEntity entity) {
        // Glide loads the logo in the background and shows the banner drawable until the image
        // arrives.
        Glide.with(mContext)
                .load(entity.getLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, entity.getPartnerName() );
        // setGone(id, true) makes the view visible and false hides it. Both branches set it, so a
        // recycled row never keeps the previous item's distance label.
        if (!CommonUtils.isEmptyOrNullString(entity.getDistance())){
            helper.setGone(R.id.distance,true);
            // intValue drops the fraction, so 999.9 gives 999 and stays in metres instead of
            // reaching the kilometre branch.
            if (entity.getDistance().intValue() < 1000) {
                helper.setText(R.id.distance, entity.getDistance().intValue() + "m");
            }else {
                Double dis;
                // Rounds the metres to one decimal first, then Math.round on tenths of a kilometre
                // gives the shown value: 2345.67 becomes 2345.7, then 2.3457 km, 23.457 tenths,
                // 23, and finally "2.3km". An exact 1000 prints as "1.0km".
                dis = entity.getDistance().setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                double dis3 = Math.round(dis.doubleValue() / 1000 * 10) / 10.00;//返回单位是千米
                helper.setText(R.id.distance, dis3+ "km");
            }
        }else {
            helper.setGone(R.id.distance,false);
        }
        if (!CommonUtils.isEmptyOrNullString(entity.getStarLevel())){
            // Each case sets all five stars, so a recycled row is fully redrawn. A level outside 0
            // to 5 matches no case and leaves the stars as they were last bound.
            switch (entity.getStarLevel()){
                case 0:
                    helper.setBackgroundRes(R.id.star1, R.drawable.star2);
                    helper.setBackgroundRes(R.id.star2, R.drawable.star2);
                    helper.setBackgroundRes(R.id.star3, R.drawable.star2);
                    helper.setBackgroundRes(R.id.star4,R.drawable.star2);
                    helper.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 1:
                    helper.setBackgroundRes(R.id.star1, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star2, R.drawable.star2);
                    helper.setBackgroundRes(R.id.star3, R.drawable.star2);
                    helper.setBackgroundRes(R.id.star4,R.drawable.star2);
                    helper.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 2:
                    helper.setBackgroundRes(R.id.star1, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star2, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star3, R.drawable.star2);
                    helper.setBackgroundRes(R.id.star4,R.drawable.star2);
                    helper.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 3:
                    helper.setBackgroundRes(R.id.star1, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star2, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star3, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star4,R.drawable.star2);
                    helper.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 4:
                    helper.setBackgroundRes(R.id.star1, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star2, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star3, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star4,R.drawable.star1);
                    helper.setBackgroundRes(R.id.star5, R.drawable.star2);
                    break;
                case 5:
                    helper.setBackgroundRes(R.id.star1, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star2, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star3, R.drawable.star1);
                    helper.setBackgroundRes(R.id.star4,R.drawable.star1);
                    helper.setBackgroundRes(R.id.star5, R.drawable.star1);
                    break;
            }
        }else {
            // A missing level is drawn the same as level 0: every star gets the star2 drawable.
            helper.setBackgroundRes(R.id.star1, R.drawable.star2);
            helper.setBackgroundRes(R.id.star2, R.drawable.star2);
            helper.setBackgroundRes(R.id.star3, R.drawable.star2);
            helper.setBackgroundRes(R.id.star4,R.drawable.star2);
            helper.setBackgroundRes(R.id.star5, R.drawable.star2);
        }

    }
}
