/*
 * Home slideshow banner over HomeBanner.DataBean items. Each page shows the item's icon, loaded
 * from its address by the core library image loader, or a default drawable when none is given. The
 * item's name sits on a translucent strip along the top.
 */
package com.velritor.tv.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.library.tools.ToolImage;
import com.core.library.widget.banner.BaseBanner;
import com.velritor.tv.R;
import com.velritor.tv.data.HomeBanner;

/**
 * 首页幻灯片: the item's picture with its name over it.
 */
public class SimpleImageBanner extends BaseBanner<HomeBanner.DataBean, SimpleImageBanner> {

    public SimpleImageBanner(Context context) {
        super(context);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateItemView(int position) {
        HomeBanner.DataBean item = mDatas.get(position);
        FrameLayout layout = new FrameLayout(mContext);

        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A null or empty icon uses the local default picture instead of asking the loader.
        if (TextUtils.isEmpty(item.getIcon())) {
            image.setImageResource(R.drawable.img_default);
        } else {
            ToolImage.getImageLoader().displayImage(item.getIcon(), image);
        }
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // The name sits at the top, clear of the indicator bar.
        TextView name = new TextView(mContext);
        // A null name shows as empty text.
        name.setText(item.getName() == null ? "" : item.getName());
        name.setTextColor(Color.WHITE);
        // Black at partial alpha, so the picture shows through while the white text stays
        // readable.
        name.setBackgroundColor(0x66000000);
        name.setSingleLine(true);
        // 8dp at the sides and 4dp at the top and bottom; e.g. 16 and 8 px at density 2.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        name.setPadding(pad, pad / 2, pad, pad / 2);
        layout.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return layout;
    }
}
