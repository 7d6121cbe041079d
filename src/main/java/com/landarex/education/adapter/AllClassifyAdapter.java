/*
 * Renders partner category entries as rows of the item_classify layout, showing each category
 * name. convert casts the untyped item to the category entry type and delegates to convertItem.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerTypeInfo;
import com.landarex.education.utils.CommonUtils;

public class AllClassifyAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (PartnerTypeInfo.dataEntity.listEntity) item);
    }

    public AllClassifyAdapter() {
        super(R.layout.item_classify, null);
    }

    protected void convertItem(BaseViewHolder helper, PartnerTypeInfo.dataEntity.listEntity item) {
        // A null or empty name falls back to a fixed placeholder label meaning "no category yet",
        // so the row is never left blank.
        if (!CommonUtils.isEmptyOrNullString(item.getName())) {
            helper.setText(R.id.name, item.getName());
        } else {
            helper.setText(R.id.name, "暂无分类");
        }
    }

}
