/*
 * A banner or daily-pick block: a subject heading and its list of Programme entries.
 */
package com.velritor.tv.data;

import java.util.List;

/** 幻灯片 / 今日精选 */
public class HomeBanner {
    private String subject;
    private List<DataBean> data;

    public String getSubject() {
        return subject;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends Programme {
    }
}
