/*
 * Shows saved search strings as rows and lets each row's clean icon delete that entry. The entry
 * is removed both from the SearchDao store and from the in-memory list. When a deletion leaves the
 * list empty, the optional HistoryNotifyInterface is told through showEmpty, so the host can
 * switch to an empty state. With no listener set, deletion still works but nothing is notified.
 */
package com.velritor.tv.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.library.base.BSimpleEAdapter;
import com.core.library.base.SimpleAdapterHolder;
import com.velritor.tv.R;
import com.velritor.tv.data.SearchData;
import com.velritor.tv.db.dao.SearchDao;

import java.util.List;

/**
 *
 * 搜索历史
 */

public class HistoryAdapter extends BSimpleEAdapter<SearchData> {


    public HistoryNotifyInterface getNotifyInterface() {
        return notifyInterface;
    }

    public void setNotifyInterface(HistoryNotifyInterface notifyInterface) {
        this.notifyInterface = notifyInterface;
    }

    /**
     * Public, and also reachable through the getter and setter. It may stay null, which the click
     * handler checks for.
     */
    public HistoryNotifyInterface notifyInterface;

    public HistoryAdapter(Context context, List<SearchData> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, final int position, final List<SearchData> datas, final SearchData data) {
        ImageView iconView=(ImageView) holder.getView(R.id.history_icon_imgView);
        TextView textView=(TextView)holder.getView(R.id.history_text_tView);
        ImageView cleanView=(ImageView)holder.getView(R.id.clean_icon_imgView);
        textView.setText(data.getSearch());

        // A new listener is attached on every bind, replacing the previous one. The click acts on
        // the data and position captured for this bind.
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored entry is deleted by its search text. Then the element at the captured
                // position is removed from the shown list, and notifyDataSetChanged redraws the
                // rows.
                SearchDao dao=new SearchDao(getmContext());
                dao.deleteOneData(data.getSearch());
                datas.remove(position);
                notifyDataSetChanged();
                // The check runs after removal, so deleting the last entry (size 1 to 0) calls
                // showEmpty.
                if(datas.size()==0&&notifyInterface!=null){
                    notifyInterface.showEmpty();
                }
            }
        });

    }


    /**
     * Callback the host implements to react when the history list becomes empty.
     */
    public interface HistoryNotifyInterface{
        void showEmpty();
    }
}
