/*
 * Binds NavigateTitleBean.Data.Title entries into rows of an icon and a name, looked up by the ids
 * icon and title. The constructor only forwards to BSimpleEAdapter, and covertView fills one row
 * from its item.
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
import com.velritor.tv.data.NavigateTitleBean;

import java.util.List;

/**
 *
 *  title adapter
 */

public class NavegateTitleAdapter extends BSimpleEAdapter<NavigateTitleBean.Data.Title>{


    public NavegateTitleAdapter(Context context, List<NavigateTitleBean.Data.Title> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<NavigateTitleBean.Data.Title> datas, NavigateTitleBean.Data.Title obj) {
        ImageView userIcon=(ImageView) holder.getView(R.id.icon);
        TextView userName=(TextView)holder.getView(R.id.title);

        // A null or empty icon URL shows img_default and starts no load. Otherwise the ToolImage
        // loader displays the URL, so the icon is set on every bind.
        if(TextUtils.isEmpty(obj.getIcon())){
            userIcon.setImageResource(R.drawable.img_default);
        }else {
            ToolImage.getImageLoader().displayImage(obj.getIcon(), userIcon);
        }
        // A null name is shown as an empty string rather than passed to setText.
        userName.setText(obj.getName()==null?"":obj.getName());
    }
}
