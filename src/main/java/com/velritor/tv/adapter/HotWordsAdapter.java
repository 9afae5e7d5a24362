/*
 * Renders a ranked list of hot search words. Each row shows a 1-based rank number, a colored
 * circle chosen by position, and the word itself. The constructor only forwards its arguments to
 * BSimpleEAdapter.
 */
package com.velritor.tv.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.library.base.BSimpleEAdapter;
import com.core.library.base.SimpleAdapterHolder;
import com.velritor.tv.R;
import com.velritor.tv.data.HotSearch;

import java.util.List;

/**
 *
 * 热搜词汇
 */

public class HotWordsAdapter extends BSimpleEAdapter<HotSearch> {


    public HotWordsAdapter(Context context, List<HotSearch> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<HotSearch> datas, HotSearch obj) {
        TextView content=(TextView)holder.getView(R.id.order_title_Tview);
        TextView number=(TextView)holder.getView(R.id.order_num_Tview);
        ImageView image=(ImageView)holder.getView(R.id.order_icon_imgview);
        // The rank is position plus one, so position 0 shows "1". Concatenating with "" turns the
        // int into text.
        number.setText(""+(position+1));
        // Positions 0, 1 and 2 get red, orange and yellow circles, and every position from 3 on
        // gets gray. Each branch sets an image, so the icon is set on every bind.
        if(position==0){
            image.setImageResource(R.drawable.red_circle_icon);
        }else if(position==1){
            image.setImageResource(R.drawable.orange_circle_icon);
        }else if(position==2){
            image.setImageResource(R.drawable.yellow_circle_icon);
        }else{
            image.setImageResource(R.drawable.gray_circle_icon);
        }
        // A null name is shown as empty text.
        content.setText(obj.getName()==null?"":obj.getName());

    }
}
