/*
 * Renders partner entries as rows of the item_contrast_choose_pk layout, showing each partner's
 * logo and name. It registers no child click targets, so taps are handled only at the row level by
 * the host.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.PartnerList;

public class ContrastChoosepkAdapter extends BaseQuickAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (PartnerList.dataEntity.listEntity) item);
    }

    public ContrastChoosepkAdapter( ) {
        super(R.layout.item_contrast_choose_pk, null);
    }

    protected void convertItem(BaseViewHolder helper, PartnerList.dataEntity.listEntity item) {
      // The banner drawable is shown while the logo loads.
      Glide.with(mContext).load(item.getLogoUrl()).placeholder(R.drawable.banner).into((ImageView) helper.getView(R.id.icon));
        helper.setText(R.id.tv_name, item.getPartnerName());

    }


}
