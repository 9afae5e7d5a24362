/*
 * A channel's featured page: named groups, each with Programme sub-items. ChannelChoiceFragment
 * draws one titled grid for each group.
 */
package com.velritor.tv.data;

import java.util.List;

/** 频道精选页: 每个栏目一组节目 */
public class IndexBean {
    private int result;
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        private String name;
        private List<SubItem> subItems;

        public String getName() {
            return name;
        }

        public List<SubItem> getSubItems() {
            return subItems;
        }

        public static class SubItem extends Programme {
        }
    }
}
