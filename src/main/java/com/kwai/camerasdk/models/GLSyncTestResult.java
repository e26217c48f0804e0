/*
 * Maps the wire numbers 0, 1 and 2 to three enum constants and back, as a protobuf lite enum.
 * forNumber does the number-to-constant lookup, and both valueOf(int) and the value map handed to
 * the runtime go through it. getNumber goes the other way, returning the number stored by the
 * constructor.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.Internal.EnumLite;
import com.google.protobuf.Internal.EnumLiteMap;

/**
 * Protobuf enum {@code GLSyncTestResult}
 */
public enum GLSyncTestResult
        implements EnumLite {
    /**
     * <code>kGLSyncNotTested = 0;</code>
     */
    kGLSyncNotTested(0),
    /**
     * <code>kGLSyncTestPassed = 1;</code>
     */
    kGLSyncTestPassed(1),
    /**
     * <code>kGLSyncTestFailed = 2;</code>
     */
    kGLSyncTestFailed(2),
    /**
     * Sentinel holding -1. forNumber never returns it, and asking for its number throws.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>kGLSyncNotTested = 0;</code>
     */
    public static final int kGLSyncNotTested_VALUE = 0;
    /**
     * <code>kGLSyncTestPassed = 1;</code>
     */
    public static final int kGLSyncTestPassed_VALUE = 1;
    /**
     * <code>kGLSyncTestFailed = 2;</code>
     */
    public static final int kGLSyncTestFailed_VALUE = 2;

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no real wire number, so it fails here instead of returning its stored
        // -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static GLSyncTestResult valueOf(int value) {
        return forNumber(value);
    }

    public static GLSyncTestResult forNumber(int value) {
        // Any other number, -1 included, gives null rather than UNRECOGNIZED; forNumber(3), for
        // example, returns null, so callers must check for null.
        switch (value) {
            case 0:
                return kGLSyncNotTested;
            case 1:
                return kGLSyncTestPassed;
            case 2:
                return kGLSyncTestFailed;
            default:
                return null;
        }
    }

    public static EnumLiteMap<GLSyncTestResult>
    internalGetValueMap() {
        return internalValueMap;
    }

    ;

    /**
     * internalGetValueMap returns this for the protobuf runtime to turn numbers into constants,
     * and it gives the same null as forNumber for unknown numbers.
     */
    private static final EnumLiteMap<GLSyncTestResult> internalValueMap =
            new EnumLiteMap<GLSyncTestResult>() {
                @Override
                public GLSyncTestResult findValueByNumber(int number) {
                    return GLSyncTestResult.forNumber(number);
                }
            };

    private final int value;

    private GLSyncTestResult(int value) {
        this.value = value;
    }
}
