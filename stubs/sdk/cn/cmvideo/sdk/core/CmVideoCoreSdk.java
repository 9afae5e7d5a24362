// Stand-in for the video SDK's session: signs in at once, sells nothing unless a test lets it pay.
package cn.cmvideo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.cmvideo.sdk.common.constants.ResultCode;
import cn.cmvideo.sdk.pay.bean.Order;
import cn.cmvideo.sdk.pay.bean.SubscribeInfo;
import cn.cmvideo.sdk.pay.bean.sales.GoodsService;
import cn.cmvideo.sdk.pay.bean.sales.Payment;
import cn.cmvideo.sdk.pay.bean.sales.QueryPriceInfo;
import cn.cmvideo.sdk.pay.handler.QueryPriceHandler;
import cn.cmvideo.sdk.pay.handler.SubscribeHandler;
import cn.cmvideo.sdk.pay.handler.ValidateHandler;
import cn.cmvideo.sdk.service.auth.bean.AuthInfo;
import cn.cmvideo.sdk.service.auth.bean.PlayExtResponse;
import cn.cmvideo.sdk.service.auth.handler.ServiceAuthHandler;
import cn.cmvideo.sdk.user.auth.AuthHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class CmVideoCoreSdk {

    private static boolean payForTest = false;

    /** Tests only: true makes subscribe and validate succeed. */
    public static void setPayForTest(boolean pay) {
        payForTest = pay;
    }

    private final Set<String> paid = new HashSet<String>();
    private String lastContentId;

    public void release(Context context) {
        paid.clear();
    }

    public void onActivityCallBack(int requestCode, int resultCode, Intent data) {
    }

    public void authorize(Activity activity, AuthHandler handler) {
        Bundle values = new Bundle();
        values.putString("access_token", UUID.randomUUID().toString());
        values.putString("expires_in", String.valueOf(24 * 3600));
        handler.onComplete(values);
    }

    public void queryPrice(Context context, QueryPriceInfo info, QueryPriceHandler handler) {
        GoodsService service = new GoodsService("节目点播 " + info.getContentId(),
                Arrays.asList(new Payment("话费支付", "5.00元"), new Payment("包月支付", "15.00元")));
        handler.onResult(ResultCode.ACCEPTED.name(), "查询成功", Collections.singletonList(service));
    }

    public void subscribe(Context context, SubscribeInfo info, SubscribeHandler handler) {
        lastContentId = info.getContentId();
        if (payForTest) {
            paid.add(lastContentId);
            handler.onResult(ResultCode.ACCEPTED.name(), "订购成功", "ext" + System.currentTimeMillis(),
                    new Order("PAID"), null, null);
        } else {
            handler.onResult(ResultCode.FAILED.name(), "订购失败", null, null, null, null);
        }
    }

    /** Validates the order of the last subscribe. */
    public void validate(Context context, String accessToken, String validId, String code,
                         ValidateHandler handler) {
        if (payForTest && lastContentId != null) {
            paid.add(lastContentId);
            handler.onResult(ResultCode.ACCEPTED.name(), "验证成功", validId, new Order("PAID"));
        } else {
            handler.onResult(ResultCode.FAILED.name(), "验证失败", validId, null);
        }
    }

    public void serviceAuth(Context context, AuthInfo info, ServiceAuthHandler handler) {
        String id = info.getContentId();
        if (paid.contains(id)) {
            handler.onResult(ResultCode.SUCCESS.name(), "鉴权成功", info,
                    new PlayExtResponse("cmvideo://play/" + id, null));
        } else {
            handler.onResult(ResultCode.FAILED.name(), "未订购", info, null);
        }
    }
}
