// Stand-in for the video SDK's entry point: makes the SDK once the app has encrypted its identity.
package cn.cmvideo.sdk.core.service;

import android.content.Context;
import android.text.TextUtils;

import cn.cmvideo.sdk.common.constants.ResultCode;
import cn.cmvideo.sdk.core.CmVideoCoreSdk;
import cn.cmvideo.sdk.core.handler.CmVideoCoreHandler;

public class CmVideoCoreService {

    public static void init(Context context, CmVideoCoreHandler handler) {
        String sign = handler.encryptByRSA(context.getPackageName());
        if (TextUtils.isEmpty(sign)) {
            handler.initCallback(ResultCode.FAILED.name(), "SDK初始化失败：签名为空", null);
        } else {
            handler.initCallback(ResultCode.SUCCESS.name(), "SDK初始化成功", new CmVideoCoreSdk());
        }
    }
}
