/*
 * Gate for audio frames that accepts every frame: shouldProcessAudioFrame ignores the observer,
 * buffer and format arguments and always returns true.
 */
package app.karaoke;

import com.kwai.video.stannis.observers.AudioFrameObserver;

public final class AudioFrameFilter {

    public static boolean shouldProcessAudioFrame(
            AudioFrameObserver observer,
            byte[] audioFrameBuffer,
            int audioFrameLength,
            int bufferConfigBytesPerSample,
            int bufferConfigChannelNum,
            int bufferConfigSampleRate,
            int reserved
    ) {
        return true;
    }
}
