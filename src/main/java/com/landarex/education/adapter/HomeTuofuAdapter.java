/*
 * Binds HomeTuoFu list items into the shared image-row layout with logo and partner name, and
 * shows the commission text only to some users. The visibility check reads the user type from the
 * UserInfo singleton each time a row binds. Rows bound before and after a change of user type can
 * therefore differ until the list is bound again.
 */
package com.landarex.education.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.HomeTuoFu;
import com.landarex.education.model.UserInfo;
import com.landarex.education.utils.CommonUtils;

public class HomeTuofuAdapter extends BaseQuickAdapter<HomeTuoFu.dataEntity.listEntity,BaseViewHolder> {
    public HomeTuofuAdapter() {
        super(R.layout.item_home_image,null);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTuoFu.dataEntity.listEntity item) {
        bindTuofuItem(helper,item);
    }

    protected void bindTuofuItem(BaseViewHolder helper, HomeTuoFu.dataEntity.listEntity entity) {
        Glide.with(mContext)
                .load(entity.getLogoUrl())
                .placeholder(R.drawable.banner)
                .into((ImageView) helper.getView(R.id.pic));
        helper.setText(R.id.tv_name, entity.getPartnerName() );
        // The rule view appears only when the user type is not "0" and the commission text is
        // non-empty. setGone(id, true) shows the view and false hides it, so user type "0" never
        // sees commission text.
        if (!UserInfo.getInstance().getUserType().equals("0") && !CommonUtils.isEmptyOrNullString(entity.getCommissionDesc())){
            helper.setGone(R.id.tv_rule,true);
            helper.setText(R.id.tv_rule, entity.getCommissionDesc());
        }else {
            helper.setGone(R.id.tv_rule,false);
        }

    }
}
