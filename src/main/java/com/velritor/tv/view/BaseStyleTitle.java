/*
 * A horizontal title bar built in code: an optional left label and a bold title that fills the
 * remaining width, both as single-line white text.
 */
package com.velritor.tv.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: a left label and the title, white on a dark bar.
 */
public class BaseStyleTitle extends LinearLayout {

    private TextView titleText;

    public BaseStyleTitle(Context context, String leftText, String title) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF1F2A36);
        // 12dp in pixels, truncated; e.g. at density 1.5 the padding is 18 px at the sides and 9
        // px at the top and bottom.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);

        TextView left = newText(context, leftText, 16);
        // An empty or null left text removes the label entirely (GONE), so the title starts at the
        // padding.
        left.setVisibility(TextUtils.isEmpty(leftText) ? GONE : VISIBLE);
        left.setPadding(0, 0, pad, 0);
        addView(left);

        titleText = newText(context, title, 20);
        titleText.setTypeface(Typeface.DEFAULT_BOLD);
        // Width 0 with weight 1 gives the title all the width left after the label.
        addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private static TextView newText(Context context, String text, int sp) {
        TextView view = new TextView(context);
        view.setText(text == null ? "" : text);
        view.setTextColor(Color.WHITE);
        // setTextSize(float) takes scaled pixels, so sizes follow the user's font setting.
        view.setTextSize(sp);
        view.setSingleLine(true);
        return view;
    }

    public void setTitleText(String title) {
        titleText.setText(title == null ? "" : title);
    }
}
