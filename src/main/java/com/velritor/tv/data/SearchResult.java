package com.velritor.tv.data;

/** 搜索结果 */
public class SearchResult {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
