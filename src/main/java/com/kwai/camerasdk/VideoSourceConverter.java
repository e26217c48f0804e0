/*
 * Bridge through which native code delivers a YUV frame request as serialized protobuf bytes. The
 * final byte-array overload parses the bytes into a VideoSourceYuvRequest and hands it to the
 * abstract overload that subclasses implement. When parsing fails, the error is logged and the
 * subclass is not called.
 */
package com.kwai.camerasdk;

import androidx.annotation.Keep;

import com.google.protobuf.InvalidProtocolBufferException;
import com.kwai.camerasdk.annotations.CalledFromNative;
import com.kwai.camerasdk.models.VideoSourceYuvRequest;
import com.kwai.robust.PatchProxy;

@Keep
public abstract  class VideoSourceConverter {

    public abstract void setYUVVideoFrameRequest(VideoSourceYuvRequest videoSourceYuvRequest);


    @CalledFromNative
    public final void setYUVVideoFrameRequest(byte[] buffer) {
        if (PatchProxy.applyVoidOneRefs(buffer, this, VideoSourceConverter.class, "1")) {
            return;
        }
        try {
            com.kwai.camerasdk.log.Log.i("VideoSourceConverter", "SetYUVVideoFrameRequest");
            // An InvalidProtocolBufferException from parseFrom skips the dispatch below, so the
            // subclass only ever receives fully parsed requests.
            VideoSourceYuvRequest videoSourceYuvRequest = VideoSourceYuvRequest.parseFrom(buffer);
            setYUVVideoFrameRequest(videoSourceYuvRequest);
        } catch (InvalidProtocolBufferException e) {
            com.kwai.camerasdk.log.Log.e("VideoSourceConverter",
                    "VideoSourceYuvRequest.parseFrom error : " + e.getMessage());
        }
    }

}
