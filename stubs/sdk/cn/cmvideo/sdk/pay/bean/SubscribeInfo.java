// Stand-in for the video SDK's subscribe request.
package cn.cmvideo.sdk.pay.bean;

import cn.cmvideo.sdk.pay.bean.sales.GoodsService;
import cn.cmvideo.sdk.pay.bean.sales.Payment;

public class SubscribeInfo {

    private final String accessToken;
    private final GoodsService service;
    private final Payment payment;
    private final String contentId;

    public SubscribeInfo(String accessToken, GoodsService service, Payment payment, String contentId) {
        this.accessToken = accessToken;
        this.service = service;
        this.payment = payment;
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}
