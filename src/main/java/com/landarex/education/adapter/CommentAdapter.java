/*
 * Renders top-level comments as rows of the item_topic_level_one layout: the author's avatar,
 * name, content, creation time and reply count. It registers no child click targets, so any
 * interaction goes through the adapter's item-level callbacks.
 */
package com.landarex.education.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.Comment;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (Comment.dataEntity.listEntity) item);
    }

    public CommentAdapter() {
        super(R.layout.item_topic_level_one, null);
    }

    protected void convertItem(BaseViewHolder helper, Comment.dataEntity.listEntity item) {
        // The avatar loads into a circular image view, showing my_user_icon until the load
        // finishes.
        Glide.with(mContext).load(item.getUserHeadImage()).placeholder(R.drawable.my_user_icon).into((CircleImageView) helper.getView(R.id.user_icon));
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_all_num, item.getSubCommentCnt());
    }

}
