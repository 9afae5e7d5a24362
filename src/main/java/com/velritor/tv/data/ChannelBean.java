/*
 * A column's programmes as sent by the server: a result code and a list of Programme entries.
 */
package com.velritor.tv.data;

import java.util.List;

/** 一个栏目的节目 */
public class ChannelBean {
    private int result;
    private List<Channel> data;

    public List<Channel> getData() {
        return data;
    }

    public static class Channel extends Programme {
    }
}
