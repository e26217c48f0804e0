/*
 * Configures a native image GL processor with shader pairs and a JSON parameter string. Its handle
 * is created when the base constructor calls createNativeResource. Because the class extends
 * AbstractGlProcessor, the handle is freed through nativeReleaseGlProcessor. Both configuration
 * methods forward to native code with that handle.
 */
package com.kwai.camerasdk.preprocess;

import android.graphics.Bitmap;

import com.kwai.camerasdk.log.Log;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.util.List;

public class ImageGlProcessor extends AbstractGlProcessor {

    public ImageGlProcessor() {
        super();
    }

    @Override
    public long createNativeResource() {
        Object value = PatchProxy.apply(null, this, ImageGlProcessor.class, "1");
        if (value != PatchProxyResult.class) {
            return ((Number) value).longValue();
        }

        return nativeCreateImageGlProcessor();
    }

    /**
     * 按顺序逐对设置顶点shader和片元shader，两个列表长度需一致
     */
    public void setShader(List<String> vertexShaders, List<String> fragmentShaders) {
        if (PatchProxy.applyVoidTwoRefs(vertexShaders, fragmentShaders, this, ImageGlProcessor.class, "2")) {
            return;
        }

        // Null lists or lists of different lengths are logged and rejected before any shader is
        // sent, so no partial set occurs.
        if (vertexShaders == null || fragmentShaders == null || vertexShaders.size() != fragmentShaders.size()) {
            Log.e("ImageGlProcessor", "set shader error");
            return;
        }
        // Pair i joins vertexShaders[i] with fragmentShaders[i]. Two of each make two native
        // calls, and two empty lists make none.
        for (int i = 0; i < vertexShaders.size(); i++) {
            nativeSetShader(nativeProcessor, vertexShaders.get(i), fragmentShaders.get(i));
        }
    }

    public void setGlParams(String glParamsJson) {
        if (PatchProxy.applyVoidOneRefs(glParamsJson, this, ImageGlProcessor.class, "3")) {
            return;
        }

        // The JSON string is passed through unparsed; Java checks neither its contents nor null.
        nativeSetGlParams(nativeProcessor, glParamsJson);
    }

    public void setTextures(List<Bitmap> bitmaps) {

    }

    public final native void nativeSetShader(long nativeProcessor, String vertexShader, String fragmentShader);

    public final native void nativeSetGlParams(long nativeProcessor, String glParams);

    public final native long nativeCreateImageGlProcessor();
}
