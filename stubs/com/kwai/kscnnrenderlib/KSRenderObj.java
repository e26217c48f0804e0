/*
 * Stand-in for the native CNN render library's model runner (com.kwai.kscnnrenderlib.KSRenderObj),
 * which no registry serves; the autotune model is not rebuilt. It keeps the PCM chunks it is given,
 * in order, and hands them back unchanged as the model output, so an autotuned export carries the
 * recorded vocals as they were.
 */
package com.kwai.kscnnrenderlib;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class KSRenderObj {
    private final YCNNModelInfo.YCNNModelConfig config;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private YCNNModelInfo.KSAutotuneParam autotuneParam;
    private String modelDir;

    private KSRenderObj(YCNNModelInfo.YCNNModelConfig config) {
        this.config = config;
    }

    public static KSRenderObj createRender(YCNNModelInfo.YCNNModelConfig config) {
        return new KSRenderObj(config);
    }

    /** Records the folder the model files were unpacked to; 0 (no error). */
    public int YCNNGetConfig2Model(String modelDir) {
        this.modelDir = modelDir;
        return 0;
    }

    public int createCPUModel() {
        return 0;
    }

    public void setAutotuneParam(YCNNModelInfo.KSAutotuneParam param) {
        this.autotuneParam = param;
    }

    /** Appends one chunk's first width bytes to the output; the end marker (width -1) adds nothing. */
    public synchronized int runModelBuffer(YCNNModelInfo.YCNNModelIn modelIn) {
        if (modelIn.data_0 != null && modelIn.width > 0) {
            output.write(modelIn.data_0, 0, Math.min(modelIn.width, modelIn.data_0.length));
        }
        return 0;
    }

    public synchronized ByteBuffer getAutotuneOutBuffer() {
        return ByteBuffer.wrap(output.toByteArray());
    }

    public synchronized void release() {
        output.reset();
    }
}
