/*
 * Renders each activity entry as one row of the item_new_activity layout, setting only its title
 * text. The adapter is untyped, so convert casts every item to the activity entry type and hands
 * it to convertItem; any other item type fails with a ClassCastException.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.Activities;

public class ActivitiesAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (Activities.dataEntity.listEntity) item);
    }

    public ActivitiesAdapter() {
        super(R.layout.item_new_activity, null);
    }

    protected void convertItem(BaseViewHolder helper, Activities.dataEntity.listEntity item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }

}
