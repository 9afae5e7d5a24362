// Stand-in for the video SDK's price query callback.
package cn.cmvideo.sdk.pay.handler;

import cn.cmvideo.sdk.pay.bean.sales.GoodsService;

import java.util.List;

public abstract class QueryPriceHandler {

    public abstract void onResult(String resultCode, String resultDesc, List<GoodsService> services);
}
