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

    public static class DataBean {
        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }
}
