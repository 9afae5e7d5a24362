// Stand-in for the video SDK's result codes (callers compare against name()).
package cn.cmvideo.sdk.common.constants;

public enum ResultCode {
    SUCCESS, ACCEPTED, NEED_VALIDATE_ORDER, FAILED
}
