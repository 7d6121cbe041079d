/*
 * Binds each owned red packet row with picture, name, validity time, code and usage text, and
 * wires a copy button for the code. convert casts each item to an owned red packet entry and
 * passes it to bindRedPacketListener, which writes every field on each bind whatever the packet's
 * type.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MyRedPacket;

public class RedPacketListenerAdapter extends BaseQuickAdapter {

    public RedPacketListenerAdapter() {
        super(R.layout.item_my_red_packet, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be owned red packet entries, or this cast throws ClassCastException.
        bindRedPacketListener(helper, (MyRedPacket.dataEntity.listEntity) item);
    }

    protected void bindRedPacketListener(final BaseViewHolder holder, final MyRedPacket.dataEntity.listEntity item) {

            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
            holder.setText(R.id.name,item.getName());
            holder.setText(R.id.date,item.getEffectiveTime());
            holder.setText(R.id.num,item.getCode());
            holder.setText(R.id.describe,item.getUseDesc());
        // Copy taps reach the host through the adapter's child-click callback; the code to copy
        // comes from the entry at that position.
        holder.addOnClickListener(R.id.tv_copy_num);
    }

}
