/*
 * Defers setting one int uniform, such as a sampler unit, until run is called on a GL thread with
 * the target program in use.
 */
package jp.co.cyberagent.android.gpuimage;

import android.opengl.GLES20;

class UniformIntSetter
        implements Runnable {
    final GPUImageFilter filter;
    final int location;
    final int value;

    UniformIntSetter(GPUImageFilter filter, int location, int value) {
        this.filter = filter;
        this.location = location;
        this.value = value;
    }

    @Override
    public void run() {
        GLES20.glUniform1i(this.location, this.value);
    }
}
