// Stand-in for the video SDK's service auth callback.
package cn.cmvideo.sdk.service.auth.handler;

import cn.cmvideo.sdk.service.auth.bean.AuthInfo;
import cn.cmvideo.sdk.service.auth.bean.PlayExtResponse;

public abstract class ServiceAuthHandler {

    public abstract void onResult(String resultCode, String resultDesc, AuthInfo authInfo,
                                  PlayExtResponse response);
}
