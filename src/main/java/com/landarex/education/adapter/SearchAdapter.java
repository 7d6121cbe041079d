/*
 * Binds lesson entries from a ChooseLesson response into item_collect_product rows. Each row gets
 * a Glide-loaded logo, the name, description and comment count, a share button shown or hidden by
 * the signed-in user's type, and a tv_pk button coloured by pkFlag. Clicks on check, share and
 * tv_pk are not handled here but go to the adapter's child-click listener.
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

public class SearchAdapter extends BaseQuickAdapter<ChooseLesson.dataEntity.listEntity, BaseViewHolder>{

    public  SearchAdapter(){
        super(R.layout.item_collect_product, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseLesson.dataEntity.listEntity item) {

        bindLesson(helper,item);


    }

    protected void bindLesson(BaseViewHolder holder, ChooseLesson.dataEntity.listEntity item){
        ImageView icon = (ImageView) holder.getView(R.id.icon);

        Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into(icon);

        holder.setText(R.id.name, item.getPartnerName());
        holder.setText(R.id.describe, item.getDescription());

        holder.setText(R.id.num, item.getCommentCnt());

        UserInfo userInfo = UserInfo.getInstance();

        // setGone takes a visible flag, so user type "0" hides the share button and any other type
        // shows it; the test is an exact string match.
        if (userInfo.getUserType().equals("0")){

            holder.setGone(R.id.share, false);
        } else{

            holder.setGone(R.id.share, true);
        }


        // A flagged entry gets grey tv_pk text and no click registration. An unflagged entry gets
        // red text and a clickable tv_pk.
        if (item.isPkFlag()){
            holder.setTextColor(R.id.tv_pk, Color.parseColor("#999999"));
        }else{
            holder.setTextColor(R.id.tv_pk, Color.parseColor("#ff0000"));

            holder.addOnClickListener(R.id.tv_pk);
        }



        holder.addOnClickListener(R.id.check);
        holder.addOnClickListener(R.id.share);
    }
}
