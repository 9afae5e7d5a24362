/*
 * Binds ChannelBean.Channel items into rows that show a thumbnail and a title. The constructor
 * only forwards its arguments to BSimpleEAdapter, and covertView fills one row's views from the
 * entity it is given.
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
import com.velritor.tv.data.ChannelBean;

import java.util.List;

/**
 *
 * 频道列表页adapter
 */

public class ChannelContentAdapter extends BSimpleEAdapter<ChannelBean.Channel>{


    /**
     * covertView looks up tv_thumb_imgView and title_imgView through the holder, so whatever id is
     * passed here must give rows that contain both views.
     */
    public ChannelContentAdapter(Context context, List<ChannelBean.Channel> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<ChannelBean.Channel> datas, ChannelBean.Channel entity) {
        ImageView userIcon=(ImageView) holder.getView(R.id.tv_thumb_imgView);
        TextView desc=(TextView)holder.getView(R.id.title_imgView);
        // A null or empty icon URL shows the bundled img_default drawable and starts no load, so
        // the image view is set on every bind.
        if(TextUtils.isEmpty(entity.getIcon())){
            userIcon.setImageResource(R.drawable.img_default);
        }else {
            ToolImage.getImageLoader().displayImage(entity.getIcon(), userIcon);
        }
        // A null name is shown as an empty string rather than passed to setText.
        desc.setText(entity.getName()==null?"":entity.getName());
    }
}
