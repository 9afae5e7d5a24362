/*
 * Binds NavigateThemeBean.Data.Theme entries into rows that show only the theme's name. The
 * constructor only forwards to BSimpleEAdapter.
 */
package com.velritor.tv.adapter;

import android.content.Context;
import android.widget.TextView;

import com.core.library.base.BSimpleEAdapter;
import com.core.library.base.SimpleAdapterHolder;
import com.velritor.tv.R;
import com.velritor.tv.data.NavigateThemeBean;

import java.util.List;

/**
 * 综艺 adapter
 */

public class NavegateThemeAdapter extends BSimpleEAdapter<NavigateThemeBean.Data.Theme>{


    public NavegateThemeAdapter(Context context, List<NavigateThemeBean.Data.Theme> datas, int id){
        super(context,datas,id);
    }


    @Override
    public void covertView(SimpleAdapterHolder holder, int position, List<NavigateThemeBean.Data.Theme> datas, NavigateThemeBean.Data.Theme obj) {
        // The row needs only a view with id title; icons are not used here.
        TextView userName=(TextView)holder.getView(R.id.title);
        // A null name is shown as an empty string.
        userName.setText(obj.getName()==null?"":obj.getName());
    }






}
