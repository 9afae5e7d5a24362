package com.velritor.tv.event;

/** Result of the SDK's service auth. */
public class VideoAucthEvent {

    public boolean isAuthSuccess;
    /**
     * playUrl travels with the auth result.
     */
    public String playUrl;

    public VideoAucthEvent(boolean isAuthSuccess, String playUrl) {
        this.isAuthSuccess = isAuthSuccess;
        this.playUrl = playUrl;
    }
}
