/*
 * Renders partner entries as rows of the item_contrast layout, with a choose_state toggle image
 * whose background follows the item's chosen flag. Taps on the toggle are forwarded to the
 * OnChooseListener given at construction, along with the adapter position and the item at that
 * position.
 */
package com.landarex.education.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ContrastList;

public class ContrastListAdapter extends BaseQuickAdapter {
    /**
     * Receives choose_state taps; the listener is set once in the constructor and used for every
     * row.
     */
    private OnChooseListener listener;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ContrastList.dataEntity.listEntity) item);
    }

    public ContrastListAdapter(OnChooseListener listener) {
        super(R.layout.item_contrast, null);
        this.listener = listener;
    }

    protected void convertItem(final BaseViewHolder helper, ContrastList.dataEntity.listEntity item) {
        helper.setText(R.id.tv_name, item.getPartnerName());
        if (item.isChooseStatus()) {
            helper.setBackgroundRes(R.id.choose_state, R.drawable.choose_nor);
        } else {
            helper.setBackgroundRes(R.id.choose_state, R.drawable.choose_sel);
        }
        // This runs on every bind and replaces the adapter's single child-click listener each
        // time. Only choose_state taps are forwarded; other child views are ignored.
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.choose_state) {
                    ContrastList.dataEntity.listEntity infoData = (ContrastList.dataEntity.listEntity) adapter.getItem(position);
                    listener.onChoose(position, infoData);
                }
            }
        });
        // Without this registration, choose_state taps would never reach the child-click listener
        // set above.
        helper.addOnClickListener(R.id.choose_state);
    }

    public interface OnChooseListener {
        void onChoose(int pos, ContrastList.dataEntity.listEntity item);
    }
}
