/*
 * Renders location history entries as rows of the item_location_histroy layout, showing each
 * address. The image_delete view is registered so the host can act on a row through the
 * child-click callback.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HistroyLocation;

public class HistroyLocationAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (HistroyLocation.dataEntity.listEntity) item);
    }

    public HistroyLocationAdapter() {
        super(R.layout.item_location_histroy, null);
    }

    protected void convertItem(final BaseViewHolder helper, HistroyLocation.dataEntity.listEntity item) {
        helper.setText(R.id.tv_address, item.getAddress());
        // Delete taps reach the host, which gets the position from the callback.
        helper.addOnClickListener(R.id.image_delete);
    }

}
