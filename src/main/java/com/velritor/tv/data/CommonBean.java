package com.velritor.tv.data;

/** 服务器的通用应答: result 为 0 时 data 有效 */
public class CommonBean<T> {
    private int result;
    private T data;

    public T getData() {
        return data;
    }

    /**
     * True only when result is 0 and data is present. A 0 result with no data fails.
     */
    public boolean available() {
        return result == 0 && data != null;
    }
}
