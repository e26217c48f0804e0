package com.kwai.imsdk.internal.trace;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.kwai.chat.sdk.signal.BizDispatcher;
import com.kwai.imsdk.internal.operation.Operation;
import com.kwai.imsdk.internal.operation.Operations;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.infra.ITraceHost;
import com.kwai.infra.Segment;
import com.kwai.infra.Span;
import com.kwai.infra.TraceManager;
import com.kwai.middleware.azeroth.a_2;
import com.kwai.middleware.azeroth.logger.CommonParams2;
import com.kwai.middleware.azeroth.logger.CustomStatEvent;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import log.LogUtils2;

@Keep
public class ImTraceManager {
    public static final String TAG = "ImTraceManager";

    public static final BizDispatcher<ImTraceManager> mDispatcher = new BizDispatcher<ImTraceManager>() {
        @Override
        public ImTraceManager create(String subBiz) {
            // getClass() is this anonymous dispatcher class
            Object obj = PatchProxy.applyOneRefs(subBiz, this, getClass(), "1");
            if (obj != PatchProxyResult.class) { return (ImTraceManager) obj; }
            return new ImTraceManager(subBiz);
        }
    };

    public static TraceManager sTraceManager;

    public final String mSubBiz;

    public final Map<Operation, SegmentWrapper> segments = new ConcurrentHashMap<>();

    public static final ITraceHost sTraceHost =
            (name, category, value) -> {
                CustomStatEvent event = CustomStatEvent.builder()
                        .setCommonParams(CommonParams2.builder()
                                .sdkName(name)
                                .sampleRatio(1.0F)
                                .build())
                        .setKey(category)
                        .setValue(value)
                        .buildChecked();
                LogUtils2.debugTagged(TAG, "ITraceHost value: " + value);
                a_2.d().j().addCustomStatEvent(event);
            };

    public static ImTraceManager getInstance() {
        Object obj = PatchProxy.apply(null, null, ImTraceManager.class, "2");
        if (obj != PatchProxyResult.class) { return (ImTraceManager) obj; }
        return getInstance(null);
    }

    public static void init(String config) {
        if (PatchProxy.applyVoidOneRefs(config, null, ImTraceManager.class, "1")) { return; }
        LogUtils2.debugTagged(TAG, "config = " + config);
        sTraceManager = new TraceManager.Builder(a_2.d().g(), sTraceHost, config)
                .setDeviceId(a_2.d().e().getDeviceId())
                .setServiceName(TraceConstants.SERVICE_NAME).build();
    }

    public void createSegment(@NonNull Operation operation) {
        if (PatchProxy.applyVoidOneRefs(operation, this, ImTraceManager.class, "4")) {
            return;
        }
        if (segments.containsKey(operation)) {
            return;
        }
        Segment segment = sTraceManager.createTrace(mSubBiz);
        SegmentWrapper segmentWrapper = new SegmentWrapper(segment);
        segments.put(operation, segmentWrapper);
    }

    public final SegmentWrapper getSegmentForMessage(@NonNull KwaiMsg message) {
        Object obj = PatchProxy.applyOneRefs(message, this, ImTraceManager.class, "5");
        if (obj != PatchProxyResult.class) { return (SegmentWrapper) obj; }
        return segments.get(Operations.forMessageSend(mSubBiz, message.getClientSeq()));
    }

    public String getTraceContext(@NonNull Operation operation) {
        Object obj = PatchProxy.applyOneRefs(operation, this, ImTraceManager.class, "10");
        if (obj != PatchProxyResult.class) { return (String) obj; }
        if (operation == null) {
            return "";
        }
        SegmentWrapper segmentWrapper = segments.get(operation);
        if (segmentWrapper != null) {
            return segmentWrapper.getTraceContext();
        }
        return "";
    }

    public String getTraceId(@NonNull Operation operation) {
        Object obj = PatchProxy.applyOneRefs(operation, this, ImTraceManager.class, "11");
        if (obj != PatchProxyResult.class) { return (String) obj; }
        if (operation == null) {
            return "";
        }
        SegmentWrapper segmentWrapper = segments.get(operation);
        if (segmentWrapper != null) {
            return segmentWrapper.getTraceId();
        }
        return "";
    }

    public void setTraceConfig(String config) {
        if (PatchProxy.applyVoidOneRefs(config, this, ImTraceManager.class, "12")) { return; }
        if (sTraceManager !=null) {
            sTraceManager.setTraceConfig(config);
        }
    }

    public void startOperationForMessage(@NonNull KwaiMsg message, @NonNull String operationName) {
        if (PatchProxy.applyVoidTwoRefs(message, operationName, this, ImTraceManager.class, "6")) {
            return;
        }
        LogThreadHelper.post(() -> {
            LogUtils2.debugTagged(TAG, "startOperation: " + operationName + " clientSeq =" + message.getClientSeq() + " traceId = " + Operations.forMessageSend(mSubBiz, message.getClientSeq()).getTraceId());
            SegmentWrapper segment = getSegmentForMessage(message);
            if (segment == null) {
                return;
            }
            Span span = segment.addOperation(operationName, message.getClientSeq());
            span.addTag(TraceConstants.SpanTags.SUB_BIZ, mSubBiz);
            span.addTag(TraceConstants.SpanTags.TYPE, Integer.toString(message.getMsgType()));
            span.addTag(TraceConstants.SpanTags.CONVERSATION_ID, message.getTarget());
            span.addTag(TraceConstants.SpanTags.CONVERSATION_TYPE, Integer.toString(message.getTargetType()));
            span.addTag(TraceConstants.SpanTags.FROM, message.getSender());
            span.addTag(TraceConstants.SpanTags.TO, message.getTarget());
            span.addTag(TraceConstants.SpanTags.CLIENT_SEQ, Long.toString(message.getClientSeq()));
            span.addTag(TraceConstants.SpanTags.SEQ, Long.toString(message.getSeq()));
        });
    }

    public void stopOperationForMessage(@NonNull KwaiMsg message, @NonNull String operationName) {
        if (PatchProxy.applyVoidTwoRefs(message, operationName, this, ImTraceManager.class, "7")) {
            return;
        }
        LogThreadHelper.post(() -> {
            LogUtils2.debugTagged(TAG, "stopOperation: " + operationName + " clientSeq =" + message.getClientSeq() + " traceId = " + Operations.forMessageSend(mSubBiz, message.getClientSeq()).getTraceId());
            SegmentWrapper segment = getSegmentForMessage(message);
            if (segment == null) {
                return;
            }
            segment.stopOperation(operationName, message.getClientSeq());
        });
    }

    public void stopSegment(@NonNull Operation operation) {
        if (PatchProxy.applyVoidOneRefs(operation, this, ImTraceManager.class, "8")) {
            return;
        }
        LogThreadHelper.post(() -> {
            SegmentWrapper segmentWrapper = segments.get(operation);
            if (segmentWrapper == null) {
                return;
            }
            segmentWrapper.stop();
            segments.remove(operation);
        });
    }

    public void stopSegmentWithErrorForMessage(@NonNull KwaiMsg message, String operationName, String errorMessage, int errorCode) {
        if (PatchProxy.isSupport(ImTraceManager.class) && PatchProxy.applyVoidFourRefs(message, operationName, errorMessage, errorCode, this, ImTraceManager.class, "9")) {
            return;
        }
        LogThreadHelper.post(() -> {
            LogUtils2.debugTagged(TAG, "stopSegmentWithError: " + operationName + " clientSeq =" + message.getClientSeq() + " traceId = " + Operations.forMessageSend(mSubBiz, message.getClientSeq()).getTraceId());
            SegmentWrapper segment = getSegmentForMessage(message);
            if (segment == null) {
                return;
            }
            segment.stopWithError(operationName, message.getClientSeq(), errorMessage, errorCode);
            segments.remove(Operations.forMessageSend(mSubBiz, message.getClientSeq()));
        });
    }

    private ImTraceManager(String subBiz) {
        mSubBiz = subBiz;
    }

    public static ImTraceManager getInstance(String subBiz) {
        Object obj = PatchProxy.applyOneRefs(subBiz, null, ImTraceManager.class, "3");
        if (obj != PatchProxyResult.class) { return (ImTraceManager) obj; }
        return mDispatcher.get(subBiz);
    }
}
