/*
 * Binds NavigateMenuBean.Menu entries into rows of an icon and a name. The constructor only
 * forwards to BSimpleEAdapter, and covertView fills the navigate_icon_ImgView and
 * navigate_title_Tview views of one row from its entity.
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
import com.velritor.tv.data.NavigateMenuBean;

import java.util.List;

/**
 * 篇幅详情 adpater
 */

public class NavegateMenuAdapter extends BSimpleEAdapter<NavigateMenuBean.Menu>{


    public NavegateMenuAdapter(Context context, List<NavigateMenuBean.Menu> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<NavigateMenuBean.Menu> datas, NavigateMenuBean.Menu entity) {
        ImageView userIcon=(ImageView) holder.getView(R.id.navigate_icon_ImgView);
        TextView userName=(TextView)holder.getView(R.id.navigate_title_Tview);
        // A null or empty icon URL shows img_default and starts no load. Otherwise the URL goes to
        // the ToolImage loader, so the icon view is set on every bind.
        if(TextUtils.isEmpty(entity.getIcon())){
            userIcon.setImageResource(R.drawable.img_default);
        }else {
            ToolImage.getImageLoader().displayImage(entity.getIcon(), userIcon);
        }
        // A null name is shown as an empty string rather than passed to setText.
        userName.setText(entity.getName()==null?"":entity.getName());
    }
}
