/*
 * Binds shared-content entries into item_spread_content rows with picture, title, creation date,
 * read count and share count. Taps on the share button are routed to the adapter's child-click
 * listener.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ContentShare;

public class SpreadContentAdapter extends BaseQuickAdapter<ContentShare.dataEntity.listEntity, BaseViewHolder> {
    public SpreadContentAdapter() {
        super(R.layout.item_spread_content, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentShare.dataEntity.listEntity item) {

        bindContent(helper, item);
    }

    protected void bindContent(BaseViewHolder holder, ContentShare.dataEntity.listEntity item) {
        ImageView icon = (ImageView) holder.getView(R.id.icon);

        // Glide shows the banner drawable until the picture arrives, and loading into a recycled
        // ImageView replaces that view's earlier request.
        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.banner).into(icon);


        holder.setText(R.id.name, item.getTitle());



        holder.setText(R.id.date, item.getCreateTime());

        holder.setText(R.id.check_num, item.getReadCnt());


        holder.setText(R.id.truen_num, item.getShareCnt());


        holder.addOnClickListener(R.id.share);


    }
}
