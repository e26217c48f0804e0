/*
 * Defers uploading one 4x4 matrix uniform until run is called on a GL thread with the target
 * program in use.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class UniformMatrix4Setter
        implements Runnable {
    final GPUImageFilter filter;
    final int location;
    final float[] matrix;

    UniformMatrix4Setter(GPUImageFilter filter, int location, float[] matrix) {
        this.filter = filter;
        this.location = location;
        this.matrix = matrix;
    }

    @Override
    public void run() {
        // Reads 16 floats from index 0 in column-major order, untransposed.
        GLES20.glUniformMatrix4fv(this.location, 1, false, this.matrix, 0);
    }
}
