/*
 * Network callback carrying the caller's context. An anonymous subclass receives either the parsed
 * T through success or the error through failure.
 */
package com.velritor.tv.inter;

import android.content.Context;

/**
 * 网络请求的回调, 在主线程调用. 以匿名子类使用: 应答按 T 解析.
 */
public abstract class RCallback<T> {
    /**
     * Held only so subclasses and callers can read it through getContext.
     */
    private final Context context;

    public RCallback(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract void success(T t);

    public abstract void failure(Throwable error);
}
