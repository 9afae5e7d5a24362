/*
 * A navigation channel's id, name and icon, which can be read through getters but never set.
 */
package com.velritor.tv.data;

import java.io.Serializable;

/** 首页导航的频道 */
public class NavigateInternet implements Serializable {
    /**
     * A fixed version id means deserialization does not rely on a computed class hash.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
