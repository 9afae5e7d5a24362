/*
 * Navigation menu response: a result code and Menu entries that carry NavigateInternet's id, name
 * and icon.
 */
package com.velritor.tv.data;

import java.util.List;

/** 导航页的频道菜单 */
public class NavigateMenuBean {
    private int result;
    private List<Menu> data;

    public int getResult() {
        return result;
    }

    public List<Menu> getData() {
        return data;
    }

    public static class Menu extends NavigateInternet {
    }
}
