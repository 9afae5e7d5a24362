/*
 * Wraps the video SDK calls for sign-in, price lookup, service authorization, code validation and
 * subscription. Each forwarding method skips the call when the SDK reference is null. tokenOf
 * turns a possibly null token into the token string the SDK request objects take.
 * getQueryPriceInfo and getSubscribeInfo build the request objects that queryPrice and
 * subscribeNow send.
 */
package com.velritor.tv.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.cmvideo.sdk.core.CmVideoCoreSdk;
import cn.cmvideo.sdk.pay.bean.SubscribeInfo;
import cn.cmvideo.sdk.pay.bean.sales.GoodsService;
import cn.cmvideo.sdk.pay.bean.sales.Payment;
import cn.cmvideo.sdk.pay.bean.sales.QueryPriceInfo;
import cn.cmvideo.sdk.pay.handler.QueryPriceHandler;
import cn.cmvideo.sdk.pay.handler.SubscribeHandler;
import cn.cmvideo.sdk.pay.handler.ValidateHandler;
import cn.cmvideo.sdk.service.auth.bean.AuthInfo;
import cn.cmvideo.sdk.service.auth.handler.ServiceAuthHandler;
import cn.cmvideo.sdk.user.auth.AuthHandler;
import cn.cmvideo.sdk.user.auth.Oauth2AccessToken;

/**
 * Hands the app's sign-in, price, subscribe and auth calls on to the video SDK; a null SDK
 * (not initialised yet) does nothing.
 */
public class Utils {

    /** The programme every tap authorizes against. */
    public static long getTvIdFromConstants() {
        // The tvId parameters below are Strings, so callers convert this long before passing it
        // on.
        return 618967733L;
    }

    /** True for a valid token; otherwise starts the SDK sign-in and answers false. */
    public static boolean isLogin(CmVideoCoreSdk sdk, Activity activity, Oauth2AccessToken token,
                                  AuthHandler handler) {
        // A null or expired token falls through to sign-in; the outcome of that sign-in arrives
        // later through handler, not through the return value.
        if (token != null && token.isSessionValid()) {
            return true;
        }
        // With no SDK the method still answers false without starting anything.
        if (sdk != null) {
            sdk.authorize(activity, handler);
        }
        return false;
    }

    public static QueryPriceInfo getQueryPriceInfo(String tvId) {
        return new QueryPriceInfo(tvId);
    }

    public static void queryPrice(Context context, QueryPriceInfo info, CmVideoCoreSdk sdk,
                                  QueryPriceHandler handler) {
        if (sdk != null) {
            sdk.queryPrice(context, info, handler);
        }
    }

    public static void serviceAuth(Context context, CmVideoCoreSdk sdk, Oauth2AccessToken token,
                                   ServiceAuthHandler handler, String tvId) {
        if (sdk != null) {
            // A null token is sent as a null token string rather than skipped.
            sdk.serviceAuth(context, new AuthInfo(tokenOf(token), tvId), handler);
        }
    }

    public static void verifyCode(CmVideoCoreSdk sdk, String code, Context context,
                                  Oauth2AccessToken token, String validId, ValidateHandler handler) {
        if (sdk != null) {
            // The user's code and validId go to the SDK as given; the answer arrives through
            // handler.
            sdk.validate(context, tokenOf(token), validId, code, handler);
        }
    }

    public static SubscribeInfo getSubscribeInfo(Oauth2AccessToken token, GoodsService service,
                                                 Payment payment, String tvId) {
        return new SubscribeInfo(tokenOf(token), service, payment, tvId);
    }

    public static void subscribeNow(Context context, CmVideoCoreSdk sdk, SubscribeInfo info,
                                    SubscribeHandler handler) {
        if (sdk != null) {
            sdk.subscribe(context, info, handler);
        }
    }

    /**
     * Null or empty input gives null without decoding; bytes that are not a decodable image also
     * give null, because decodeByteArray returns null for them.
     */
    public static Bitmap bytes2Bimap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Returns null for a missing token, so the callers above never dereference a null token
     * themselves.
     */
    private static String tokenOf(Oauth2AccessToken token) {
        return token == null ? null : token.getToken();
    }
}
