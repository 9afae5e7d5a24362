package com.velritor.tv.data;

/** 热搜 */
public class HotSearch extends Programme {
}
