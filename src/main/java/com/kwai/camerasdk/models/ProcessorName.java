/*
 * Maps each processor stage to a fixed protobuf wire number. The numbers are not contiguous (0,
 * 10, 20, 30, 41, 50, 51 and so on). forNumber turns a number into a constant and returns null for
 * unknown numbers. internalValueMap exposes that same lookup to the protobuf runtime. getNumber
 * goes the other way and rejects UNRECOGNIZED.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

public enum ProcessorName implements EnumLite {
    kNone(0),
    kVideoSource(10),
    kFrameAdapter(20),
    kFaceDetector(30),
    kGlPreProcessor1(41),
    kPreviewRenderer(50),
    kRenderThread(51),
    kVideoEncoder(60),
    kRawVideoEncoder(61),
    kAudioEncoder(70),
    kRawAudioEncoder(71),
    /**
     * UNRECOGNIZED stands for an unknown wire number. forNumber never returns it, since -1 falls
     * through to null.
     */
    UNRECOGNIZED(-1);
    
    public static final int kAudioEncoder_VALUE = 70;
    public static final int kFaceDetector_VALUE = 30;
    public static final int kFrameAdapter_VALUE = 20;
    public static final int kGlPreProcessor1_VALUE = 41;
    public static final int kNone_VALUE = 0;
    public static final int kPreviewRenderer_VALUE = 50;
    public static final int kRenderThread_VALUE = 51;
    public static final int kRawAudioEncoder_VALUE = 71;
    public static final int kRawVideoEncoder_VALUE = 61;
    public static final int kVideoEncoder_VALUE = 60;
    public static final int kVideoSource_VALUE = 10;
    /**
     * Delegates to forNumber, so the runtime and callers resolve numbers the same way.
     */
    private static final EnumLiteMap<ProcessorName> internalValueMap = new EnumLiteMap<ProcessorName>() {
        public ProcessorName findValueByNumber(int number) {
            return ProcessorName.forNumber(number);
        }
    };
    private final int value;

    @Override // com.google.protobuf.EnumLite
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so asking for its -1 throws instead.
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Kept as an alias that gives the same result as forNumber.
     */
    @Deprecated
    public static ProcessorName valueOf(int number) {
        return forNumber(number);
    }

    /**
     * Checks run one by one against each known number. For example, 41 returns kGlPreProcessor1,
     * while 40 or 42 reaches the last check and returns null.
     */
    public static ProcessorName forNumber(int number) {
        if (number == 0) {
            return kNone;
        }
        if (number == 10) {
            return kVideoSource;
        }
        if (number == 20) {
            return kFrameAdapter;
        }
        if (number == 30) {
            return kFaceDetector;
        }
        if (number == 41) {
            return kGlPreProcessor1;
        }
        if (number == 50) {
            return kPreviewRenderer;
        }
        if (number == 51) {
            return kRenderThread;
        }
        if (number == 60) {
            return kVideoEncoder;
        }
        if (number == 61) {
            return kRawVideoEncoder;
        }
        if (number == 70) {
            return kAudioEncoder;
        }
        // Every known number except 71 has already been matched, so any other value here returns
        // null.
        if (number != 71) {
            return null;
        }
        return kRawAudioEncoder;
    }

    public static EnumLiteMap<ProcessorName> internalGetValueMap() {
        return internalValueMap;
    }

    private ProcessorName(int value) {
        this.value = value;
    }
}
