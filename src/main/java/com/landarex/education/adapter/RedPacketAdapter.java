/*
 * Binds each red packet offer row: picture, name and a claim button whose text and colour come
 * from the status string. convert casts each item to a red packet entry and passes it to
 * bindRedPacket.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.RedPacket;

public class RedPacketAdapter extends BaseQuickAdapter {

    public RedPacketAdapter() {
        super(R.layout.item_red_packet, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be red packet entries, or this cast throws ClassCastException.
        bindRedPacket(helper, (RedPacket.dataEntity.listEntity) item);
    }

    protected void bindRedPacket(final BaseViewHolder holder, final RedPacket.dataEntity.listEntity item) {

        Glide.with(mContext).load(item.getPicUrl()).placeholder(R.drawable.banner).into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.tv_name,item.getName());
        // getStatus must be non-null. Status "1" shows a grey "all taken" label, and any other
        // value shows a green "claim now" label.
        if (item.getStatus().equals("1")){
            holder.setText(R.id.tv_take_now,"已抢光");
            holder.setBackgroundRes(R.id.tv_take_now,R.drawable.corners_gray3_background);
        }else{
            holder.setText(R.id.tv_take_now,"立即领取");
            holder.setBackgroundRes(R.id.tv_take_now,R.drawable.corners_green3_background);
        }
        // The tap listener is registered in both states, so the host's handler also receives taps
        // on the grey "all taken" button.
        holder.addOnClickListener(R.id.tv_take_now);
    }

}
