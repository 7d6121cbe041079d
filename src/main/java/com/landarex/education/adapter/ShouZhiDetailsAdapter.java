/*
 * Binds income and expense records into item_shouzhi_income rows, showing type name, description,
 * creation time and an amount coloured and prefixed by its sign.
 */
package com.landarex.education.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.ShouZhiDetails;

public class ShouZhiDetailsAdapter extends BaseQuickAdapter<ShouZhiDetails.dataEntity.listEntity, BaseViewHolder>{

    public  ShouZhiDetailsAdapter(){
        super(R.layout.item_shouzhi_income, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShouZhiDetails.dataEntity.listEntity item) {

        bindDetails(helper,item);


    }

    protected void bindDetails(BaseViewHolder holder, ShouZhiDetails.dataEntity.listEntity item){

        holder.setText(R.id.name, item.getTranTypeName());

        holder.setText(R.id.describe, item.getDesc());

        holder.setText(R.id.time, item.getCreateTime());

        // The sign test removes the decimal point and parses the rest. For example "-12.50"
        // becomes -1250 and shows green as given, while "12.50" or "0.00" shows red with a leading
        // plus.
        if (Integer.parseInt(item.getTranAmt().replace(".",""))<0){


            holder.setTextColor(R.id.num,Color.parseColor("#218E4D"));
            holder.setText(R.id.num, item.getTranAmt());

        }else {
            holder.setTextColor(R.id.num,Color.parseColor("#DF3D3E"));
            holder.setText(R.id.num, "+"+item.getTranAmt());
        }



    }
}
