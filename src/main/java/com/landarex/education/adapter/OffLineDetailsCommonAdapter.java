/*
 * Binds Comment rows: commenter avatar, name, time and text, plus at most one picture. The picture
 * field may hold one URL or several joined by commas, and only the first is shown. Taps on the
 * picture are reported through the adapter's child-click listener so the hosting screen can
 * respond.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.Comment;
import com.landarex.education.utils.CommonUtils;

public class OffLineDetailsCommonAdapter extends BaseQuickAdapter<Comment.dataEntity.listEntity,BaseViewHolder>{
    public OffLineDetailsCommonAdapter() {
        super(R.layout.item_off_details_common,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment.dataEntity.listEntity item) {
        bindCommentItem(helper, item);
    }

    protected void bindCommentItem(BaseViewHolder helper, Comment.dataEntity.listEntity entity) {
        // The my_user_icon placeholder stands in for the avatar until it loads.
        Glide.with(mContext)
                .load(entity.getUserHeadImage())
                .placeholder(R.drawable.my_user_icon)
                .into((ImageView) helper.getView(R.id.user_icon));
        helper.setText(R.id.tv_name, entity.getUserName());
        helper.setText(R.id.tv_time, entity.getCreateTime() );
        helper.setText(R.id.tv_content, entity.getContent() );
        if (!CommonUtils.isEmptyOrNullString(entity.getPicUrl())){
            helper.setGone(R.id.image_content,true);
            // For "a,b", split gives ["a","b"] and only pics[0] is loaded; the other URLs are not
            // shown in this row.
            if(entity.getPicUrl().contains(",")){
                String[] pics = entity.getPicUrl().split(",");
                Glide.with(mContext)
                        .load(pics[0])
                        .placeholder(R.drawable.banner)
                        .into((ImageView) helper.getView(R.id.image_content));
            }else {
                Glide.with(mContext)
                        .load(entity.getPicUrl())
                        .placeholder(R.drawable.banner)
                        .into((ImageView) helper.getView(R.id.image_content));
            }
        }else {
            // Hiding the view when there is no picture stops a recycled row from showing the last
            // comment's image.
            helper.setGone(R.id.image_content,false);
        }
        // This is registered on every bind, even when the image is hidden. Clicks reach the
        // adapter's OnItemChildClickListener together with the row position.
        helper.addOnClickListener(R.id.image_content);
    }

}
