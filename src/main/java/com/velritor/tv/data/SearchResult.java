package com.velritor.tv.data;

/** 搜索结果 */
public class SearchResult extends Programme {
}
