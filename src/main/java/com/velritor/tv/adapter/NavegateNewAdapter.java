/*
 * Binds NavigateInternet items into navigation rows of a title and an icon. The constructor only
 * forwards to BSimpleEAdapter, and covertView fills one row from its item.
 */
package com.velritor.tv.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.library.base.BSimpleEAdapter;
import com.core.library.base.SimpleAdapterHolder;
import com.core.library.tools.ToolImage;
import com.velritor.tv.R;
import com.velritor.tv.data.NavigateInternet;

import java.util.List;

/**
 *
 * 推荐导航页adapter
 */

public class NavegateNewAdapter extends BSimpleEAdapter<NavigateInternet> {


    public NavegateNewAdapter(Context context, List<NavigateInternet> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<NavigateInternet> datas, NavigateInternet obj) {
        TextView title=(TextView) holder.getView(R.id.navigate_title_Tview);
        ImageView tip=(ImageView)holder.getView(R.id.navigate_icon_ImgView);
        // A null name is shown as empty text.
        title.setText(obj.getName()==null?"":obj.getName());
        // Items without an icon URL fall back to movie_icon rather than img_default. Unlike the
        // thumbnail adapters, the scale type is left as the layout defines it.
        if(!TextUtils.isEmpty(obj.getIcon())) {
            ToolImage.getImageLoader().displayImage(obj.getIcon(), tip);
        }else{
            tip.setImageResource(R.drawable.movie_icon);
        }

    }
}
