package com.kuaishou.im.cloud.config.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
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
        public long disableSessionSyncWhenAppSwitchToForeground;
        public int businessErrorCodeLowerThreshold;
        public ClientStatisticalDataConfig clientStatisticalDataConfig;
        public int fetchUserStatusInterval;
        public int inputtingTipDisplayInterval;
        public String resourceUploadingDomain;
        public String ktpUploadingDomain;
        public long clientSyncMinIntervalMs;
        public long downloadFileMaxLenPerRequest;
        public long clientTraceLogSampleRate;
        public int countVisibleMessageThreshold;
        public long maxMessagesPreloadAfterSessionSync;
        public long maxSessionsNeedPreloadMessageAfterSessionSync;
        public int autoRetryMaxInterval;
        public int autoRetryMaxTimes;
        public int messageAttachmentIntervalThreshold;
        public int messageAttachmentGetCount;
        public long cdnDomain;
        public UploadUseCdnConfig uploadUseCdnConfig;
        public int voiceCallTimeoutInterval;
        public int voiceCallHeartbeatInterval;
        public boolean sessionDeletionNotOverAllDevice;
        public long unsupportedCapabilities;
        public long maxSessionCountForValidate;
        public long sessionValidateIntervalMs;
        public long channelMessagePullReqLoadShiftingIntervalMs;

        public ClientConfig() {
            clear();
        }

        public ClientConfig clear() {
            ktpFileLenThreshold = 0;
            channelUserHeartbeatInterval = 0;
            subBizAggregationConfig = null;
            networkQualityDetectionConfig = null;
            disableSessionSyncWhenAppSwitchToForeground = 0L;
            businessErrorCodeLowerThreshold = 0;
            clientStatisticalDataConfig = null;
            fetchUserStatusInterval = 0;
            inputtingTipDisplayInterval = 0;
            resourceUploadingDomain = "";
            ktpUploadingDomain = "";
            clientSyncMinIntervalMs = 0L;
            downloadFileMaxLenPerRequest = 0L;
            clientTraceLogSampleRate = 0L;
            countVisibleMessageThreshold = 0;
            maxMessagesPreloadAfterSessionSync = 0L;
            maxSessionsNeedPreloadMessageAfterSessionSync = 0L;
            autoRetryMaxInterval = 0;
            autoRetryMaxTimes = 0;
            messageAttachmentIntervalThreshold = 0;
            messageAttachmentGetCount = 0;
            cdnDomain = 0L;
            uploadUseCdnConfig = null;
            voiceCallTimeoutInterval = 0;
            voiceCallHeartbeatInterval = 0;
            sessionDeletionNotOverAllDevice = false;
            unsupportedCapabilities = 0L;
            maxSessionCountForValidate = 0L;
            sessionValidateIntervalMs = 0L;
            channelMessagePullReqLoadShiftingIntervalMs = 0L;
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
            if (disableSessionSyncWhenAppSwitchToForeground != 0L) {
                output.writeInt64(5, disableSessionSyncWhenAppSwitchToForeground);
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
            if (clientSyncMinIntervalMs != 0L) {
                output.writeInt64(12, clientSyncMinIntervalMs);
            }
            if (downloadFileMaxLenPerRequest != 0L) {
                output.writeInt64(13, downloadFileMaxLenPerRequest);
            }
            if (clientTraceLogSampleRate != 0L) {
                output.writeInt64(14, clientTraceLogSampleRate);
            }
            if (countVisibleMessageThreshold != 0) {
                output.writeInt32(15, countVisibleMessageThreshold);
            }
            if (maxMessagesPreloadAfterSessionSync != 0L) {
                output.writeInt64(16, maxMessagesPreloadAfterSessionSync);
            }
            if (maxSessionsNeedPreloadMessageAfterSessionSync != 0L) {
                output.writeInt64(17, maxSessionsNeedPreloadMessageAfterSessionSync);
            }
            if (autoRetryMaxInterval != 0) {
                output.writeInt32(18, autoRetryMaxInterval);
            }
            if (autoRetryMaxTimes != 0) {
                output.writeInt32(19, autoRetryMaxTimes);
            }
            if (messageAttachmentIntervalThreshold != 0) {
                output.writeInt32(20, messageAttachmentIntervalThreshold);
            }
            if (messageAttachmentGetCount != 0) {
                output.writeInt32(21, messageAttachmentGetCount);
            }
            if (cdnDomain != 0L) {
                output.writeInt64(22, cdnDomain);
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
            if (unsupportedCapabilities != 0L) {
                output.writeInt64(27, unsupportedCapabilities);
            }
            if (maxSessionCountForValidate != 0L) {
                output.writeInt64(28, maxSessionCountForValidate);
            }
            if (sessionValidateIntervalMs != 0L) {
                output.writeInt64(29, sessionValidateIntervalMs);
            }
            if (channelMessagePullReqLoadShiftingIntervalMs != 0L) {
                output.writeInt64(30, channelMessagePullReqLoadShiftingIntervalMs);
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
            if (disableSessionSyncWhenAppSwitchToForeground != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, disableSessionSyncWhenAppSwitchToForeground);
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
            if (clientSyncMinIntervalMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(12, clientSyncMinIntervalMs);
            }
            if (downloadFileMaxLenPerRequest != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, downloadFileMaxLenPerRequest);
            }
            if (clientTraceLogSampleRate != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(14, clientTraceLogSampleRate);
            }
            if (countVisibleMessageThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(15, countVisibleMessageThreshold);
            }
            if (maxMessagesPreloadAfterSessionSync != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(16, maxMessagesPreloadAfterSessionSync);
            }
            if (maxSessionsNeedPreloadMessageAfterSessionSync != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(17, maxSessionsNeedPreloadMessageAfterSessionSync);
            }
            if (autoRetryMaxInterval != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(18, autoRetryMaxInterval);
            }
            if (autoRetryMaxTimes != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(19, autoRetryMaxTimes);
            }
            if (messageAttachmentIntervalThreshold != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(20, messageAttachmentIntervalThreshold);
            }
            if (messageAttachmentGetCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(21, messageAttachmentGetCount);
            }
            if (cdnDomain != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(22, cdnDomain);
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
            if (unsupportedCapabilities != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(27, unsupportedCapabilities);
            }
            if (maxSessionCountForValidate != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(28, maxSessionCountForValidate);
            }
            if (sessionValidateIntervalMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(29, sessionValidateIntervalMs);
            }
            if (channelMessagePullReqLoadShiftingIntervalMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(30, channelMessagePullReqLoadShiftingIntervalMs);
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
                        disableSessionSyncWhenAppSwitchToForeground = input.readInt64();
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
                        clientSyncMinIntervalMs = input.readInt64();
                        break;
                    case 104:
                        downloadFileMaxLenPerRequest = input.readInt64();
                        break;
                    case 112:
                        clientTraceLogSampleRate = input.readInt64();
                        break;
                    case 120:
                        countVisibleMessageThreshold = input.readInt32();
                        break;
                    case 128:
                        maxMessagesPreloadAfterSessionSync = input.readInt64();
                        break;
                    case 136:
                        maxSessionsNeedPreloadMessageAfterSessionSync = input.readInt64();
                        break;
                    case 144:
                        autoRetryMaxInterval = input.readInt32();
                        break;
                    case 152:
                        autoRetryMaxTimes = input.readInt32();
                        break;
                    case 160:
                        messageAttachmentIntervalThreshold = input.readInt32();
                        break;
                    case 168:
                        messageAttachmentGetCount = input.readInt32();
                        break;
                    case 176:
                        cdnDomain = input.readInt64();
                        break;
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
                    case 216:
                        unsupportedCapabilities = input.readInt64();
                        break;
                    case 224:
                        maxSessionCountForValidate = input.readInt64();
                        break;
                    case 232:
                        sessionValidateIntervalMs = input.readInt64();
                        break;
                    case 240:
                        channelMessagePullReqLoadShiftingIntervalMs = input.readInt64();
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

        public String version;
        public long clientConfig;

        public ClientConfigGetResponse() {
            clear();
        }

        public ClientConfigGetResponse clear() {
            version = "";
            clientConfig = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!version.equals("")) {
                output.writeString(1, version);
            }
            if (clientConfig != 0L) {
                output.writeInt64(2, clientConfig);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!version.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, version);
            }
            if (clientConfig != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, clientConfig);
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
                    case 10:
                        version = input.readString();
                        break;
                    case 16:
                        clientConfig = input.readInt64();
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

        public long cmdDataReportSampleRate;
        public long networkFlowCostReportSampleRate;
        public int normalMsgSendTimeoutMs;
        public int resourceMsgSendTimeoutMs;

        public ClientStatisticalDataConfig() {
            clear();
        }

        public ClientStatisticalDataConfig clear() {
            cmdDataReportSampleRate = 0L;
            networkFlowCostReportSampleRate = 0L;
            normalMsgSendTimeoutMs = 0;
            resourceMsgSendTimeoutMs = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (cmdDataReportSampleRate != 0L) {
                output.writeInt64(1, cmdDataReportSampleRate);
            }
            if (networkFlowCostReportSampleRate != 0L) {
                output.writeInt64(2, networkFlowCostReportSampleRate);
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
            if (cmdDataReportSampleRate != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, cmdDataReportSampleRate);
            }
            if (networkFlowCostReportSampleRate != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, networkFlowCostReportSampleRate);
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
                    case 8:
                        cmdDataReportSampleRate = input.readInt64();
                        break;
                    case 16:
                        networkFlowCostReportSampleRate = input.readInt64();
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

        public long masterSubBiz;
        public boolean needAggregate;
        public String categoryId;

        public SubBizAggregationConfig() {
            clear();
        }

        public SubBizAggregationConfig clear() {
            masterSubBiz = 0L;
            needAggregate = false;
            categoryId = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (masterSubBiz != 0L) {
                output.writeInt64(1, masterSubBiz);
            }
            if (needAggregate) {
                output.writeBool(2, needAggregate);
            }
            if (!categoryId.equals("")) {
                output.writeString(3, categoryId);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (masterSubBiz != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, masterSubBiz);
            }
            if (needAggregate) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, needAggregate);
            }
            if (!categoryId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, categoryId);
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
                    case 8:
                        masterSubBiz = input.readInt64();
                        break;
                    case 16:
                        needAggregate = input.readBool();
                        break;
                    case 26:
                        categoryId = input.readString();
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

        public long single;
        public long group;
        public long publicGroup;
        public long channel;

        public UploadUseCdnConfig() {
            clear();
        }

        public UploadUseCdnConfig clear() {
            single = 0L;
            group = 0L;
            publicGroup = 0L;
            channel = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (single != 0L) {
                output.writeInt64(1, single);
            }
            if (group != 0L) {
                output.writeInt64(2, group);
            }
            if (publicGroup != 0L) {
                output.writeInt64(3, publicGroup);
            }
            if (channel != 0L) {
                output.writeInt64(4, channel);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (single != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, single);
            }
            if (group != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, group);
            }
            if (publicGroup != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, publicGroup);
            }
            if (channel != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, channel);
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
                        single = input.readInt64();
                        break;
                    case 16:
                        group = input.readInt64();
                        break;
                    case 24:
                        publicGroup = input.readInt64();
                        break;
                    case 32:
                        channel = input.readInt64();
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
