/*
 * Menu item pairing a label with an int resource id. Both are set only at construction.
 */
package com.velritor.tv.data;

/** 分栏页精选菜单的一项: 文字和图标 */
public class NavigateData {
    private String text;
    private int resId;

    public NavigateData(String text, int resId) {
        this.text = text;
        this.resId = resId;
    }

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }
}
