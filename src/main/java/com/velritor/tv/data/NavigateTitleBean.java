/*
 * Title list response with the same nesting: result, then data, then a list of Title entries that
 * are Programmes.
 */
package com.velritor.tv.data;

import java.util.List;

/** 导航页的标题列表 */
public class NavigateTitleBean {
    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Title> data;

        public List<Title> getData() {
            return data;
        }

        public static class Title extends Programme {
        }
    }
}
