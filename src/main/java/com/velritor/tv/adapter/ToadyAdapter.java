/*
 * Binds HomeBanner.DataBean items into rows of a title and a picture. The picture's scale type
 * depends on whether the item carries an icon URL. The constructor only forwards to
 * BSimpleEAdapter, and covertView does all per-row work.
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
import com.velritor.tv.data.HomeBanner;

import java.util.List;

/**
 *
 * 今日推荐adapter
 */

public class ToadyAdapter extends BSimpleEAdapter<HomeBanner.DataBean>{


    public ToadyAdapter(Context context, List<HomeBanner.DataBean> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<HomeBanner.DataBean> datas, HomeBanner.DataBean obj) {
        TextView title=(TextView) holder.getView(R.id.title_imgView);
        ImageView picture=(ImageView)holder.getView(R.id.tv_thumb_imgView);
        // A null name is shown as empty text.
        title.setText(obj.getName() == null ? "" : obj.getName());
        // The scale type is set in both branches. Loaded images use CENTER_CROP and the fallback
        // img_default uses FIT_XY, so a view bound again never keeps the previous mode.
        if(!TextUtils.isEmpty(obj.getIcon())) {
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ToolImage.getImageLoader().displayImage(obj.getIcon(), picture);
        }else{
            picture.setScaleType(ImageView.ScaleType.FIT_XY);
            picture.setImageResource(R.drawable.img_default);
        }
    }


}
