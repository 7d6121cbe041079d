/*
 * Binds PartnerTypeInfo rows: each shows the type name, and the item whose show flag is set gets a
 * visible underline and dark text, while the others get a hidden underline and gray text. The flag
 * lives on the item, so changing the selection means updating the flags and binding the rows
 * again.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerTypeInfo;

public class PartnerClassifyAdapter extends BaseQuickAdapter<PartnerTypeInfo.dataEntity.listEntity,BaseViewHolder> {
    public PartnerClassifyAdapter() {
        super(R.layout.item_partner_classify,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerTypeInfo.dataEntity.listEntity item) {
        bindClassifyItem(helper,item);
    }

    protected void bindClassifyItem(BaseViewHolder helper, PartnerTypeInfo.dataEntity.listEntity entity) {
        helper.setText(R.id.name,entity.getName());
        // setGone(id, true) shows the underline and false removes it from layout, so only the
        // flagged row draws it.
        if (entity.isShow()){
            helper.setGone(R.id.choose_line,true);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.home_text_black));
        }else {
            helper.setGone(R.id.choose_line,false);
            helper.setTextColor(R.id.name, mContext.getResources().getColor(R.color.home_item_gray));
        }

    }
}
