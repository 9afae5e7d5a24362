// Stand-in for the video SDK's order validation callback.
package cn.cmvideo.sdk.pay.handler;

import cn.cmvideo.sdk.pay.bean.Order;

public abstract class ValidateHandler {

    public abstract void onResult(String resultCode, String resultDesc, String externalOrderId, Order order);
}
