// Stand-in for the video SDK's sign-in callback.
package cn.cmvideo.sdk.user.auth;

import android.os.Bundle;

public interface AuthHandler {

    void onComplete(Bundle values);
}
