/*
 * Binds each question row with title, creation time and a status badge whose text and background
 * are chosen from the question's flag string. convert casts each item to a question list entry and
 * passes it to bindQuestion.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.Qusetion;

public class QuestionAdapter extends BaseQuickAdapter {

    public QuestionAdapter() {
        super(R.layout.item_question, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be question list entries, or this cast throws ClassCastException.
        bindQuestion(helper, (Qusetion.dataEntity.listEntity) item);
    }

    protected void bindQuestion(final BaseViewHolder holder, final Qusetion.dataEntity.listEntity item) {

        holder.setText(R.id.title,item.getTitle());
        holder.setText(R.id.time,item.getCreateTime());
        // Flag "0" shows "pending" in green and "2" shows "done" in grey. Any other flag clears
        // the badge text and background.
        if (item.getFlag().equals("0")){
            holder.setText(R.id.state,"待处理");
            holder.setBackgroundRes(R.id.state,R.drawable.corners_green6_background);
        }else if (item.getFlag().equals("2")){
            holder.setText(R.id.state,"处理完成");
            holder.setBackgroundRes(R.id.state,R.drawable.corners_gray6_background);
        }else {
            holder.setText(R.id.state,"");
            // Resource id 0 removes the badge background, so a recycled row does not keep a green
            // or grey badge from an earlier item.
            holder.setBackgroundRes(R.id.state,0);
        }
    }

}
