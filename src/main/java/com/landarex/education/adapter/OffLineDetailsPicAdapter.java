/*
 * Binds each comment picture of a PartnerOfflineDetails item into a single image view. Taps on
 * that image are reported as child clicks, so the hosting screen can look up the tapped picture by
 * its position.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerOfflineDetails;

public class OffLineDetailsPicAdapter  extends BaseQuickAdapter<PartnerOfflineDetails.dataEntity.commentpic,BaseViewHolder> {
    public OffLineDetailsPicAdapter() {
        super(R.layout.item_off_details_pic,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerOfflineDetails.dataEntity.commentpic item) {
        bindPicItem(helper, item);
    }

    protected void bindPicItem(BaseViewHolder helper, PartnerOfflineDetails.dataEntity.commentpic commentpic) {
        Glide.with(mContext)
                .load(commentpic.getUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.icon));
        // Taps on the icon go to the adapter's OnItemChildClickListener, not to its item click
        // listener.
        helper.addOnClickListener(R.id.icon);
    }
}
