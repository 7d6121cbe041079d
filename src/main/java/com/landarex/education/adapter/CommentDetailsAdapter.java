/*
 * Renders reply comments as rows of the item_topic_level_two layout: the replier's name followed
 * by a colon, the replied-to user, the content and the time.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.Comment;

public class CommentDetailsAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (Comment.dataEntity.listEntity) item);
    }

    public CommentDetailsAdapter() {
        super(R.layout.item_topic_level_two, null);
    }

    protected void convertItem(BaseViewHolder helper, Comment.dataEntity.listEntity item) {
        helper.setText(R.id.tv_current_name, item.getUserName() + ":");
        // For example, a reply to user "A" shows "回复A", meaning "reply A".
        helper.setText(R.id.tv_point_name,"回复"+ item.getParentUserName() );
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getCreateTime());
    }

}
