package com.kwai.barrage.module.screenrecorder.videoframeloader.gl;

import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Helpers for creating the GL buffers and matrix used to draw a full-screen
 * quad.
 */
public class GlBufferUtils {
    /**
     * Four corners with 3 floats each (x, y, z), spanning clip space from -1 to 1. Each call
     * allocates a new direct buffer.
     */
    public static FloatBuffer createVertexBuffer() {
        //全屏的坐标
        float[] FULL_RECTANGLE_COORDS = {
                -1.0f, 1.0f, 0.0f,   // 0 top left
                -1.0f, -1.0f, 0.0f,   // 1 bottom left
                1.0f, 1.0f, 0.0f,   // 2 top right
                1.0f, -1.0f, 0.0f,   // 3 bottom right
        };

        // Buffers to be passed to gl*Pointer() functions must be direct, i.e.,
        // they must be placed on the native heap where the garbage collector
        // cannot move them.
        //
        // Buffers with multi-byte datatypes (e.g., short, int, float) must have
        // their byte order set to native order
        ByteBuffer vbb = ByteBuffer.allocateDirect(FULL_RECTANGLE_COORDS.length * 4);
        // 12 floats at 4 bytes each make a 48-byte buffer.
        vbb.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBuffer = vbb.asFloatBuffer();
        // After put() the position is at the end. It is reset to 0 on the next line so GL reads
        // from the first float.
        vertexBuffer.put(FULL_RECTANGLE_COORDS);
        ((Buffer) vertexBuffer).position(0);
        return vertexBuffer;
    }

    /**
     * Texture coordinates in the same vertex order as {@link #createVertexBuffer()}.
     */
    public static FloatBuffer createTexCoordBuffer() {
        //纹理的坐标
        float[] FULL_RECTANGLE_TEX_COORDS = {
                0.0f, 1.0f, // 0 top left
                0.0f, 0.0f, // 1 bottom left
                1.0f, 1.0f, // 2 top right
                1.0f, 0.0f  // 3 bottom right
        };


        // Buffers to be passed to gl*Pointer() functions must be direct, i.e.,
        // they must be placed on the native heap where the garbage collector
        // cannot move them.
        //
        // Buffers with multi-byte datatypes (e.g., short, int, float) must have
        // their byte order set to native order
        ByteBuffer tbb = ByteBuffer.allocateDirect(FULL_RECTANGLE_TEX_COORDS.length * 4);
        tbb.order(ByteOrder.nativeOrder());
        // v runs from 0 at the bottom to 1 at the top, the same direction as the vertex y axis, so
        // the image is not flipped. 8 floats at 4 bytes each make 32 bytes.
        FloatBuffer texBuffer = tbb.asFloatBuffer();
        texBuffer.put(FULL_RECTANGLE_TEX_COORDS);
        ((Buffer) texBuffer).position(0);
        return texBuffer;
    }

    /**
     * Returns a new 4x4 identity matrix in the column-major layout used by android.opengl.Matrix.
     * Callers may modify it freely.
     */
    public static float[] createIdentityMatrix() {
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);
        return matrix;
    }
}
