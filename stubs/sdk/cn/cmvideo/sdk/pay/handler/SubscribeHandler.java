// Stand-in for the video SDK's subscribe callback.
package cn.cmvideo.sdk.pay.handler;

import cn.cmvideo.sdk.pay.bean.Order;

public abstract class SubscribeHandler {

    public abstract void onResult(String resultCode, String resultDesc, String externalOrderId,
                                  Order order, String validId, String validImageStream);
}
