package com.kwai.stentor.AsrProduct;

import static org.junit.Assert.assertEquals;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.kuaishou.protobuf.livestream.stentor.StentorMMU;
import com.kwai.stentor.commo.LogListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsrV2Test {

    private final AsrV2 asr = new AsrV2();
    private final List<MessageLite> sent = new ArrayList<>();
    private final List<String> results = new ArrayList<>();

    private final AsrListener listener = new AsrListener() {
        @Override
        public <T extends MessageLite> void onSendMessage(MessageLite message, Class<T> responseClass) {
            sent.add(message);
        }

        @Override
        public void onStentorLog(String log, LogListener.StentorLogLevel level) {
        }

        @Override
        public void onAsrResult(AsrResult asrResult, ASRResultCode code, ASRStatus status, long serialNo, String reqId) {
            results.add(code + " " + serialNo + " " + (asrResult == null ? "-" : asrResult.getFixResult()));
        }
    };

    @After
    public void tearDown() {
        asr.destroy();
    }

    /** What the speech service answers for one packet: request id, serial, success, fixed text. */
    private static byte[] response(String reqId, long serialNo, String fixed) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeString(1, reqId);
        out.writeInt64(2, serialNo);
        out.writeEnum(3, 0);
        out.writeString(5, fixed);
        out.flush();
        return bytes.toByteArray();
    }

    @Test
    public void sendsOnePacketPerBufferAndReportsAnswersInSerialOrderThenTheEnd() throws IOException {
        asr.setAsrListener(listener);
        asr.startToWrite();
        String reqId = asr.getReqId();

        asr.writeAudioData(new byte[32], 16000, 16, 1, 0, 0);
        asr.writeAudioData(new byte[32], 16000, 16, 1, 0, 0);
        asr.stopListen();

        assertEquals(3, sent.size());
        StentorMMU.RtSpeechRecognitionRequest first = (StentorMMU.RtSpeechRecognitionRequest) sent.get(0);
        StentorMMU.RtSpeechRecognitionRequest last = (StentorMMU.RtSpeechRecognitionRequest) sent.get(2);
        assertEquals(StentorMMU.RtSpeechRecognitionType.NEW, first.getType());
        assertEquals(StentorMMU.RtSpeechRecognitionType.CLOSE, last.getType());
        assertEquals(reqId, last.getReqId());

        // The second answer comes first: it waits until the first one is in.
        asr.doProcessResult(response(reqId, 1, "b"));
        assertEquals(0, results.size());
        asr.doProcessResult(response("another request", 0, "x"));
        assertEquals(0, results.size());
        asr.doProcessResult(response(reqId, 0, "a"));
        asr.doProcessResult(response(reqId, 2, ""));

        List<String> expected = new ArrayList<>();
        expected.add("ASR_CONTINUE 0 a");
        expected.add("ASR_CONTINUE 1 ab");
        expected.add("ASR_CONTINUE 2 ab");
        expected.add("ASR_END 3 ab");
        assertEquals(expected, results);
    }
}
