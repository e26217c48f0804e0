/*
 * Defers setting one vec3 uniform from the first three floats of the stored array. run must be
 * called on a GL thread with the target program in use.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

class UniformVec3Setter
        implements Runnable {
    final GPUImageFilter filter;
    final int location;
    final float[] values;

    UniformVec3Setter(GPUImageFilter filter, int location, float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform3fv(this.location, 1, FloatBuffer.wrap(this.values));
    }
}
