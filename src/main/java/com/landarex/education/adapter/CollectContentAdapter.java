/*
 * Renders saved content entries as rows of the item_collect_content layout: picture, title,
 * creation time, read count and share count. Only the share view is registered for child clicks,
 * so the host tells share taps apart from whole-row taps through the adapter's callbacks.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ContentShare;

public class CollectContentAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (ContentShare.dataEntity.listEntity) item);
    }

    public CollectContentAdapter() {
        super(R.layout.item_collect_content, null);
    }

    protected void convertItem(BaseViewHolder helper, ContentShare.dataEntity.listEntity item) {
        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.name, item.getTitle());
        helper.setText(R.id.date, item.getCreateTime());
        helper.setText(R.id.check_num, item.getReadCnt());
        helper.setText(R.id.truen_num, item.getShareCnt());
        // This is the only child view that reports clicks to the host.
        helper.addOnClickListener(R.id.share);
    }
}
