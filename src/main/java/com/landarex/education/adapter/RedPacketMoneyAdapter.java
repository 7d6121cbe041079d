/*
 * Binds owned red packet rows using the same item_my_red_packet layout as
 * RedPacketListenerAdapter, but fills the fields only for entries whose type is "1". convert casts
 * each item to an owned red packet entry and passes it to bindRedPacketMoney. No copy listener is
 * registered here.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.MyRedPacket;

public class RedPacketMoneyAdapter extends BaseQuickAdapter {

    public RedPacketMoneyAdapter() {
        super(R.layout.item_my_red_packet, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be owned red packet entries, or this cast throws ClassCastException.
        bindRedPacketMoney(helper, (MyRedPacket.dataEntity.listEntity) item);
    }

    protected void bindRedPacketMoney(final BaseViewHolder holder, final MyRedPacket.dataEntity.listEntity item) {
        // getType must be non-null. An entry of any other type writes no views, so its row shows
        // layout defaults or text left from the item previously bound to that view.
        if (item.getType().equals("1")){
            Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
            holder.setText(R.id.name,item.getName());
            holder.setText(R.id.date,item.getEffectiveTime());
            holder.setText(R.id.num,item.getCode());
            holder.setText(R.id.describe,item.getUseDesc());
        }
    }

}
