/*
 * Search requests built on Http.get; the hot list takes no parameter.
 */
package com.velritor.tv.internet;

import com.velritor.tv.data.CommonListBean;
import com.velritor.tv.data.HotSearch;
import com.velritor.tv.data.SearchResult;
import com.velritor.tv.inter.RCallback;

/** 搜索的请求 */
public class SearchInternet {

    /** 热搜排行 */
    public static void doGetHotSearch(RCallback<CommonListBean<HotSearch>> callback) {
        Http.get("search/hot", callback);
    }

    /** 名称含有 key 的节目 */
    public static void doSearchByKey(String key, RCallback<CommonListBean<SearchResult>> callback) {
        // The key is URL-encoded so spaces, '&' and non-ASCII text stay one query value; e.g. "a
        // b" is sent as key=a+b, and null as key=.
        Http.get("search?key=" + Http.encode(key), callback);
    }
}
