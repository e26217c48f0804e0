package com.kuaishou.protobuf.livestream.stentor;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the speech service's (MMU) real-time recognition messages, whose schema is the
 * service's own and cannot be had: the fields the speech SDK sets and reads, encoded as protobuf
 * fields numbered in the order they are declared here. No service answers them here.
 */
public final class StentorMMU {
    private StentorMMU() {
    }

    public enum RtSpeechRecognitionType {
        NEW(0), APPEND(1), CLOSE(2);

        private final int number;

        RtSpeechRecognitionType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum RtAsrStatus {
        ASR_UNKNOWN(0), ASR_RUNNING(1), ASR_SILENCE(2), ASR_STOPPED(3);

        private final int number;

        RtAsrStatus(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static RtAsrStatus forNumber(int number) {
            for (RtAsrStatus value : values()) {
                if (value.number == number) {
                    return value;
                }
            }
            return ASR_UNKNOWN;
        }
    }

    public enum RtSpeechRecognitionResultCode {
        SUCESS(0), FAILED(1);

        private final int number;

        RtSpeechRecognitionResultCode(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        static RtSpeechRecognitionResultCode forNumber(int number) {
            return number == 0 ? SUCESS : FAILED;
        }
    }

    /** The common part: a message that writes its fields and serialises itself. */
    abstract static class Message implements MessageLite {
        @Override
        public int getSerializedSize() {
            return toByteArray().length;
        }

        @Override
        public ByteString toByteString() {
            return ByteString.copyFrom(toByteArray());
        }

        @Override
        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                writeTo(out);
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void writeTo(OutputStream output) throws IOException {
            CodedOutputStream coded = CodedOutputStream.newInstance(output);
            writeTo(coded);
            coded.flush();
        }

        @Override
        public void writeDelimitedTo(OutputStream output) throws IOException {
            byte[] bytes = toByteArray();
            CodedOutputStream coded = CodedOutputStream.newInstance(output);
            coded.writeUInt32NoTag(bytes.length);
            coded.writeRawBytes(bytes);
            coded.flush();
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public Parser<? extends MessageLite> getParserForType() {
            throw new UnsupportedOperationException("stand-in message");
        }

        @Override
        public MessageLite.Builder newBuilderForType() {
            throw new UnsupportedOperationException("stand-in message");
        }

        @Override
        public MessageLite.Builder toBuilder() {
            throw new UnsupportedOperationException("stand-in message");
        }

        @Override
        public MessageLite getDefaultInstanceForType() {
            throw new UnsupportedOperationException("stand-in message");
        }
    }

    public static final class LyricsInfo extends Message {
        private String lyrics = "";

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getLyrics() {
            return lyrics;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeString(1, lyrics);
        }

        public static final class Builder {
            private final LyricsInfo message = new LyricsInfo();

            public Builder setLyrics(String lyrics) {
                message.lyrics = lyrics;
                return this;
            }

            public LyricsInfo build() {
                return message;
            }
        }
    }

    public static final class RtSpeechRecognitionRequest extends Message {
        private String reqId = "";
        private RtSpeechRecognitionType type = RtSpeechRecognitionType.NEW;
        private ByteString audioData = ByteString.EMPTY;
        private long serialNo;
        private String userId = "";
        private String model = "";
        private String format = "";
        private int channel;
        private int sampleRate;
        private int timePerPackage;
        private boolean detectEndPoint;
        private boolean useStreamAsr;
        private LyricsInfo lyricsInfo;

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getReqId() {
            return reqId;
        }

        public RtSpeechRecognitionType getType() {
            return type;
        }

        public long getSerialNo() {
            return serialNo;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeString(1, reqId);
            output.writeEnum(2, type.getNumber());
            output.writeBytes(3, audioData);
            output.writeInt64(4, serialNo);
            output.writeString(5, userId);
            output.writeString(6, model);
            output.writeString(7, format);
            output.writeInt32(8, channel);
            output.writeInt32(9, sampleRate);
            output.writeInt32(10, timePerPackage);
            output.writeBool(11, detectEndPoint);
            output.writeBool(12, useStreamAsr);
            if (lyricsInfo != null) {
                output.writeByteArray(13, lyricsInfo.toByteArray());
            }
        }

        public static final class Builder {
            private final RtSpeechRecognitionRequest message = new RtSpeechRecognitionRequest();

            public Builder setReqId(String value) {
                message.reqId = value;
                return this;
            }

            public Builder setType(RtSpeechRecognitionType value) {
                message.type = value;
                return this;
            }

            public Builder setAudioData(ByteString value) {
                message.audioData = value;
                return this;
            }

            public Builder setSerialNo(long value) {
                message.serialNo = value;
                return this;
            }

            public Builder setUserId(String value) {
                message.userId = value;
                return this;
            }

            public Builder setModel(String value) {
                message.model = value;
                return this;
            }

            public Builder setFormat(String value) {
                message.format = value;
                return this;
            }

            public Builder setChannel(int value) {
                message.channel = value;
                return this;
            }

            public Builder setSampleRate(int value) {
                message.sampleRate = value;
                return this;
            }

            public Builder setTimePerPackage(int value) {
                message.timePerPackage = value;
                return this;
            }

            public Builder setDetectEndPoint(boolean value) {
                message.detectEndPoint = value;
                return this;
            }

            public Builder setUseStreamAsr(boolean value) {
                message.useStreamAsr = value;
                return this;
            }

            public Builder setLyricsInfo(LyricsInfo value) {
                message.lyricsInfo = value;
                return this;
            }

            public RtSpeechRecognitionRequest build() {
                return message;
            }
        }
    }

    public static final class RtSpeechRecognitionResponse extends Message {
        private String reqId = "";
        private long serialNo;
        private int status;
        private int rtAsrStatus;
        private String fixedResult = "";
        private String dynamicResult = "";
        private float startTime;
        private float endTime;
        private float confidence;

        public static RtSpeechRecognitionResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            RtSpeechRecognitionResponse response = new RtSpeechRecognitionResponse();
            CodedInputStream input = CodedInputStream.newInstance(data);
            try {
                int tag;
                while ((tag = input.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1: response.reqId = input.readString(); break;
                        case 2: response.serialNo = input.readInt64(); break;
                        case 3: response.status = input.readEnum(); break;
                        case 4: response.rtAsrStatus = input.readEnum(); break;
                        case 5: response.fixedResult = input.readString(); break;
                        case 6: response.dynamicResult = input.readString(); break;
                        case 7: response.startTime = input.readFloat(); break;
                        case 8: response.endTime = input.readFloat(); break;
                        case 9: response.confidence = input.readFloat(); break;
                        default: input.skipField(tag); break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e);
            }
            return response;
        }

        public String getReqId() {
            return reqId;
        }

        public long getSerialNo() {
            return serialNo;
        }

        public RtSpeechRecognitionResultCode getStatus() {
            return RtSpeechRecognitionResultCode.forNumber(status);
        }

        public int getStatusValue() {
            return status;
        }

        public RtAsrStatus getRtAsrStatus() {
            return RtAsrStatus.forNumber(rtAsrStatus);
        }

        public int getRtAsrStatusValue() {
            return rtAsrStatus;
        }

        public String getFixedResult() {
            return fixedResult;
        }

        public String getDynamicResult() {
            return dynamicResult;
        }

        public float getStartTime() {
            return startTime;
        }

        public float getEndTime() {
            return endTime;
        }

        public float getConfidence() {
            return confidence;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            output.writeString(1, reqId);
            output.writeInt64(2, serialNo);
            output.writeEnum(3, status);
            output.writeEnum(4, rtAsrStatus);
            output.writeString(5, fixedResult);
            output.writeString(6, dynamicResult);
            output.writeFloat(7, startTime);
            output.writeFloat(8, endTime);
            output.writeFloat(9, confidence);
        }
    }
}
