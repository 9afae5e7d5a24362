package com.velritor.tv.data;

/** 热搜 */
public class HotSearch {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
