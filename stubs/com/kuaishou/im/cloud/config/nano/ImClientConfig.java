package com.kuaishou.im.cloud.config.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import com.kuaishou.im.nano.ImBasic;

import java.io.IOException;

/**
 * Stand-in for the outside IM server's ImClientConfig protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface ImClientConfig {

    public static final class ClientConfig extends MessageNano {
        private static volatile ClientConfig[] _emptyArray;

        public static ClientConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int ktpFileLenThreshold;
        public int channelUserHeartbeatInterval;
        public com.kuaishou.im.cloud.config.nano.ImClientConfig.SubBizAggregationConfig subBizAggregationConfig;
        public NetworkQualityDetectionConfig networkQualityDetectionConfig;
        public boolean disableSessionSyncWhenAppSwitchToForeground;
        public int businessErrorCodeLowerThreshold;
        public ClientStatisticalDataConfig clientStatisticalDataConfig;
        public int fetchUserStatusInterval;
        public int inputtingTipDisplayInterval;
        public String resourceUploadingDomain;
        public String ktpUploadingDomain;
        public int clientSyncMinIntervalMs;
        public int downloadFileMaxLenPerRequest;
        public float clientTraceLogSampleRate;
        public int countVisibleMessageThreshold;
        public int maxMessagesPreloadAfterSessionSync;
        public int maxSessionsNeedPreloadMessageAfterSessionSync;
        public int autoRetryMaxInterval;
        public int autoRetryMaxTimes;
        public long messageAttachmentIntervalThreshold;
        public int messageAttachmentGetCount;
        public String[] cdnDomain;
        public UploadUseCdnConfig uploadUseCdnConfig;
        public int voiceCallTimeoutInterval;
        public int voiceCallHeartbeatInterval;
        public boolean sessionDeletionNotOverAllDevice;
        public int[] unsupportedCapabilities;
        public int maxSessionCountForValidate;
        public long sessionValidateIntervalMs;
        public int channelMessagePullReqLoadShiftingIntervalMs;

        public ClientConfig() {
            clear();
        }

        public ClientConfig clear() {
            ktpFileLenThreshold = 0;
            channelUserHeartbeatInterval = 0;
            subBizAggregationConfig = null;
            networkQualityDetectionConfig = null;
            disableSessionSyncWhenAppSwitchToForeground = false;
            businessErrorCodeLowerThreshold = 0;
            clientStatisticalDataConfig = null;
            fetchUserStatusInterval = 0;
            inputtingTipDisplayInterval = 0;
            resourceUploadingDomain = "";
            ktpUploadingDomain = "";
            clientSyncMinIntervalMs = 0;
            downloadFileMaxLenPerRequest = 0;
            clientTraceLogSampleRate = 0F;
            countVisibleMessageThreshold = 0;
            maxMessagesPreloadAfterSessionSync = 0;
            maxSessionsNeedPreloadMessageAfterSessionSync = 0;
            autoRetryMaxInterval = 0;
            autoRetryMaxTimes = 0;
            messageAttachmentIntervalThreshold = 0L;
            messageAttachmentGetCount = 0;
            cdnDomain = WireFormatNano.EMPTY_STRING_ARRAY;
            uploadUseCdnConfig = null;
            voiceCallTimeoutInterval = 0;
            voiceCallHeartbeatInterval = 0;
            sessionDeletionNotOverAllDevice = false;
            unsupportedCapabilities = WireFormatNano.EMPTY_INT_ARRAY;
            maxSessionCountForValidate = 0;
            sessionValidateIntervalMs = 0L;
            channelMessagePullReqLoadShiftingIntervalMs = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (ktpFileLenThreshold != 0) {
                output.writeInt32(1, ktpFileLenThreshold);
            }
            if (channelUserHeartbeatInterval != 0) {
                output.writeInt32(2, channelUserHeartbeatInterval);
            }
            if (subBizAggregationConfig != null) {
                output.writeMessage(3, subBizAggregationConfig);
            }
            if (networkQualityDetectionConfig != null) {
                output.writeMessage(4, networkQualityDetectionConfig);
            }
            if (disableSessionSyncWhenAppSwitchToForeground) {
                output.writeBool(5, disableSessionSyncWhenAppSwitchToForeground);
            }
            if (businessErrorCodeLowerThreshold != 0) {
                output.writeInt32(6, businessErrorCodeLowerThreshold);
            }
            if (clientStatisticalDataConfig != null) {
                output.writeMessage(7, clientStatisticalDataConfig);
            }
            if (fetchUserStatusInterval != 0) {
                output.writeInt32(8, fetchUserStatusInterval);
            }
            if (inputtingTipDisplayInterval != 0) {
                output.writeInt32(9, inputtingTipDisplayInterval);
            }
            if (!resourceUploadingDomain.equals("")) {
                output.writeString(10, resourceUploadingDomain);
            }
            if (!ktpUploadingDomain.equals("")) {
                output.writeString(11, ktpUploadingDomain);
            }
            if (clientSyncMinIntervalMs != 0) {
                output.writeInt32(12, clientSyncMinIntervalMs);
            }
            if (downloadFileMaxLenPerRequest != 0) {
                output.writeInt32(13, downloadFileMaxLenPerRequest);
            }
            if (Float.floatToIntBits(clientTraceLogSampleRate) != Float.floatToIntBits(0F)) {
                output.writeFloat(14, clientTraceLogSampleRate);
            }
            if (countVisibleMessageThreshold != 0) {
                output.writeInt32(15, countVisibleMessageThreshold);
            }
            if (maxMessagesPreloadAfterSessionSync != 0) {
                output.writeInt32(16, maxMessagesPreloadAfterSessionSync);
            }
            if (maxSessionsNeedPreloadMessageAfterSessionSync != 0) {
                output.writeInt32(17, maxSessionsNeedPreloadMessageAfterSessionSync);
            }
            if (autoRetryMaxInterval != 0) {
                output.writeInt32(18, autoRetryMaxInterval);
            }
            if (autoRetryMaxTimes != 0) {
                output.writeInt32(19, autoRetryMaxTimes);
            }
            if (messageAttachmentIntervalThreshold != 0L) {
                output.writeInt64(20, messageAttachmentIntervalThreshold);
            }
            if (messageAttachmentGetCount != 0) {
                output.writeInt32(21, messageAttachmentGetCount);
            }
            if (cdnDomain != null) {
                for (int i = 0; i < cdnDomain.length; i++) {
                    if (cdnDomain[i] != null) {
                        output.writeString(22, cdnDomain[i]);
                    }
                }
            }
            if (uploadUseCdnConfig != null) {
                output.writeMessage(23, uploadUseCdnConfig);
            }
            if (voiceCallTimeoutInterval != 0) {
                output.writeInt32(24, voiceCallTimeoutInterval);
            }
            if (voiceCallHeartbeatInterval != 0) {
                output.writeInt32(25, voiceCallHeartbeatInterval);
            }
            if (sessionDeletionNotOverAllDevice) {
                output.writeBool(26, sessionDeletionNotOverAllDevice);
            }
            if (unsupportedCapabilities != null) {
                for (int i = 0; i < unsupportedCapabilities.length; i++) {
                    output.writeInt32(27, unsupportedCapabilities[i]);
                }
            }
            if (maxSessionCountForValidate != 0) {
                output.writeInt32(28, maxSessionCountForValidate);
            }
            if (sessionValidateIntervalMs != 0L) {
                output.writeInt64(29, sessionValidateIntervalMs);
            }
            if (channelMessagePullReqLoadShiftingIntervalMs != 0) {
                output.writeInt32(30, channelMessagePullReqLoadShiftingIntervalMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (ktpFileLenThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, ktpFileLenThreshold);
            }
            if (channelUserHeartbeatInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, channelUserHeartbeatInterval);
            }
            if (subBizAggregationConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, subBizAggregationConfig);
            }
            if (networkQualityDetectionConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, networkQualityDetectionConfig);
            }
            if (disableSessionSyncWhenAppSwitchToForeground) {
                size += CodedOutputByteBufferNano.computeBoolSize(5, disableSessionSyncWhenAppSwitchToForeground);
            }
            if (businessErrorCodeLowerThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, businessErrorCodeLowerThreshold);
            }
            if (clientStatisticalDataConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, clientStatisticalDataConfig);
            }
            if (fetchUserStatusInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, fetchUserStatusInterval);
            }
            if (inputtingTipDisplayInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(9, inputtingTipDisplayInterval);
            }
            if (!resourceUploadingDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(10, resourceUploadingDomain);
            }
            if (!ktpUploadingDomain.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(11, ktpUploadingDomain);
            }
            if (clientSyncMinIntervalMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(12, clientSyncMinIntervalMs);
            }
            if (downloadFileMaxLenPerRequest != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(13, downloadFileMaxLenPerRequest);
            }
            if (Float.floatToIntBits(clientTraceLogSampleRate) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(14, clientTraceLogSampleRate);
            }
            if (countVisibleMessageThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, countVisibleMessageThreshold);
            }
            if (maxMessagesPreloadAfterSessionSync != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(16, maxMessagesPreloadAfterSessionSync);
            }
            if (maxSessionsNeedPreloadMessageAfterSessionSync != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(17, maxSessionsNeedPreloadMessageAfterSessionSync);
            }
            if (autoRetryMaxInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, autoRetryMaxInterval);
            }
            if (autoRetryMaxTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, autoRetryMaxTimes);
            }
            if (messageAttachmentIntervalThreshold != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(20, messageAttachmentIntervalThreshold);
            }
            if (messageAttachmentGetCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, messageAttachmentGetCount);
            }
            if (cdnDomain != null) {
                for (int i = 0; i < cdnDomain.length; i++) {
                    if (cdnDomain[i] != null) {
                        size += CodedOutputByteBufferNano.computeStringSize(22, cdnDomain[i]);
                    }
                }
            }
            if (uploadUseCdnConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(23, uploadUseCdnConfig);
            }
            if (voiceCallTimeoutInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(24, voiceCallTimeoutInterval);
            }
            if (voiceCallHeartbeatInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(25, voiceCallHeartbeatInterval);
            }
            if (sessionDeletionNotOverAllDevice) {
                size += CodedOutputByteBufferNano.computeBoolSize(26, sessionDeletionNotOverAllDevice);
            }
            if (unsupportedCapabilities != null) {
                for (int i = 0; i < unsupportedCapabilities.length; i++) {
                    size += CodedOutputByteBufferNano.computeInt32Size(27, unsupportedCapabilities[i]);
                }
            }
            if (maxSessionCountForValidate != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(28, maxSessionCountForValidate);
            }
            if (sessionValidateIntervalMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(29, sessionValidateIntervalMs);
            }
            if (channelMessagePullReqLoadShiftingIntervalMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(30, channelMessagePullReqLoadShiftingIntervalMs);
            }
            return size;
        }

        @Override
        public ClientConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        ktpFileLenThreshold = input.readInt32();
                        break;
                    case 16:
                        channelUserHeartbeatInterval = input.readInt32();
                        break;
                    case 26:
                        if (subBizAggregationConfig == null) {
                            subBizAggregationConfig = new com.kuaishou.im.cloud.config.nano.ImClientConfig.SubBizAggregationConfig();
                        }
                        input.readMessage(subBizAggregationConfig);
                        break;
                    case 34:
                        if (networkQualityDetectionConfig == null) {
                            networkQualityDetectionConfig = new NetworkQualityDetectionConfig();
                        }
                        input.readMessage(networkQualityDetectionConfig);
                        break;
                    case 40:
                        disableSessionSyncWhenAppSwitchToForeground = input.readBool();
                        break;
                    case 48:
                        businessErrorCodeLowerThreshold = input.readInt32();
                        break;
                    case 58:
                        if (clientStatisticalDataConfig == null) {
                            clientStatisticalDataConfig = new ClientStatisticalDataConfig();
                        }
                        input.readMessage(clientStatisticalDataConfig);
                        break;
                    case 64:
                        fetchUserStatusInterval = input.readInt32();
                        break;
                    case 72:
                        inputtingTipDisplayInterval = input.readInt32();
                        break;
                    case 82:
                        resourceUploadingDomain = input.readString();
                        break;
                    case 90:
                        ktpUploadingDomain = input.readString();
                        break;
                    case 96:
                        clientSyncMinIntervalMs = input.readInt32();
                        break;
                    case 104:
                        downloadFileMaxLenPerRequest = input.readInt32();
                        break;
                    case 117:
                        clientTraceLogSampleRate = input.readFloat();
                        break;
                    case 120:
                        countVisibleMessageThreshold = input.readInt32();
                        break;
                    case 128:
                        maxMessagesPreloadAfterSessionSync = input.readInt32();
                        break;
                    case 136:
                        maxSessionsNeedPreloadMessageAfterSessionSync = input.readInt32();
                        break;
                    case 144:
                        autoRetryMaxInterval = input.readInt32();
                        break;
                    case 152:
                        autoRetryMaxTimes = input.readInt32();
                        break;
                    case 160:
                        messageAttachmentIntervalThreshold = input.readInt64();
                        break;
                    case 168:
                        messageAttachmentGetCount = input.readInt32();
                        break;
                    case 178: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                        int start = cdnDomain == null ? 0 : cdnDomain.length;
                        String[] values = new String[start + count];
                        if (start != 0) {
                            System.arraycopy(cdnDomain, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readString();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        cdnDomain = values;
                        break;
                    }
                    case 186:
                        if (uploadUseCdnConfig == null) {
                            uploadUseCdnConfig = new UploadUseCdnConfig();
                        }
                        input.readMessage(uploadUseCdnConfig);
                        break;
                    case 192:
                        voiceCallTimeoutInterval = input.readInt32();
                        break;
                    case 200:
                        voiceCallHeartbeatInterval = input.readInt32();
                        break;
                    case 208:
                        sessionDeletionNotOverAllDevice = input.readBool();
                        break;
                    case 216: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 216);
                        int start = unsupportedCapabilities == null ? 0 : unsupportedCapabilities.length;
                        int[] values = new int[start + count];
                        if (start != 0) {
                            System.arraycopy(unsupportedCapabilities, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = input.readInt32();
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        unsupportedCapabilities = values;
                        break;
                    }
                    case 218: {
                        int limit = input.pushLimit(input.readRawVarint32());
                        java.util.List<Integer> packed = new java.util.ArrayList<>();
                        while (input.getBytesUntilLimit() > 0) {
                            packed.add(input.readInt32());
                        }
                        input.popLimit(limit);
                        int start = unsupportedCapabilities == null ? 0 : unsupportedCapabilities.length;
                        int[] values = new int[start + packed.size()];
                        if (start != 0) {
                            System.arraycopy(unsupportedCapabilities, 0, values, 0, start);
                        }
                        for (int i = 0; i < packed.size(); i++) {
                            values[start + i] = packed.get(i);
                        }
                        unsupportedCapabilities = values;
                        break;
                    }
                    case 224:
                        maxSessionCountForValidate = input.readInt32();
                        break;
                    case 232:
                        sessionValidateIntervalMs = input.readInt64();
                        break;
                    case 240:
                        channelMessagePullReqLoadShiftingIntervalMs = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ClientConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientConfig(), data);
        }

        public static ClientConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientConfig().mergeFrom(input);
        }
    }

    public static final class ClientConfigGetRequest extends MessageNano {
        private static volatile ClientConfigGetRequest[] _emptyArray;

        public static ClientConfigGetRequest[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientConfigGetRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int version;

        public ClientConfigGetRequest() {
            clear();
        }

        public ClientConfigGetRequest clear() {
            version = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) {
                output.writeInt32(1, version);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            }
            return size;
        }

        @Override
        public ClientConfigGetRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        version = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ClientConfigGetRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientConfigGetRequest(), data);
        }

        public static ClientConfigGetRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientConfigGetRequest().mergeFrom(input);
        }
    }

    public static final class ClientConfigGetResponse extends MessageNano {
        private static volatile ClientConfigGetResponse[] _emptyArray;

        public static ClientConfigGetResponse[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientConfigGetResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int version;
        public ClientConfig clientConfig;

        public ClientConfigGetResponse() {
            clear();
        }

        public ClientConfigGetResponse clear() {
            version = 0;
            clientConfig = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) {
                output.writeInt32(1, version);
            }
            if (clientConfig != null) {
                output.writeMessage(2, clientConfig);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            }
            if (clientConfig != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, clientConfig);
            }
            return size;
        }

        @Override
        public ClientConfigGetResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        version = input.readInt32();
                        break;
                    case 18:
                        if (clientConfig == null) {
                            clientConfig = new ClientConfig();
                        }
                        input.readMessage(clientConfig);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ClientConfigGetResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientConfigGetResponse(), data);
        }

        public static ClientConfigGetResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientConfigGetResponse().mergeFrom(input);
        }
    }

    public static final class ClientStatisticalDataConfig extends MessageNano {
        private static volatile ClientStatisticalDataConfig[] _emptyArray;

        public static ClientStatisticalDataConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClientStatisticalDataConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public float cmdDataReportSampleRate;
        public float networkFlowCostReportSampleRate;
        public int normalMsgSendTimeoutMs;
        public int resourceMsgSendTimeoutMs;

        public ClientStatisticalDataConfig() {
            clear();
        }

        public ClientStatisticalDataConfig clear() {
            cmdDataReportSampleRate = 0F;
            networkFlowCostReportSampleRate = 0F;
            normalMsgSendTimeoutMs = 0;
            resourceMsgSendTimeoutMs = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (Float.floatToIntBits(cmdDataReportSampleRate) != Float.floatToIntBits(0F)) {
                output.writeFloat(1, cmdDataReportSampleRate);
            }
            if (Float.floatToIntBits(networkFlowCostReportSampleRate) != Float.floatToIntBits(0F)) {
                output.writeFloat(2, networkFlowCostReportSampleRate);
            }
            if (normalMsgSendTimeoutMs != 0) {
                output.writeInt32(3, normalMsgSendTimeoutMs);
            }
            if (resourceMsgSendTimeoutMs != 0) {
                output.writeInt32(4, resourceMsgSendTimeoutMs);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(cmdDataReportSampleRate) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, cmdDataReportSampleRate);
            }
            if (Float.floatToIntBits(networkFlowCostReportSampleRate) != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, networkFlowCostReportSampleRate);
            }
            if (normalMsgSendTimeoutMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, normalMsgSendTimeoutMs);
            }
            if (resourceMsgSendTimeoutMs != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, resourceMsgSendTimeoutMs);
            }
            return size;
        }

        @Override
        public ClientStatisticalDataConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 13:
                        cmdDataReportSampleRate = input.readFloat();
                        break;
                    case 21:
                        networkFlowCostReportSampleRate = input.readFloat();
                        break;
                    case 24:
                        normalMsgSendTimeoutMs = input.readInt32();
                        break;
                    case 32:
                        resourceMsgSendTimeoutMs = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static ClientStatisticalDataConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new ClientStatisticalDataConfig(), data);
        }

        public static ClientStatisticalDataConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new ClientStatisticalDataConfig().mergeFrom(input);
        }
    }

    public static final class NetworkQualityDetectionConfig extends MessageNano {
        private static volatile NetworkQualityDetectionConfig[] _emptyArray;

        public static NetworkQualityDetectionConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new NetworkQualityDetectionConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int detectionIntervalSec;

        public NetworkQualityDetectionConfig() {
            clear();
        }

        public NetworkQualityDetectionConfig clear() {
            detectionIntervalSec = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (detectionIntervalSec != 0) {
                output.writeInt32(1, detectionIntervalSec);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (detectionIntervalSec != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, detectionIntervalSec);
            }
            return size;
        }

        @Override
        public NetworkQualityDetectionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        detectionIntervalSec = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static NetworkQualityDetectionConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new NetworkQualityDetectionConfig(), data);
        }

        public static NetworkQualityDetectionConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new NetworkQualityDetectionConfig().mergeFrom(input);
        }
    }

    public static final class SubBizAggregationConfig extends MessageNano {
        private static volatile SubBizAggregationConfig[] _emptyArray;

        public static SubBizAggregationConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubBizAggregationConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String masterSubBiz;
        public boolean needAggregate;
        public int categoryId;

        public SubBizAggregationConfig() {
            clear();
        }

        public SubBizAggregationConfig clear() {
            masterSubBiz = "";
            needAggregate = false;
            categoryId = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!masterSubBiz.equals("")) {
                output.writeString(1, masterSubBiz);
            }
            if (needAggregate) {
                output.writeBool(2, needAggregate);
            }
            if (categoryId != 0) {
                output.writeInt32(3, categoryId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!masterSubBiz.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, masterSubBiz);
            }
            if (needAggregate) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, needAggregate);
            }
            if (categoryId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, categoryId);
            }
            return size;
        }

        @Override
        public SubBizAggregationConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        masterSubBiz = input.readString();
                        break;
                    case 16:
                        needAggregate = input.readBool();
                        break;
                    case 24:
                        categoryId = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SubBizAggregationConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new SubBizAggregationConfig(), data);
        }

        public static SubBizAggregationConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new SubBizAggregationConfig().mergeFrom(input);
        }
    }

    public static final class UploadUseCdnConfig extends MessageNano {
        private static volatile UploadUseCdnConfig[] _emptyArray;

        public static UploadUseCdnConfig[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadUseCdnConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public boolean single;
        public boolean group;
        public boolean publicGroup;
        public boolean channel;

        public UploadUseCdnConfig() {
            clear();
        }

        public UploadUseCdnConfig clear() {
            single = false;
            group = false;
            publicGroup = false;
            channel = false;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (single) {
                output.writeBool(1, single);
            }
            if (group) {
                output.writeBool(2, group);
            }
            if (publicGroup) {
                output.writeBool(3, publicGroup);
            }
            if (channel) {
                output.writeBool(4, channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (single) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, single);
            }
            if (group) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, group);
            }
            if (publicGroup) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, publicGroup);
            }
            if (channel) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, channel);
            }
            return size;
        }

        @Override
        public UploadUseCdnConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        single = input.readBool();
                        break;
                    case 16:
                        group = input.readBool();
                        break;
                    case 24:
                        publicGroup = input.readBool();
                        break;
                    case 32:
                        channel = input.readBool();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static UploadUseCdnConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new UploadUseCdnConfig(), data);
        }

        public static UploadUseCdnConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new UploadUseCdnConfig().mergeFrom(input);
        }
    }
}
