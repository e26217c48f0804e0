/*
 * Wraps one of two inference engines, a kwainn interpreter or a TensorFlow Lite interpreter,
 * behind a single API; which constructor runs decides the engine once. Every public method first
 * asks PatchProxy for a replacement result and returns that if one comes back. Otherwise it checks
 * backendType and forwards the call to the matching engine. Tensor lookups come back wrapped in
 * this package's Tensor class, so callers never handle engine types. close releases the engine,
 * but the fields are kept, so calls made after it still go to the closed engine.
 */
package com.kwai.kscnnrenderlib.nnselector;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.File;
import java.util.Map;

/**
 * Provides an interface for running a pre-trained model.
 */
public final class Interpreter {

    /**
     * Defaults to KWAINN; only the TFLite constructor changes it. It must agree with whichever
     * engine field is non-null, because the dispatch methods dereference the field it selects
     * without a null check.
     */
    public BackendType backendType = BackendType.KWAINN;
    /**
     * Set only by the kwainn constructor; null when the TFLite backend is chosen.
     */
    public com.kwai.kscnnrenderlib.kwainn.Interpreter kwainnInterpreter;
    /**
     * Set only by the TFLite constructor; null when the kwainn backend is chosen.
     */
    public org.tensorflow.lite.Interpreter tfliteInterpreter;

    /**
     * Leaves backendType at its KWAINN default and builds the engine from the model file here, so
     * any exception the engine constructor throws reaches the caller.
     */
    public Interpreter(File modelFile, com.kwai.kscnnrenderlib.kwainn.Interpreter.Options options) {
        kwainnInterpreter = new com.kwai.kscnnrenderlib.kwainn.Interpreter(modelFile, options);
    }

    /**
     * Overload resolution on the Options type picks the backend: passing TFLite options sets
     * TFLITE before the engine is created.
     */
    public Interpreter(File modelFile, org.tensorflow.lite.Interpreter.Options options) {
        backendType = BackendType.TFLITE;
        tfliteInterpreter = new org.tensorflow.lite.Interpreter(modelFile, options);
    }

    public void run(Object input, Object output) {
        // A true result from PatchProxy means the call was already handled, so the engine is not
        // run.
        if (PatchProxy.applyVoidTwoRefs(input, output, this, Interpreter.class, "1")) {
            return;
        }
        if (backendType == BackendType.KWAINN) {
            kwainnInterpreter.run(input, output);
        } else if (backendType == BackendType.TFLITE) {
            tfliteInterpreter.run(input, output);
        } else {
            // Reached only when backendType holds neither KWAINN nor TFLITE, a value neither
            // constructor sets.
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    /**
     * outputs is keyed by output index; both arguments go to the engine unchanged, so their layout
     * rules are the engine's own.
     */
    public void runForMultipleInputsOutputs(
            Object[] inputs, Map<Integer, Object> outputs) {
        if (PatchProxy.applyVoidTwoRefs(inputs, outputs, this, Interpreter.class, "2")) {
            return;
        }
        if (backendType == BackendType.KWAINN) {
            kwainnInterpreter.runForMultipleInputsOutputs(inputs, outputs);
        } else if (backendType == BackendType.TFLITE) {
            tfliteInterpreter.runForMultipleInputsOutputs(inputs, outputs);
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public int getInputTensorCount() {
        // PatchProxyResult.class is the sentinel meaning no replacement; any other value is
        // unboxed and returned as the count.
        Object patchedObject = PatchProxy.apply(null, this, Interpreter.class, "3");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnInterpreter.getInputTensorCount();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteInterpreter.getInputTensorCount();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    /**
     * The engine maps the name to an index; how an unknown name is handled is left to the engine.
     */
    public int getInputIndex(String name) {
        Object patchedObject = PatchProxy.applyOneRefs(name, this, Interpreter.class, "4");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnInterpreter.getInputIndex(name);
        } else if (backendType == BackendType.TFLITE) {
            return tfliteInterpreter.getInputIndex(name);
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public Tensor getInputTensor(int index) {
        // Unlike the other methods, this one checks isSupport before asking for a replacement, and
        // the int index is boxed to pass as an object argument.
        if (PatchProxy.isSupport(Interpreter.class)) {
            Object patchedObject = PatchProxy.applyOneRefs(index, this, Interpreter.class, "5");
            if (patchedObject != PatchProxyResult.class) {
                return (Tensor) patchedObject;
            }
        }
        if (backendType == BackendType.KWAINN) {
            // Each call builds a fresh wrapper around the engine's tensor, so two calls for the
            // same index give distinct Tensor objects.
            return new Tensor(kwainnInterpreter.getInputTensor(index));
        } else if (backendType == BackendType.TFLITE) {
            return new Tensor(tfliteInterpreter.getInputTensor(index));
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public int getOutputTensorCount() {
        Object patchedObject = PatchProxy.apply(null, this, Interpreter.class, "6");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnInterpreter.getOutputTensorCount();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteInterpreter.getOutputTensorCount();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    public int getOutputIndex(String name) {
        Object patchedObject = PatchProxy.applyOneRefs(name, this, Interpreter.class, "7");
        if (patchedObject != PatchProxyResult.class) {
            return ((Number) patchedObject).intValue();
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnInterpreter.getOutputIndex(name);
        } else if (backendType == BackendType.TFLITE) {
            return tfliteInterpreter.getOutputIndex(name);
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    /**
     * Same flow as getInputTensor on the output side, including a new wrapper on every call.
     */
    public Tensor getOutputTensor(int index) {
        if (PatchProxy.isSupport(Interpreter.class)) {
            Object patchedObject = PatchProxy.applyOneRefs(index, this, Interpreter.class, "8");
            if (patchedObject != PatchProxyResult.class) {
                return (Tensor) patchedObject;
            }
        }
        if (backendType == BackendType.KWAINN) {
            return new Tensor(kwainnInterpreter.getOutputTensor(index));
        } else if (backendType == BackendType.TFLITE) {
            return new Tensor(tfliteInterpreter.getOutputTensor(index));
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    /**
     * The boxed Long comes straight from the engine and is never unboxed here, so a null from the
     * engine reaches the caller unchanged.
     */
    public Long getLastNativeInferenceDurationNanoseconds() {
        Object patchedObject = PatchProxy.apply(null, this, Interpreter.class, "9");
        if (patchedObject != PatchProxyResult.class) {
            return (Long) patchedObject;
        }
        if (backendType == BackendType.KWAINN) {
            return kwainnInterpreter.getLastNativeInferenceDurationNanoseconds();
        } else if (backendType == BackendType.TFLITE) {
            return tfliteInterpreter.getLastNativeInferenceDurationNanoseconds();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

    /**
     * Only the engine is released; backendType and the engine field stay as they are.
     */
    public void close() {
        if (PatchProxy.applyVoid(null, this, Interpreter.class, "10")) {
            return;
        }
        if (backendType == BackendType.KWAINN) {
            kwainnInterpreter.close();
        } else if (backendType == BackendType.TFLITE) {
            tfliteInterpreter.close();
        } else {
            throw new UnsupportedOperationException("Internal error: Backend type " + backendType.name() + " is not supported.");
        }
    }

}
