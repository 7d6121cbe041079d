/*
 * Binds search result entries into item_search_result rows, setting only the name text. convert
 * delegates to the protected bindResult, so a subclass can override bindResult to change what a
 * row shows.
 */
package com.landarex.education.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landarex.education.R;
import com.landarex.education.model.SearchResult;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResult.dataEntity.listEntity, BaseViewHolder>{

    public  SearchResultAdapter(){
        super(R.layout.item_search_result, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResult.dataEntity.listEntity item) {

        bindResult(helper,item);


    }

    protected void bindResult(BaseViewHolder holder, SearchResult.dataEntity.listEntity item){

        holder.setText(R.id.name, item.getName());
    }
}
