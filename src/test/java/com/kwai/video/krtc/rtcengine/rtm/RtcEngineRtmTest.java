package com.kwai.video.krtc.rtcengine.rtm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.kwai.video.krtc.rtcengine.internal.RtcEngineInnerSetting;
import com.kwai.video.krtc.rtcengine.internal.rtm.RtmEngineImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pulled stream's join: a repeated join is refused, and only the first decoded video frame is reported, timed from the join. */
@RunWith(RobolectricTestRunner.class)
public class RtcEngineRtmTest {

    @After
    public void tearDown() {
        RtcEngineRtm.destroy();
    }

    @Test
    public void joinIsRefusedWhileJoinedAndOnlyTheFirstVideoFrameIsReported() {
        List<String> firstFrames = new ArrayList<>();
        RtcEngineRtmConfig config = new RtcEngineRtmConfig();
        config.mContext = RuntimeEnvironment.getApplication();
        config.mHandler = new IRtcEngineRtmEventHandler() {
            @Override
            public void onRtmRenderFirstVideoFrame(String channelId, int elapsed) {
                firstFrames.add(channelId + ":" + (elapsed >= 0));
            }
        };
        RtcEngineRtm engine;
        try {
            engine = RtcEngineRtm.sharedRtmInstance(config, new RtcEngineInnerSetting());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertSame(engine, RtcEngineRtm.mInstance);

        RtcEngineRtm.JoinRtmChannelSignalParam param = new RtcEngineRtm.JoinRtmChannelSignalParam();
        param.channelId = "stream-1";
        assertEquals(0, engine.joinRtmChannel(param));
        assertEquals(-1, engine.joinRtmChannel(param));

        RtmEngineImpl.CallObserver observer = ((RtmEngineImpl) engine).new CallObserver(Looper.getMainLooper());
        observer.onFirstVideoFrameDecode("stream-1");
        observer.onFirstVideoFrameDecode("stream-1");
        assertEquals(1, firstFrames.size());
        assertEquals("stream-1:true", firstFrames.get(0));

        // After a leave the stream can be joined again, and its first frame is reported again.
        engine.leaveRtmChannel("stream-1");
        observer.onFirstVideoFrameDecode("stream-1");
        assertEquals(1, firstFrames.size());
        assertEquals(0, engine.joinRtmChannel(param));
        observer.onFirstVideoFrameDecode("stream-1");
        assertEquals(2, firstFrames.size());
    }
}
