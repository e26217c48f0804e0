/*
 * Wraps a single tensor from either the kwainn engine or TensorFlow Lite, so callers can read its
 * metadata without knowing which engine produced it. The constructor overload fixes backendType
 * and fills one engine field, leaving the other null. Each accessor first lets PatchProxy supply a
 * replacement value and otherwise forwards to the stored engine tensor. Instances come from
 * Interpreter.getInputTensor and getOutputTensor, which create a new wrapper on each call.
 */
package com.kwai.kscnnrenderlib.nnselector;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public class Tensor {

    /**
     * Must match the non-null engine field, since the accessors use the field it selects without
     * null checks.
     */
    public BackendType backendType = BackendType.KWAINN;
    public com.kwai.kscnnrenderlib.kwainn.Tensor kwainnTensor;
    public org.tensorflow.lite.Tensor tfliteTensor;

    /**
     * Keeps the KWAINN default and stores the given reference as is.
     */
    public Tensor(com.kwai.kscnnrenderlib.kwainn.Tensor tensor) {
        this.kwainnTensor = tensor;
    }

    /**
     * Selects TFLITE and stores the TFLite tensor reference.
     */
    public Tensor(org.tensorflow.lite.Tensor tensor) {
        this.backendType = BackendType.TFLITE;
        this.tfliteTensor = tensor;
    }

    public DataType dataType() {
        Object patchedObject = PatchProxy.apply(null, this, Tensor.class, "1");
        if (patchedObject != PatchProxyResult.class) {
            return (DataType) patchedObject;
        }
        if (backendType == BackendType.KWAINN) {
            // Converts between enums by constant name: a backend constant named FLOAT32 becomes
            // DataType.valueOf("FLOAT32"). If DataType has no constant with the backend's name,
            // valueOf throws IllegalArgumentException.
            return DataType.valueOf(kwainnTensor.dataType().name());
        } else if (backendType == BackendType.TFLITE) {
            return DataType.valueOf(tfliteTensor.dataType().name());
        } else {
            // Reached only if backendType is neither of the values the constructors set.
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public int numDimensions() {
        Object patchedObject = PatchProxy.apply(null, this, Tensor.class, "2");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnTensor.numDimensions();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteTensor.numDimensions();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public int numBytes() {
        Object patchedObject = PatchProxy.apply(null, this, Tensor.class, "3");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnTensor.numBytes();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteTensor.numBytes();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public int numElements() {
        Object patchedObject = PatchProxy.apply(null, this, Tensor.class, "4");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnTensor.numElements();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteTensor.numElements();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    /**
     * The array the engine returns is passed on as is, with no copy made in this wrapper.
     */
    public int[] shape() {
        Object patchedObject = PatchProxy.apply(null, this, Tensor.class, "5");
        if (patchedObject != PatchProxyResult.class) {
            return (int[]) patchedObject;
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnTensor.shape();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteTensor.shape();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public String name() {
        Object patchedObject = PatchProxy.apply(null, this, Tensor.class, "6");
        if (patchedObject != PatchProxyResult.class) {
            return (String) patchedObject;
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnTensor.name();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteTensor.name();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }
}
