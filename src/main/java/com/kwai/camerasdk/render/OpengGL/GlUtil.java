/*
 * Static OpenGL ES 2.0 helpers: one turns a pending GL error into a RuntimeException, one copies a
 * float array into a direct, native-order FloatBuffer, and one creates and configures a texture
 * and then runs that error check. Each method first offers its call to PatchProxy and returns
 * early when PatchProxy supplies a result.
 */
package com.kwai.camerasdk.render.OpengGL;

import android.opengl.GLES20;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class GlUtil {
    /**
     * Checks for GLES20 errors, and throws an exception if one is found.
     */
    public static void checkNoGLES2Error(String msg) {
        // When PatchProxy reports the call handled, the GL error check is skipped entirely.
        if (PatchProxy.applyVoidOneRefs(msg, null, GlUtil.class, "1")) {
            return;
        }
        // glGetError returns one error flag and clears it, so each call reports at most one
        // pending error.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(msg + ": GLES20 error: " + error);
        }
    }

    public static FloatBuffer createFloatBuffer(float[] coords) {
        Object applyRef = PatchProxy.applyOneRefs(coords, null, GlUtil.class, "2");
        // Any result other than the PatchProxyResult.class marker is returned in place of the
        // buffer built below.
        if (applyRef != PatchProxyResult.class) {
            return (FloatBuffer) applyRef;
        }
        // Allocate a direct ByteBuffer, using 4 bytes per float, and copy coords into it.
        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        // GL reads the floats in the platform's byte order, so the buffer must use native order;
        // for example, 8 coords take 32 bytes.
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        // put leaves the position at coords.length, so it is rewound to make the whole array
        // readable from the start.
        fb.position(0);
        return fb;
    }

    /**
     * Generate texture with standard parameters.
     */
    public static int generateTexture(int target) {
        if (PatchProxy.isSupport(GlUtil.class)) {
            Object applyRef = PatchProxy.applyOneRefs(target, null, GlUtil.class, "3");
            if (applyRef != PatchProxyResult.class) {
                return ((Number) applyRef).intValue();
            }
        }
        final int[] textureArray = new int[1];
        GLES20.glGenTextures(1, textureArray, 0);
        final int textureId = textureArray[0];
        GLES20.glBindTexture(target, textureId);
        // These parameters apply to whatever texture is bound to target, which is why the bind
        // must come first.
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // A failure in generation, binding or parameter setting throws here instead of returning
        // the id.
        checkNoGLES2Error("generateTexture");
        return textureId;
    }
}
