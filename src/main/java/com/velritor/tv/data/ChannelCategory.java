/*
 * A channel's categories as sent by the server: a result code and a list of categories, each
 * holding a string id and a name, read through getters only.
 */
package com.velritor.tv.data;

import java.util.List;

/** 频道的分类(栏目) */
public class ChannelCategory {
    private int result;
    private List<Category> data;

    public int getResult() {
        return result;
    }

    public List<Category> getData() {
        return data;
    }

    public static class Category {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
