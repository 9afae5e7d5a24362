/*
 * One search-history entry, a text and its time, written and read back by SearchDao.
 */
package com.velritor.tv.data;

/** 一条搜索历史 */
public class SearchData {
    private String search;
    private long time;

    public SearchData(String search, long time) {
        this.search = search;
        this.time = time;
    }

    public String getSearch() {
        return search;
    }

    public long getTime() {
        return time;
    }
}
