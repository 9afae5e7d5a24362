package com.velritor.tv.data;

/** 一个节目: what the lists show and a tap plays */
public class Programme {
    private String name;
    private String icon;
    /**
     * Passed to VideoPlayerActivity as the "sourceUrl" extra.
     */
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
