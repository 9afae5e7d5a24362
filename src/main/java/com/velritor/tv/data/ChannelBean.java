package com.velritor.tv.data;

import java.util.List;

/** 一个栏目的节目 */
public class ChannelBean {
    private int result;
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }

    public static class Channel {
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
