package com.kwai.imsdk.internal.trace;

import androidx.annotation.Nullable;

import com.kwai.infra.Segment;
import com.kwai.infra.Span;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SegmentWrapper {

    public final Segment mSegment;

    public final Map<String, Span> mSpanMap = new ConcurrentHashMap<>();

    public SegmentWrapper(Segment segment) {
        mSegment = segment;
    }

    public static String getCompositeKey(String operationName, long clientSeq) {
        if (PatchProxy.isSupport(SegmentWrapper.class)) {
            Object obj = PatchProxy.applyTwoRefs(operationName, clientSeq, null, SegmentWrapper.class, "6");
            if (obj != PatchProxyResult.class) { return (String) obj; }
        }
        return operationName + clientSeq;
    }

    public Span addOperation(String operationName, long clientSeq) {
        if (PatchProxy.isSupport(SegmentWrapper.class)) {
            Object obj = PatchProxy.applyTwoRefs(operationName, clientSeq, this, SegmentWrapper.class, "3");
            if (obj != PatchProxyResult.class) { return (Span) obj; }
        }
        Span span = mSegment.createSpan(operationName);
        mSpanMap.put(getCompositeKey(operationName, clientSeq), span);
        return span;
    }

    public String getTraceContext() {
        Object obj = PatchProxy.apply(null, this, SegmentWrapper.class, "7");
        if (obj != PatchProxyResult.class) { return (String) obj; }
        if (mSegment!=null) {
            return mSegment.getTraceContext();
        }
        return "";
    }

    public String getTraceId() {
        Object obj = PatchProxy.apply(null, this, SegmentWrapper.class, "8");
        if (obj != PatchProxyResult.class) { return (String) obj; }
        if (mSegment!=null) {
            return mSegment.getTraceId();
        }
        return "";
    }

    public void stop() {
        if (PatchProxy.applyVoid(null, this, SegmentWrapper.class, "2")) {
            return;
        }
        if (!mSpanMap.isEmpty()) {
            for (Span span : mSpanMap.values()) {
                stopSpan(span);
            }
        }
        mSpanMap.clear();
        mSegment.commit();
    }

    public void stopOperation(String operationName, long clientSeq) {
        if (PatchProxy.isSupport(SegmentWrapper.class) && PatchProxy.applyVoidTwoRefs(operationName, clientSeq, this, SegmentWrapper.class, "4")) {
            return;
        }
        String key = getCompositeKey(operationName, clientSeq);
        Span span = mSpanMap.get(key);
        stopSpan(span);
        mSpanMap.remove(key);
    }

    public final void stopSpan(@Nullable Span span) {
        if (PatchProxy.applyVoidOneRefs(span, this, SegmentWrapper.class, "5")) {
            return;
        }
        if (span == null) {
            return;
        }
        span.stopSpan();
        span.release();
    }

    public void stopWithError(String operationName, long clientSeq, String errorMessage, int errorCode) {
        if (PatchProxy.isSupport(SegmentWrapper.class) && PatchProxy.applyVoidFourRefs(operationName, clientSeq, errorMessage, errorCode, this, SegmentWrapper.class, "1")) {
            return;
        }
        String key = getCompositeKey(operationName, clientSeq);

        Span span = mSpanMap.get(key);
        if (span != null) {
            span.addTag(TraceConstants.SpanTags.ERROR_CODE, Integer.toString(errorCode));
            span.addTag(TraceConstants.SpanTags.ERROR_MESSAGE, errorMessage);
        }
        stop();
    }
}
