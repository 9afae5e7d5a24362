/*
 * Binds SearchResult items into single-text rows showing each result's name. The constructor only
 * forwards its arguments to BSimpleEAdapter.
 */
package com.velritor.tv.adapter;

import android.content.Context;
import android.widget.TextView;

import com.core.library.base.BSimpleEAdapter;
import com.core.library.base.SimpleAdapterHolder;
import com.velritor.tv.R;
import com.velritor.tv.data.SearchResult;

import java.util.List;

/**
 *
 * 搜索结果
 */

public class SearchResultAdapter extends BSimpleEAdapter<SearchResult> {


    public SearchResultAdapter(Context context, List<SearchResult> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<SearchResult> datas, SearchResult obj) {
        TextView textView=(TextView)holder.getView(R.id.result_text_tView);
        // A null name is shown as an empty string, so the row needs only result_text_tView.
        textView.setText(obj.getName()==null?"":obj.getName());

    }


}
