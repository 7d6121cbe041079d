/*
 * Binds one message in a question thread as a chat-style row. An entry whose userId equals the
 * logged-in user's id fills the rl_left group with the content, time and an optional picture. Any
 * other entry fills the rl_right group, with the content prefixed by a reply label. The current
 * user id is read from the shared UserInfo singleton on every bind.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.QuestionDetails;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;

public class QuestionDetailsAdapter extends BaseQuickAdapter {

    public QuestionDetailsAdapter() {
        super(R.layout.item_question_details, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be question detail entries, or this cast throws ClassCastException.
        bindQuestionDetails(helper, (QuestionDetails.dataEntity.listEntity) item);
    }

    protected void bindQuestionDetails(final BaseViewHolder holder, final QuestionDetails.dataEntity.listEntity item) {

        // With no logged-in user id neither group is touched, so the row keeps whatever visibility
        // and text it last had.
        if (!CommonUtils.isEmptyOrNullString(UserInfo.getInstance().getUserId())){
            if (UserInfo.getInstance().getUserId().equals(item.getUserId())){
                // setGone(id, true) shows a view and false removes it, so exactly one of the two
                // groups is visible.
                holder.setGone(R.id.rl_left,true);
                holder.setGone(R.id.rl_right,false);
                holder.setText(R.id.user_reply,item.getContent());
                holder.setText(R.id.user_reply_time,item.getCreateTime());
                // A message with no picture has the image view removed, so a recycled row cannot
                // show an earlier picture.
                if (!CommonUtils.isEmptyOrNullString(item.getPicUrl())){
                    holder.setGone(R.id.user_image,true);
                    Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.user_image));
                }else{
                    holder.setGone(R.id.user_image,false);
                }
            }else{
                holder.setGone(R.id.rl_left,false);
                holder.setGone(R.id.rl_right,true);
                // The fixed prefix means "Reply:" and is placed before the message text.
                holder.setText(R.id.admin_reply,"回复："+item.getContent());
                holder.setText(R.id.admin_reply_time,item.getCreateTime());
            }
        }
    }

}
