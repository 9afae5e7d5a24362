/*
 * Carries the result of a subscribe: the SDK's Order, a success flag and a result code, all in
 * public mutable fields.
 */
package com.velritor.tv.event;

import cn.cmvideo.sdk.pay.bean.Order;

/** Result of a subscribe. */
public class VideoSubscribeEvent {

    public Order order;
    public boolean isSuccess;
    public String resultCode;

    public VideoSubscribeEvent(Order order, boolean isSuccess, String resultCode) {
        this.order = order;
        this.isSuccess = isSuccess;
        this.resultCode = resultCode;
    }
}
