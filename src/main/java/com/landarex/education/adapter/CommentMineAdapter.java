/*
 * Renders the current user's comment activity as rows of the item_topic_mine layout. Each row
 * shows either a top-level comment or a reply, with the parent comment quoted. The heading wording
 * depends on whether the current user wrote the reply. The product line is always filled from the
 * topic content.
 */
package com.landarex.education.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.CommentMine;
import com.landarex.education.model.UserInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentMineAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (CommentMine.dataEntity.listEntity) item);
    }

    public CommentMineAdapter() {
        super(R.layout.item_topic_mine, null);
    }

    protected void convertItem(BaseViewHolder helper, CommentMine.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getUserHeadImage()).placeholder(R.drawable.my_user_icon).into((CircleImageView) helper.getView(R.id.user_icon));
        helper.setText(R.id.tv_time, item.getCreateTime());
        // A parent id of "-1" marks a top-level comment. setGone(..., false) hides the quoted
        // parent block with GONE, so it takes no space.
        if (item.getParentId().equals("-1")) {
            helper.setGone(R.id.ll_topic_level_up, false);
            helper.setText(R.id.tv_name, item.getUserName());
        } else {
            helper.setGone(R.id.ll_topic_level_up, true);
            helper.setText(R.id.tv_content_level_up, item.getParentContent());
            if (UserInfo.getInstance().getUserId().equals(item.getUserId())) {
                helper.setText(R.id.tv_name, "我回复了" + item.getParentUserName() + "的评论");
                helper.setText(R.id.tv_from_who, "他的评论:");
            } else {
                helper.setText(R.id.tv_name, item.getUserName() + "回复了你的评论");
                helper.setText(R.id.tv_from_who, "我的评论:");
            }
        }
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_product, "产品:" + item.getTopicContent());
    }

}
