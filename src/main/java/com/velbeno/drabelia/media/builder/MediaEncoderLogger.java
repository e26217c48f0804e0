/*
 * Callback contract reporting an encode's outcome: success with bitrate, cost and duration,
 * failure with an error, or cancellation.
 */
package com.velbeno.drabelia.media.builder;

public interface MediaEncoderLogger {
    void onEncodeSuccess(MediaEncoderParams mediaEncoderParams, float bitrate, long cost, long duration);

    void onEncodeFailed(MediaEncoderParams mediaEncoderParams, String error, long cost);

    void onEncodeCancel(MediaEncoderParams mediaEncoderParams, long cost);
}
