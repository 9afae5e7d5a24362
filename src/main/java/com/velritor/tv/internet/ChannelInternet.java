/*
 * Builds the relative paths for channel requests and hands each one, with its callback, to
 * Http.get. Int ids are appended as they are, and only the free-text type goes through
 * Http.encode. For example, channel 5 becomes "channel/category?id=5&type=" followed by the
 * encoded type.
 */
package com.velritor.tv.internet;

import com.velritor.tv.data.ChannelBean;
import com.velritor.tv.data.ChannelCategory;
import com.velritor.tv.data.IndexBean;
import com.velritor.tv.inter.RCallback;

/** 频道的请求 */
public class ChannelInternet {

    /** 频道的分类: 第一项是精选, 然后是各栏目 */
    public static void doGetChannelCategory(int channelId, String type,
            RCallback<ChannelCategory> callback) {
        Http.get("channel/category?id=" + channelId + "&type=" + Http.encode(type), callback);
    }

    /** 一个栏目的节目 */
    public static void doGetChannelContent(int columnId, RCallback<ChannelBean> callback) {
        Http.get("channel/content?id=" + columnId, callback);
    }

    /** 频道精选: 每个栏目一组 */
    public static void doGetChannelIndex(int channelId, RCallback<IndexBean> callback) {
        Http.get("channel/index?id=" + channelId, callback);
    }
}
