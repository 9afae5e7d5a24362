/*
 * Carries the result of a subscribe that needs a verify code: a success flag, the code's id, its
 * image data as a string, and a result code.
 */
package com.velritor.tv.event;

/** A subscribe that needs a verify code. */
public class VideoVerifyEvent {

    public boolean isSuccess;
    public String validId;
    public String validImageStream;
    public String resultCode;

    public VideoVerifyEvent(boolean isSuccess, String validId, String validImageStream, String resultCode) {
        this.isSuccess = isSuccess;
        this.validId = validId;
        this.validImageStream = validImageStream;
        this.resultCode = resultCode;
    }
}
