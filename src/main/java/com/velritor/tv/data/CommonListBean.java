/*
 * Generic list-shaped server response holding a result code and an ArrayList of T.
 */
package com.velritor.tv.data;

import java.util.ArrayList;

/** 列表形式的通用应答 */
public class CommonListBean<T> {
    private int result;
    private ArrayList<T> data;

    public int getResult() {
        return result;
    }

    public ArrayList<T> getData() {
        return data;
    }

    /**
     * An empty list still counts as available; only a non-zero result or a null list does not.
     */
    public boolean available() {
        return result == 0 && data != null;
    }
}
