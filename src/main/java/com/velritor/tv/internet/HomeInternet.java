/*
 * Home-screen requests: each method fixes a server path, appends its flag as a query value where
 * it takes one, and passes the callback to Http.get. Http.get fetches and parses the JSON off the
 * main thread and answers on it.
 */
package com.velritor.tv.internet;

import com.velritor.tv.data.ChannalRecommend;
import com.velritor.tv.data.CommonBean;
import com.velritor.tv.data.CommonListBean;
import com.velritor.tv.data.HomeBanner;
import com.velritor.tv.inter.RCallback;

/** 首页的请求 */
public class HomeInternet {

    /** 导航的频道列表 */
    public static void doGetNavigateList(
            RCallback<CommonListBean<com.velritor.tv.data.NavigateInternet>> callback) {
        Http.get("navigate/list", callback);
    }

    /** flag 3: 幻灯片, 4: 今日精选 */
    public static void doGetHomeRecommend(int flag, RCallback<CommonBean<HomeBanner>> callback) {
        // The flag is appended as a plain int, so it needs no encoding; e.g. flag 3 gives the path
        // home/recommend?flag=3.
        Http.get("home/recommend?flag=" + flag, callback);
    }

    /** 各频道的推荐 */
    public static void doGetChannelRecommend(int flag,
            RCallback<CommonListBean<ChannalRecommend>> callback) {
        Http.get("home/channel?flag=" + flag, callback);
    }
}
