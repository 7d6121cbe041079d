/*
 * Binds rows of the notice list, showing each notice's title and the date part of its update time.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HomeNotice;

public class MoreNoticeAdapter extends BaseQuickAdapter<HomeNotice.dataEntity.listEntity,BaseViewHolder> {
    public MoreNoticeAdapter() {
        super(R.layout.item_more_notice,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeNotice.dataEntity.listEntity item) {
        bindNoticeItem(helper,item);
    }

    protected void bindNoticeItem(BaseViewHolder helper, HomeNotice.dataEntity.listEntity entity) {
        helper.setText(R.id.notice_title,entity.getTitle());
        // Keeps the first ten characters, for example the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss
        // string. The time string must have at least ten characters, or substring throws.
        helper.setText(R.id.notice_date, entity.getUpdateTime().substring(0,10));

    }
}
