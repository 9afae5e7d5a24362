// Stand-in for the video SDK's service auth request.
package cn.cmvideo.sdk.service.auth.bean;

public class AuthInfo {

    private final String accessToken;
    private final String contentId;

    public AuthInfo(String accessToken, String contentId) {
        this.accessToken = accessToken;
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}
