package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.l;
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
        l.c(mContext)
                .a(entity.getUserHeadImage())
                .j(R.drawable.my_user_icon)
                .a((ImageView) helper.getView(R.id.user_icon));
        helper.setText(R.id.tv_name, entity.getUserName());
        helper.setText(R.id.tv_time, entity.getCreateTime() );
        helper.setText(R.id.tv_content, entity.getContent() );
        // The comment image is shown only when picUrl is non-empty. Otherwise the view is hidden.
        if (!CommonUtils.isEmptyOrNullString((Object) entity.getPicUrl())){
            helper.setGone(R.id.image_content,true);
            // picUrl may hold several comma-separated URLs, and only the first is shown:
            // "a.jpg,b.jpg" displays a.jpg.
            if(entity.getPicUrl().contains(",")){
                String[] pics = entity.getPicUrl().split(",");
                l.c(mContext)
                        .a(pics[0])
                        .j(R.drawable.banner)
                        .a((ImageView) helper.getView(R.id.image_content));
            }else {
                l.c(mContext)
                        .a(entity.getPicUrl())
                        .j(R.drawable.banner)
                        .a((ImageView) helper.getView(R.id.image_content));
            }
        }else {
            helper.setGone(R.id.image_content,false);
        }
        // Registered on every bind so that taps on the picture reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.image_content);
    }

}
