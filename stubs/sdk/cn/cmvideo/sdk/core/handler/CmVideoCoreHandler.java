// Stand-in for the video SDK's core handler: the app encrypts for the SDK and hears the init result.
package cn.cmvideo.sdk.core.handler;

import cn.cmvideo.sdk.core.CmVideoCoreSdk;

public interface CmVideoCoreHandler {

    String encryptByRSA(String encryptString);

    void initCallback(String resultCode, String resultDesc, CmVideoCoreSdk sdk);
}
