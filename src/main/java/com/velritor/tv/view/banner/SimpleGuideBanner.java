/*
 * A guide banner whose data are drawable resource ids. onCreateItemView builds each page as a
 * full-size cropped picture. On the last page it adds a button that calls the listener set through
 * setOnJumpClickL; with no listener set the button does nothing.
 */
package com.velritor.tv.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.core.library.widget.banner.BaseBanner;

/**
 * 用户指引: one picture per page, the last page has the button that leaves the guide.
 */
public class SimpleGuideBanner extends BaseBanner<Integer, SimpleGuideBanner> {

    private OnJumpClickL onJumpClickL;

    public SimpleGuideBanner(Context context) {
        super(context);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleGuideBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateItemView(int position) {
        FrameLayout layout = new FrameLayout(mContext);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The item is used directly as a drawable resource id.
        image.setImageResource(mDatas.get(position));
        layout.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Only the last position gets the button; with a single picture, that page is both first
        // and last.
        if (position == mDatas.size() - 1) {
            Button jump = new Button(mContext);
            jump.setText("立即体验");
            jump.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so it may be set after the pages are
                    // built.
                    if (onJumpClickL != null) {
                        onJumpClickL.onJumpClick();
                    }
                }
            });
            // The button is centred at the bottom with a 48dp margin, e.g. 96 px at density 2.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Above the indicator bar.
            lp.bottomMargin = (int) (48 * getResources().getDisplayMetrics().density);
            layout.addView(jump, lp);
        }
        return layout;
    }

    public void setOnJumpClickL(OnJumpClickL onJumpClickL) {
        this.onJumpClickL = onJumpClickL;
    }

    public interface OnJumpClickL {
        void onJumpClick();
    }
}
