/*
 * One named group of home-page channel recommendations, where each entry is a Programme.
 */
package com.velritor.tv.data;

import java.util.List;

/** 首页的一组频道推荐 */
public class ChannalRecommend {
    private String name;
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Programme {
    }
}
